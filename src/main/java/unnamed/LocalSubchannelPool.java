/*
 * Holds three callbacks fixed at construction: one publishes a new picker, one logs a level with a
 * template and arguments, and one moves to a new SessionState. Alongside them it keeps the active
 * subchannel and the current picker, which can both change.
 */
package unnamed;

/**
 * The channel side of its connection slots: the active slot, the picker that routes calls, and
 * where picker changes, log lines and state changes go.
 */
public final class LocalSubchannelPool {
    public interface PickerUpdater {
        void update(Mapper picker);
    }

    public interface ChannelLogger {
        void log(int level, String template, Object... args);
    }

    public interface StateManager {
        void gotoState(SessionState state);
    }

    /**
     * Both start as null, and nothing in this class assigns them.
     */
    public SubchannelImpl activeSubchannel;
    public Mapper picker;
    public final PickerUpdater pickerUpdater;
    public final ChannelLogger channelLogger;
    public final StateManager stateManager;

    public LocalSubchannelPool(PickerUpdater pickerUpdater, ChannelLogger channelLogger, StateManager stateManager) {
        this.pickerUpdater = pickerUpdater;
        this.channelLogger = channelLogger;
        this.stateManager = stateManager;
    }
}
