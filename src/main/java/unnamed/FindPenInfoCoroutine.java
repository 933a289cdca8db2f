/*
 * Runs as a coroutine body that looks up a pen by name in repository.entries and returns that
 * pen's supported colours as a list built by CollectionUtils.toMutableList. create builds a fresh
 * instance with the same repository and name. invoke runs that instance's invokeSuspend at once,
 * and the body has no suspension point.
 */
package unnamed;

import com.torvodor.app.insulinpens.models.PenInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.text.StringsKt;

public final class FindPenInfoCoroutine extends SuspendLambdaBase implements TwoArgInvoker {
    public final ContextHolder repository;
    public final String penName;

    public FindPenInfoCoroutine(ContextHolder repository, String str, Continuation $completion) {
        super(2, $completion);
        this.repository = repository;
        this.penName = str;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new FindPenInfoCoroutine(this.repository, this.penName, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FindPenInfoCoroutine) create(p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object t;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result goes through rethrowFailure before any lookup work is done.
        NotificationUtils2.rethrowFailure($result);
        Iterator it = this.repository.entries.iterator();
        // first pen whose name matches, ignoring case
        while (true) {
            // Later entries with the same name are never reached; an empty entries collection
            // leaves t null.
            if (it.hasNext()) {
                t = it.next();
                if (StringsKt.equals(((PenInfo) t).getName(), this.penName, true)) {
                    break;
                }
            } else {
                t = null;
                break;
            }
        }
        PenInfo it2 = (PenInfo) t;
        if (it2 != null) {
            List allDevices = it2.getSupportedColors();
            if (allDevices != null) {
                return CollectionUtils.toMutableList((Collection) allDevices);
            }
        }
        // No matching pen, or a matching pen whose colour list is null, gives a new empty list.
        return new ArrayList<>();
    }
}
