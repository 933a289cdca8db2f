/*
 * Single-argument function whose behaviour is chosen by an integer kind fixed at construction, so
 * one class serves for many small conversions. Each call to invoke casts its argument to the type
 * that kind expects and returns a value derived from it: a view cast to ConstraintLayout, an
 * insulin type's brands, a brand built from a name, a trimmed string, a flag for pen-dose blocking
 * errors, or a dose. Kind 6 instead binds banner data to the base activity's binding and returns
 * Unit. An argument of the wrong type for the kind fails with ClassCastException.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.database.pas.PenDoseEntity;
import com.torvodor.app.insulinpens.models.InsulinBrand;
import com.torvodor.app.insulinpens.models.InsulinType;
import com.torvodor.app.ui.common.KtBaseActivity;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.text.StringsKt;

public final class ConversionFunction implements Function1 {
    public final int kind;

    public ConversionFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z = false;
        switch (this.kind) {
            // Kinds 0 to 2 behave identically: after the null check the view is returned cast to
            // ConstraintLayout, which throws ClassCastException for any other view type.
            case 0:
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                return (ConstraintLayout) view;
            case 1:
                View view2 = (View) obj;
                Intrinsics.checkNotNullParameter(view2, "it");
                return (ConstraintLayout) view2;
            case 2:
                View view3 = (View) obj;
                Intrinsics.checkNotNullParameter(view3, "it");
                return (ConstraintLayout) view3;
            case 3:
                return ((InsulinType) obj).getBrands();
            case 4:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                // The same string fills the first two constructor arguments and the third is
                // empty, so "X" yields InsulinBrand("X", "X", "").
                return new InsulinBrand(str, str, "");
            case 5:
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "it");
                // Strips leading and trailing whitespace, so "  abc " becomes "abc".
                return StringsKt.trim((CharSequence) str2).toString();
            case 6:
                BannerData bannerData = (BannerData) obj;
                // Evaluating the companion only checks that it is present. The binding is read
                // from the activity held by BaseActivityHolder.
                KtBaseActivity.Companion.getClass();
                ActivityBindingBase activityBinding = BaseActivityHolder.getBaseActivity().binding;
                if (activityBinding != null) {
                    activityBinding.bindTo(bannerData);
                    return Unit.INSTANCE;
                }
                // An unset binding raises Kotlin's uninitialized-property exception. The throw
                // null that follows is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 7:
                LogEntryItem logEntryItem = (LogEntryItem) obj;
                // A null item leaves z false.
                if (logEntryItem != null) {
                    BaseNote note = logEntryItem.note;
                    Class<?> cls = note.getClass();
                    Boolean noBlockingErrors = null;
                    // This is an exact class comparison, so a subclass of NoteEntity does not take
                    // this branch and falls to the NoteTimestamp branch instead.
                    if (cls == NoteEntity.class) {
                        NoteEntity noteEntity = note instanceof NoteEntity ? (NoteEntity) note : null;
                        if (noteEntity != null) {
                            PenDoseEntity penDoseEntity = noteEntity.penDoseEntity;
                            if (penDoseEntity != null) {
                                noBlockingErrors = penDoseEntity.hasNoBlockingErrors();
                            }
                        }
                    } else {
                        // A note that is neither an exact NoteEntity nor a NoteTimestamp leaves
                        // the flag null, and the result is false.
                        NoteTimestamp noteTimestamp = note instanceof NoteTimestamp ? (NoteTimestamp) note : null;
                        if (noteTimestamp != null) {
                            NoteEntity current = noteTimestamp.note;
                            if (current != null) {
                                PenDoseEntity penDoseEntity2 = current.penDoseEntity;
                                if (penDoseEntity2 != null) {
                                    noBlockingErrors = penDoseEntity2.hasNoBlockingErrors();
                                }
                            }
                        }
                    }
                    // true only when the dose explicitly reports blocking errors
                    if (noBlockingErrors != null && !noBlockingErrors.booleanValue()) {
                        z = true;
                    }
                }
                // Trace: when the note (direct or through its timestamp) has a pen dose whose
                // hasNoBlockingErrors returns false, the result is true. A missing note, a missing
                // dose or a true result all give false.
                return z;
            case 8:
                return ((PenDoseEntity) obj).getNewDose();
            case 9:
                // Only checks that the view is non-null, then returns Unit with no other work.
                Intrinsics.checkNotNullParameter((View) obj, "it");
                return Unit.INSTANCE;
            default:
                // Every kind above 9, and any negative kind, ends here and treats the argument as
                // a File.
                return bo.app.gd.a((File) obj);
        }
    }
}
