/*
 * Exposes the shared kind-19 dispatcher as a default constant.
 */
package unnamed;

public interface DefaultsHolder {

    ModuleDispatcher DEFAULT_DISPATCHER = ModuleDispatcher.MAIN_DISPATCHER;
}
