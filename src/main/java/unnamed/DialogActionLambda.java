/*
 * One Provider class stands in for several dialog callbacks of a StreamingInformationFragment, and
 * the index given at construction picks which one invoke() runs. Index 0 builds a
 * SensorActivationBottomSheet from the fragment's context. Every other index returns Unit after
 * clearing the fragment's isTrendArrowVisible flag. Some of those indexes also ask the fragment to
 * react to a preference change, or request the Bluetooth connect permission.
 */
package unnamed;

import android.content.Context;
import kotlin.Unit;

public final class DialogActionLambda implements Provider {
    /**
     * Fixed at construction; each value selects one branch of invoke().
     */
    public final int index;
    public final StreamingInformationFragment fragment;

    public DialogActionLambda(StreamingInformationFragment streamingInformationFragment, int index) {
        this.index = index;
        this.fragment = streamingInformationFragment;
    }

    @Override // unnamed.Provider
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        StreamingInformationFragment streamingInformationFragment = this.fragment;
        // Indexes 1 and 3 only clear the flag. Index 2, and any index outside 0 to 4 through the
        // default branch, also call onRelevantPreferenceChanged.
        switch (this.index) {
            case 0:
                Context context = streamingInformationFragment.getContext();
                return new SensorActivationBottomSheet(context);
            case 1:
                streamingInformationFragment.isTrendArrowVisible = false;
                return unit;
            case 2:
                Logger2.log("Just bail out of the dialog");
                streamingInformationFragment.isTrendArrowVisible = false;
                streamingInformationFragment.onRelevantPreferenceChanged();
                return unit;
            case 3:
                Logger2.log("Just bail out of the dialog");
                streamingInformationFragment.isTrendArrowVisible = false;
                return unit;
            case 4:
                streamingInformationFragment.isTrendArrowVisible = false;
                // For index 4, when Bluetooth connect is disabled the permission request takes the
                // place of the preference refresh; otherwise the refresh runs.
                if (StreamingInformationFragment.getAvailability(streamingInformationFragment) == AlarmAvailability.BLUETOOTH_CONNECT_IS_DISABLED) {
                    Logger2.log("Direct them on to BlE Connect permissions");
                    PermissionUtils.requestBluetoothConnectPermission(0, streamingInformationFragment.getActivity());
                } else {
                    streamingInformationFragment.onRelevantPreferenceChanged();
                }
                streamingInformationFragment.isTrendArrowVisible = false;
                return unit;
            default:
                Logger2.log("Just bail out of the dialog");
                streamingInformationFragment.isTrendArrowVisible = false;
                AlarmAvailability alarmAvailability2 = AlarmAvailability.AVAILABLE;
                streamingInformationFragment.onRelevantPreferenceChanged();
                return unit;
        }
    }
}
