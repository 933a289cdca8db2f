/*
 * A subscription source that, each time it is subscribed, saves the fragment's current range
 * through its two settings, then emits that range once and completes.
 */
package unnamed;

import android.util.Pair;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Source of a setting screen's result, chosen by kind. Kind 25 (target range): the chosen low and
 * high targets are stored in mg/dL, then the chosen pair is emitted.
 */
public final class ObservableSourceLambda implements ObservableOnSubscribe {
    public final int kind;
    public final Object target;

    public ObservableSourceLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        TargetRangeFragment fragment = (TargetRangeFragment) target;
        // first is the low target and second the high. Each is converted to mg/dL only for
        // storing; the emitted pair keeps the display units.
        Pair<Integer, Integer> range = fragment.getValue();
        ((PreferenceWriter) fragment.lowSetting).setValue(fragment.displayToMgDl(range.first));
        ((PreferenceWriter) fragment.highSetting).setValue(fragment.displayToMgDl(range.second));
        emitter.onNext(range);
        emitter.onComplete();
    }
}
