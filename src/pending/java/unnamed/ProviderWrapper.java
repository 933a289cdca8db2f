/*
 * Only forwards the given delegate to the DelegatingWrapper3 constructor.
 */
package unnamed;

public final class ProviderWrapper extends DelegatingWrapper3 {
  public ProviderWrapper(WrapperDelegate delegate) {
    super(delegate);
  }
}
