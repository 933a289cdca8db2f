/*
 * Builds and shows a modal dialog from a generic dialog descriptor, then stores the created dialog
 * back on that descriptor. The builder disables cancelling and outside-touch dismissal and
 * installs a back-key listener, and the show and dismiss adapters each receive both the descriptor
 * and the dialog. A debug log records the descriptor's title, message and custom view after the
 * dialog is shown.
 */
package unnamed;

import android.app.AlertDialog;

import com.torvodor.app.types.PassingObjects;

import kotlin.text.StringsKt;

public abstract class DialogHelper {
	public static final CancelAction PRIMARY_POOL = new CancelAction(3);
	public static final CancelAction SECONDARY_POOL = new CancelAction(4);
	public static final CancelAction primaryPool = PRIMARY_POOL;

	public static final AlertDialog show(PassingObjects.Dialog.Generic po) {
		NullChecks.checkParameter(po, "po");
		AlertDialog.Builder builder = new AlertDialog.Builder(po.getActivity());
		builder.setCancelable(false);
		builder.setOnKeyListener(new BackKeyListener());
		builder.setView(po.getCustomView());
		AlertDialog alertDialog = builder.create();
		// The listeners go on the built dialog, not the builder, because they need the dialog
		// instance itself.
		alertDialog.setOnShowListener(new ShowListenerAdapter(po, alertDialog));
		alertDialog.setOnDismissListener(new DismissListenerAdapter(po, alertDialog));
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
		Logger2.debug(StringsKt.trimIndent("\n                    Showing dialog with info:\n                    title = " + po.getTitle() + "\n                    message = " + po.getMessage() + "\n                    custom view = " + po.getCustomView() + "\n                "));
		po.setAlertDialog(alertDialog);
		// The descriptor's copy is returned, so the caller and the descriptor hold the same
		// dialog.
		return po.getAlertDialog();
	}
}
