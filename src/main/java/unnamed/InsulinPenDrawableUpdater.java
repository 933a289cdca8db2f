/*
 * Coroutine body that restyles the add-pen button of an insulin pen list fragment. It puts the
 * given drawable on the button's left, then at ten or more pens greys the text and drawable and
 * turns clicks off, and below ten colors the text blue, attaches a click listener and turns clicks
 * on. create copies the fragment, drawable and count into a new instance for the continuation, and
 * invoke runs invokeSuspend at once and returns Unit. The fragment's binding must be set when this
 * runs, otherwise it throws.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.jaldalin.app.cn.R;
import com.torvodor.app.ui.insulinpens.penlist.InsulinPenListFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class InsulinPenDrawableUpdater extends SuspendLambda implements TwoArgInvoker {
        public final InsulinPenListFragment fragment;
        public final Drawable drawable;
        /**
         * Compared with the limit of 10 in invokeSuspend to pick the enabled or disabled look.
         */
        public final int penCount;

        public InsulinPenDrawableUpdater(InsulinPenListFragment insulinPenListFragment, Drawable drawable, int i, Continuation continuation) {
                super(2, continuation);
                this.fragment = insulinPenListFragment;
                this.drawable = drawable;
                this.penCount = i;
        }

        @Override
        public final Continuation create(Object obj, Continuation continuation) {
                InsulinPenListFragment insulinPenListFragment = this.fragment;
                return new InsulinPenDrawableUpdater(insulinPenListFragment, this.drawable, this.penCount, continuation);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
                InsulinPenDrawableUpdater updater = (InsulinPenDrawableUpdater) create((CoroutineScope) obj, (Continuation) obj2);
                Unit aVar = Unit.INSTANCE;
                // invokeSuspend's own return value is discarded; invoke always hands back Unit.
                updater.invokeSuspend(aVar);
                return aVar;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
                boolean clickable;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                NotificationUtils2.rethrowFailure(obj);
                InsulinPenListFragment insulinPenListFragment = this.fragment;
                FragmentInsulinPenListBinding anchorView = insulinPenListFragment.binding;
                // A null binding falls through to throwUninitializedPropertyAccessException, so
                // this must only run while the fragment's binding is assigned.
                if (anchorView != null) {
                        TextView textView = anchorView.insulinPenListButtonAddPen;
                        Drawable drawable = this.drawable;
                        // Left, top, right, bottom order: the drawable goes on the left and any
                        // other compound drawables are cleared.
                        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, (Drawable) null, (Drawable) null, (Drawable) null);
                        // Example: penCount 10 takes the grey, unclickable branch; penCount 9
                        // takes the blue, clickable one.
                        if (this.penCount >= 10) {
                                textView.setTextColor(textView.getResources().getColor(R.color.bg_grey_button_disabled, null));
                                if (drawable != null) {
                                        // The drawable itself is tinted, so the same Drawable
                                        // object shows grey wherever else it is used; getColor
                                        // with a null theme reads the plain resource color.
                                        drawable.setTint(textView.getResources().getColor(R.color.bg_grey_button_disabled, null));
                                }
                                clickable = false;
                        }
                        else {
                                textView.setTextColor(textView.getResources().getColor(R.color.blue, null));
                                // The disabled branch neither sets nor removes a listener, so one
                                // set by an earlier run stays attached and only
                                // setClickable(false) blocks it.
                                textView.setOnClickListener(new DispatchingClickListener2(19, insulinPenListFragment));
                                clickable = true;
                        }
                        textView.setClickable(clickable);
                        return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                // Unreachable, because the call above always throws; it ends the method without a
                // return value.
                throw null;
        }
}
