/*
 * Fixes one receiver at construction. The nested interface gives each kind of event its own
 * method, from errors and messages to configs, states and the service provider.
 */
package unnamed;

/**
 * Holds the controller that a stream's events are handed to, one method per event.
 */
public final class ControllerHolder {
    public interface Controller {
        void handleError(AlarmConditionError error);

        void handleStream(ControllerStream stream);

        void handleMessage(String message);

        void applyConfig(ControllerConfig config);

        void updateState(ControllerState state);

        void setServiceProvider(ServiceProvider2 provider);
    }

    public final Controller controller;

    public ControllerHolder(Controller controller) {
        this.controller = controller;
    }
}
