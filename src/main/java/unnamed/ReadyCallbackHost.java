/*
 * Extends ProviderSource with opening a stream per request and receiving transport events.
 */
package unnamed;

public interface ReadyCallbackHost extends ProviderSource {

  StreamHandle newStream(
      RequestInfo requestInfo,
      Metadata headers,
      CallOptions callOptions,
      ClientStreamTracer[] tracers);

  void handleEvent(TransportEvent event);
}
