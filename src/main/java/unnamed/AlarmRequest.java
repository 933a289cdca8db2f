/*
 * Maps each banner alarm to a message string and an optional RxJava BiFunction that builds a
 * TimerEntity from a DateTime and a String.
 */
package unnamed;

import com.jaldalin.app.cn.R;
import com.torvodor.app.database.TimerEntity;

import io.reactivex.rxjava3.functions.BiFunction;

import org.joda.time.DateTime;

/**
 * Which glucose alarm the Home banner explains when tapped: the dialog's message, and the factory of
 * the check-glucose reminder it offers (DispatchAdapter kind 6 a high-glucose timer, kind 5 a
 * low-glucose one; none for LO/HI, which show an OK-only dialog).
 */
public enum AlarmRequest {
    /**
     * LOW and GOING_LOW both use kind 5, and GOING_HIGH and HIGH both use kind 6. Each value holds
     * its own adapter instance.
     */
    LOW(R.string.alarm_low_glucose, new DispatchAdapter(5)),
    GOING_LOW(R.string.glucoseGoingLow, new DispatchAdapter(5)),
    GOING_HIGH(R.string.glucoseGoingHigh, new DispatchAdapter(6)),
    HIGH(R.string.alarm_high_glucose, new DispatchAdapter(6)),
    LO(R.string.glucoseLow, null),
    HI(R.string.glucoseHigh, null);

    public final int messageRes;
    /**
     * null for LO and HI, the two values with no reminder factory.
     */
    public final BiFunction<DateTime, String, TimerEntity> timerFactory;

    AlarmRequest(int messageRes, BiFunction<DateTime, String, TimerEntity> timerFactory) {
        this.messageRes = messageRes;
        this.timerFactory = timerFactory;
    }
}
