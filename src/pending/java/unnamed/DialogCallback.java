/*
 * Implements a one-argument function that, when called with a dialog, passes the two stored
 * invokers and that dialog to one PassingObjects.Dialog binder method and returns whatever that
 * binder returns. The integer fixed at construction picks the binder on every call, so one
 * instance always binds the same way.
 */
package unnamed;

import android.app.AlertDialog;

import com.torvodor.app.types.PassingObjects;

import kotlin.jvm.functions.Function1;

/**
 * Binds the two invokers to an AlertDialog's buttons. kind chooses which PassingObjects.Dialog
 * binder is used.
 */
public final class DialogCallback implements Function1 {
    /**
     * Set once in the constructor and never checked, so any int is accepted here.
     */
    public final int kind;
    /**
     * Passed as the first argument to every binder, ahead of second, and never checked for null.
     */
    public final TwoArgInvoker first;
    public final TwoArgInvoker second;

    /**
     * The parameter order differs from the field order: kind comes last.
     */
    public DialogCallback(TwoArgInvoker first, TwoArgInvoker second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * dialog must be an AlertDialog, otherwise the cast throws ClassCastException.
     */
    public final Object invoke(Object dialog) {
        // The binder is picked again on each call. For example, kind 6 calls bindYesNoButtons, and
        // kind 12 or -1 falls to the default branch.
        switch(this.kind) {
            case 0:
                // Each branch casts before calling, so a binder is never reached with a
                // non-AlertDialog argument.
                return PassingObjects.Dialog.bindRedBlueButtons(this.first, this.second, (AlertDialog)dialog);
            case 1:
                return PassingObjects.Dialog.bindCustomButtons(this.first, this.second, (AlertDialog)dialog);
            case 2:
                return PassingObjects.Dialog.bindCustomSecondaryButtons(this.first, this.second, (AlertDialog)dialog);
            case 3:
                return PassingObjects.Dialog.bindHowToScanButtons(this.first, this.second, (AlertDialog)dialog);
            case 4:
                return PassingObjects.Dialog.bindOkCancelButtons(this.first, this.second, (AlertDialog)dialog);
            case 5:
                return PassingObjects.Dialog.bindDynamicButtons(this.first, this.second, (AlertDialog)dialog);
            case 6:
                return PassingObjects.Dialog.bindYesNoButtons(this.first, this.second, (AlertDialog)dialog);
            case 7:
                return PassingObjects.Dialog.bindNextButtons(this.first, this.second, (AlertDialog)dialog);
            case 8:
                return PassingObjects.Dialog.bindSaveDiscardButtons(this.first, this.second, (AlertDialog)dialog);
            case 9:
                return PassingObjects.Dialog.bindNextSecondary(this.first, this.second, (AlertDialog)dialog);
            case 10:
                return PassingObjects.Dialog.bindContinueButtons(this.first, this.second, (AlertDialog)dialog);
            case 11:
                return PassingObjects.Dialog.bindSettingsCancelButtons(this.first, this.second, (AlertDialog)dialog);
            // Any kind outside 0 to 11 uses bindLearnMoreButtons.
            default:
                return PassingObjects.Dialog.bindLearnMoreButtons(this.first, this.second, (AlertDialog)dialog);
        }
    }
}
