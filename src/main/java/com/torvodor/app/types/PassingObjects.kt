/*
 * Holds small types the screens share. ActivitySource records which screen launched another by
 * writing its enum name into an intent extra and reading it back, and Toolbar wires a toolbar view
 * into the action bar. LocationPermissions and the Tutorial classes only hold views, ids and
 * resources. Dialog builds AlertDialogs in two steps: a factory creates a Handle with its text
 * resolved and records buttons as (which, text, action) triples. Nothing appears until show()
 * builds a non-cancelable AlertDialog from those records and keeps it so that dismiss() can close
 * it later.
 */
package com.torvodor.app.types

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.jaldalin.app.cn.R

/** Objects the screens pass around: where a screen was started from, and the app's dialogs. */
class PassingObjects {

    /** The screen that started another one; travels in the intent extra [EXTRA]. */
    enum class ActivitySource {
        NONE,
        ACCOUNT_BENEFITS_ACTIVITY,
        ACCOUNT_LOGIN_ACTIVITY,
        AGREEMENT_VIEW,
        ALARMS_SETTINGS_ACTIVITY,
        ALARM_TUTORIAL_ACTIVITY,
        APPTOUR,
        APP_TOUR_ACTIVITY,
        COUNTRY_SELECTION_ACTIVITY,
        DEVICE_LIST_ACTIVITY,
        HIPAA_ACTIVITY,
        HOME_ACTIVITY,
        INSULIN_PEN_BENEFITS_ACTIVITY,
        INSULIN_PEN_LIST_ACTIVITY,
        LOGBOOK_LIST_ACTIVITY,
        NAME_AND_BIRTH_DATE_ACTIVITY,
        NAVIGATION_DRAWER_ACTIVITY,
        REMINDER_LIST_ACTIVITY,
        SETTINGS_LIST_ACTIVITY,
        STATS_ACTIVITY,
        TRANSPARENCY_ACTIVITY;

        companion object {
            const val EXTRA = "extra_activity_source"

            @JvmStatic
            fun fromIntent(intent: Intent?): ActivitySource {
                // A null intent or a missing extra gives NONE.
                val name = intent?.getStringExtra(EXTRA) ?: return NONE
                // Matching by name rather than valueOf means an unrecognised name gives NONE
                // instead of throwing.
                return values().firstOrNull { it.name == name } ?: NONE
            }

            /**
             * A null source is written as NONE, so fromIntent finds a known name on any intent
             * tagged here; putExtra returns the same intent, which allows chaining.
             */
            @JvmStatic
            fun toIntent(intent: Intent, source: ActivitySource?): Intent =
                intent.putExtra(EXTRA, (source ?: NONE).name)

            /**
             * Same as toIntent under another name.
             */
            @JvmStatic
            fun attachTo(intent: Intent, source: ActivitySource?): Intent = toIntent(intent, source)
        }
    }

    /**
     * The action bar of a screen: the toolbar [toolbarId] in [activity]'s layout becomes its
     * support action bar titled [titleRes], with a back button that runs [onBackClick].
     */
    class Toolbar @JvmOverloads constructor(
        val activity: AppCompatActivity,
        @IdRes val toolbarId: Int,
        @StringRes val titleRes: Int,
        val showTitle: Boolean = true,
        val onBackClick: View.OnClickListener? = null,
    ) {
        /**
         * Lets Java callers pass a back listener without the showTitle flag; the title is then
         * shown.
         */
        constructor(activity: AppCompatActivity, @IdRes toolbarId: Int, @StringRes titleRes: Int, onBackClick: View.OnClickListener?) :
            this(activity, toolbarId, titleRes, true, onBackClick)

        fun addBackButtonToActionBar(): androidx.appcompat.widget.Toolbar {
            // The layout must already hold this id as an androidx Toolbar: a null result fails at
            // this non-null declaration, and a view of another class fails the cast.
            val toolbar: androidx.appcompat.widget.Toolbar = activity.findViewById(toolbarId)
            activity.setSupportActionBar(toolbar)
            activity.supportActionBar?.let { bar ->
                bar.setTitle(titleRes)
                bar.setDisplayShowTitleEnabled(showTitle)
                // Shows the up arrow; with no onBackClick its taps go to the activity's own up
                // handling.
                bar.setDisplayHomeAsUpEnabled(true)
            }
            // Must come after setSupportActionBar, which installs its own navigation listener on
            // the toolbar; set earlier, this listener would be replaced.
            onBackClick?.let { toolbar.setNavigationOnClickListener(it) }
            return toolbar
        }
    }

    /**
     * What the location and nearby-devices permission callbacks need from the screen that asked:
     * the screen, its Bluetooth and alarm managers, the permission and dialog flags, where it was
     * started from, and how it shows the alarms-unavailable dialog.
     */
    class LocationPermissions(
        val activity: Activity,
        val context: Context,
        val bleManager: Any?,
        val alarmsMan: Any?,
        val hasLocationPermission: Boolean?,
        val showLocationDialog: Boolean?,
        val source: ActivitySource,
        val showAlarmsUnavailableDialogAccordingToState: Function0<*>?,
    )

    /** The tutorial pages: the views of one page, their ids, and the texts and image shown. */
    object Tutorial {
        object Welcome {
            /**
             * The view fields are vars so they can be filled in once the page's view exists;
             * context and view stay fixed.
             */
            class Core(
                val context: Context?,
                val view: View?,
                var topText: TextView?,
                var image: ImageView?,
                var title: TextView?,
                var message: TextView?,
            )

            class Elements(
                @IdRes val topTextId: Int,
                @IdRes val imageId: Int,
                @IdRes val titleId: Int,
                @IdRes val messageId: Int,
            )

            class Data(
                @StringRes val topTextRes: Int,
                @DrawableRes val imageRes: Int,
                @StringRes val titleRes: Int,
                @StringRes val messageRes: Int,
            )
        }
    }

    /**
     * Factories take title and message as Any?: a non-zero Int is a string resource, a
     * CharSequence is used as it is, anything else goes through toString, and null or 0 leaves it
     * out.
     */
    object Dialog {
        /** A dialog not yet shown; [show] builds and shows it. */
        open class Handle(
            val activity: Context?,
            val title: CharSequence?,
            val message: CharSequence?,
            val icon: Int,
        ) {
            /**
             * Set by show(); until then it is null, and dismiss() does nothing.
             */
            var alertDialog: AlertDialog? = null
            var customView: android.view.View? = null
            /**
             * Applied by show() in the order added; the builder keeps one button per slot, so a
             * later entry for the same slot replaces an earlier one.
             */
            internal val buttons = ArrayList<Triple<Int, CharSequence, ((DialogInterface, Int) -> Any?)?>>()

            open fun show(): AlertDialog {
                val builder = AlertDialog.Builder(activity)
                title?.let { builder.setTitle(it) }
                message?.let { builder.setMessage(it) }
                // Icon 0 means no icon.
                if (icon != 0) builder.setIcon(icon)
                // A dialog shown again (a progress dialog kept across screens) takes its view back from the earlier window.
                customView?.let { (it.parent as? android.view.ViewGroup)?.removeView(it); builder.setView(it) }
                // Any slot other than positive or negative becomes the neutral button.
                for ((which, text, action) in buttons) {
                    // A null action still gives a working button, because AlertDialog closes
                    // itself after any button click.
                    val listener = DialogInterface.OnClickListener { dialog, w -> action?.invoke(dialog, w) }
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> builder.setPositiveButton(text, listener)
                        DialogInterface.BUTTON_NEGATIVE -> builder.setNegativeButton(text, listener)
                        else -> builder.setNeutralButton(text, listener)
                    }
                }
                // Back presses and outside taps do nothing; only a button or dismiss() closes
                // these dialogs.
                builder.setCancelable(false)
                val dialog = builder.create()
                dialog.show()
                // Kept so that dismiss() can reach the window this call created; each show()
                // builds a new AlertDialog.
                alertDialog = dialog
                return dialog
            }

            fun dismiss() {
                // Only a dialog still showing is dismissed, so a second call, or one made before
                // show(), does nothing.
                alertDialog?.takeIf { it.isShowing }?.dismiss()
            }

            /**
             * A textRes of 0, or no context to resolve it, adds no button; redBlue given a 0 text
             * therefore gets no button in that slot. Returns this for chaining.
             */
            internal fun button(which: Int, textRes: Int, action: ((DialogInterface, Int) -> Any?)?) = apply {
                val text = if (textRes != 0) activity?.getText(textRes) else null
                if (text != null) buttons.add(Triple(which, text, action))
            }
        }

        /**
         * The type every factory returns; button() is declared on Handle, which is why the
         * factories cast their chains back to Generic.
         */
        open class Generic(activity: Context?, title: CharSequence?, message: CharSequence?, icon: Int) :
            Handle(activity, title, message, icon)

        /**
         * No title or icon; progress() adds a ProgressBar as its custom view.
         */
        class Progress(activity: Context?, message: CharSequence?) : Generic(activity, null, message, 0)

        /** A two-button dialog whose positive button (red) does what cannot be undone; the negative (blue) backs out. */
        class RedBlue(activity: Context?, title: CharSequence?, message: CharSequence?) : Generic(activity, title, message, 0) {
            /**
             * Colors are set after super.show(), because getButton returns null until the dialog
             * has been shown.
             */
            override fun show(): AlertDialog {
                val dialog = super.show()
                // Without a context the buttons keep their default colors.
                val context = activity ?: return dialog
                dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(context.getColor(R.color.red))
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(context.getColor(R.color.blue))
                return dialog
            }
        }

        /**
         * Example: text(ctx, 0) is null and text(ctx, R.string.ok) is that string; with a null
         * context every Int gives null.
         */
        private fun text(context: Context?, value: Any?): CharSequence? = when (value) {
            null -> null
            is Int -> if (value != 0) context?.getText(value) else null
            is CharSequence -> value
            else -> value.toString()
        }

        private fun generic(context: Context?, title: Any?, message: Any?, icon: Int) =
            Generic(context, text(context, title), text(context, message), icon)

        /**
         * One positive button labelled with the platform OK string; a null listener still closes
         * the dialog on a tap.
         */
        @JvmStatic
        @JvmOverloads
        fun ok(
            activity: Context?,
            title: Any? = null,
            message: Any? = null,
            icon: Int = 0,
            listener: ((DialogInterface, Int) -> Any?)? = null,
        ): Generic = generic(activity, title, message, icon)
            .button(DialogInterface.BUTTON_POSITIVE, android.R.string.ok, listener) as Generic

        /**
         * Java overload with no icon.
         */
        @JvmStatic
        fun ok(activity: Context?, title: Any?, message: Any?, listener: ((DialogInterface, Int) -> Any?)?): Generic =
            ok(activity, title, message, 0, listener)

        /** An OK dialog with a second "Learn more" button running [learnMoreListener]. */
        @JvmStatic
        fun okLearnMore(
            activity: Context?,
            title: Any?,
            message: Any?,
            icon: Int,
            listener: ((DialogInterface, Int) -> Any?)?,
            learnMoreListener: ((DialogInterface, Int) -> Any?)?,
        ): Generic = ok(activity, title, message, icon, listener)
            .button(DialogInterface.BUTTON_NEUTRAL, R.string.learn_more, learnMoreListener) as Generic

        /** An OK dialog of the alarms-unavailable kind, with the alarm bell icon. */
        @JvmStatic
        fun okWithAuBellIcon(activity: Context?, title: Any?, message: Any?, listener: ((DialogInterface, Int) -> Any?)?): Generic =
            ok(activity, title, message, R.drawable.ic_bell_default, listener)

        /** A dialog whose positive "Settings" button runs [settingsListener], with a cancel button. */
        @JvmStatic
        fun settingsCancel(
            activity: Context?,
            title: Any?,
            message: Any?,
            settingsListener: ((DialogInterface, Int) -> Any?)?,
            cancelListener: ((DialogInterface, Int) -> Any?)?,
        ): Generic = okCancel(activity, title, message, 0, R.string.settings, 0, settingsListener, cancelListener)

        /**
         * An okText or cancelText of 0 falls back to the platform OK and Cancel strings, and a
         * null cancelListener becomes one that dismisses. Example: settingsCancel passes
         * R.string.settings and 0, which gives Settings and Cancel.
         */
        @JvmStatic
        @JvmOverloads
        fun okCancel(
            activity: Context?,
            title: Any? = null,
            message: Any? = null,
            icon: Int = 0,
            okText: Int = 0,
            cancelText: Int = 0,
            okListener: ((DialogInterface, Int) -> Any?)? = null,
            cancelListener: ((DialogInterface, Int) -> Any?)? = null,
        ): Generic = generic(activity, title, message, icon)
            .button(DialogInterface.BUTTON_POSITIVE, if (okText != 0) okText else android.R.string.ok, okListener)
            .button(DialogInterface.BUTTON_NEGATIVE, if (cancelText != 0) cancelText else android.R.string.cancel, cancelListener ?: { d, _ -> d.dismiss() }) as Generic

        /** A [RedBlue] dialog: [positiveText] runs [positiveListener], [negativeText] runs [negativeListener]. */
        @JvmStatic
        fun redBlue(
            activity: Context?,
            positiveText: Int,
            negativeText: Int,
            title: Any?,
            message: Any?,
            positiveListener: ((DialogInterface, Int) -> Any?)?,
            negativeListener: ((DialogInterface, Int) -> Any?)?,
        ): Generic = RedBlue(activity, text(activity, title), text(activity, message))
            .button(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener)
            .button(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener) as Generic

        /**
         * Platform Yes and No labels; unlike okCancel, a null negative listener stays null, and
         * the button still closes the dialog.
         */
        @JvmStatic
        @JvmOverloads
        fun yesNo(
            activity: Context?,
            title: Any? = null,
            message: Any? = null,
            icon: Int = 0,
            positiveListener: ((DialogInterface, Int) -> Any?)? = null,
            negativeListener: ((DialogInterface, Int) -> Any?)? = null,
        ): Generic = generic(activity, title, message, icon)
            .button(DialogInterface.BUTTON_POSITIVE, android.R.string.yes, positiveListener)
            .button(DialogInterface.BUTTON_NEGATIVE, android.R.string.no, negativeListener) as Generic

        /**
         * Java overload without an icon.
         */
        @JvmStatic
        fun yesNo(
            activity: Context?,
            title: Any?,
            message: Any?,
            positiveListener: ((DialogInterface, Int) -> Any?)?,
            negativeListener: ((DialogInterface, Int) -> Any?)?,
        ): Generic = yesNo(activity, title, message, 0, positiveListener, negativeListener)

        /** A dialog that goes on with [listener] (with a second "cancel" button when [cancelable]). */
        @JvmStatic
        @JvmOverloads
        fun next(
            activity: Context?,
            title: Any?,
            message: Any?,
            cancelable: Boolean,
            listener: ((DialogInterface, Int) -> Any?)?,
            cancelListener: ((DialogInterface, Int) -> Any?)? = null,
        ): Generic {
            val dialog = generic(activity, title, message, 0)
            // OK is always added; the negative button only when cancelable, with dismiss as its
            // default action.
            dialog.button(DialogInterface.BUTTON_POSITIVE, android.R.string.ok, listener)
            if (cancelable) dialog.button(DialogInterface.BUTTON_NEGATIVE, android.R.string.cancel, cancelListener ?: { d, _ -> d.dismiss() })
            return dialog
        }

        @JvmStatic
        @JvmOverloads
        fun progress(
            activity: Context?,
            cancelable: Boolean,
            message: Int,
            cancelText: Int = 0,
            onCancel: ((View) -> Any?)? = null,
        ): Progress {
            // message is a string resource id; 0 gives a dialog with no message.
            val dialog = Progress(activity, text(activity, message))
            // Without a context there is no ProgressBar, and show() gets no custom view.
            if (activity != null) dialog.customView = ProgressBar(activity)
            // The cancel listener gets the button that was tapped; without one the dialog just closes.
            if (cancelable) dialog.button(DialogInterface.BUTTON_NEGATIVE, if (cancelText != 0) cancelText else android.R.string.cancel) { d, w ->
                val button = (d as? AlertDialog)?.getButton(w)
                // The cast or the lookup can also yield null, which takes the dismiss path; since
                // AlertDialog closes after any button click, the dialog closes on both paths, and
                // the only difference is whether onCancel runs.
                if (onCancel != null && button != null) onCancel(button) else d.dismiss()
            }
            return dialog
        }

        /** A progress dialog's cancel button, tapped: runs the cancel action the screen gave. */
        @JvmStatic
        fun invokeProgressCancel(cancelAction: unnamed.Provider, button: View?) {
            cancelAction.invoke()
        }

        /**
         * positiveText 0 falls back to OK, while negativeText 0 leaves out the negative button
         * altogether.
         */
        @JvmStatic
        @JvmOverloads
        fun create(
            activity: Context?,
            title: Any? = null,
            msgId: Any? = null,
            positiveText: Int = 0,
            negativeText: Int = 0,
            type: Int = 0,
            buttonPositiveAction: ((DialogInterface, Int) -> Any?)? = null,
            buttonNegativeAction: ((DialogInterface, Int) -> Any?)? = null,
        ): Generic {
            val dialog = generic(activity, title, msgId, 0)
            dialog.button(DialogInterface.BUTTON_POSITIVE, if (positiveText != 0) positiveText else android.R.string.ok, buttonPositiveAction)
            if (negativeText != 0) dialog.button(DialogInterface.BUTTON_NEGATIVE, negativeText, buttonNegativeAction)
            return dialog
        }

        /**
         * No button texts are given, so the result has one OK button running listener.
         */
        @JvmStatic
        fun createFromResources(
            activity: Context?,
            titleRes: Int,
            messageRes: Int,
            type: Int,
            listener: ((DialogInterface, Int) -> Any?)?,
        ): Generic = create(activity, titleRes, messageRes, 0, 0, type, listener)

        /**
         * A dialog whose buttons share one listener, which tells them apart by the button clicked;
         * extraButtons 0 shows the positive button only, 1 adds the negative one.
         */
        @JvmStatic
        fun createWithButtons(
            extraButtons: Int,
            activity: Context?,
            title: Any?,
            message: Any?,
            positiveButtonRes: Int,
            negativeButtonRes: Int,
            type: Int,
            listener: ((DialogInterface, Int) -> Any?)?,
        ): Generic = create(activity, title, message, positiveButtonRes, if (extraButtons > 0) negativeButtonRes else 0, type, listener, listener)

        /** Once the dialog shows, the soft keyboard opened for its field (or for the view) is hidden. */
        @JvmStatic
        fun hideKeyboardOnShow(inputMethodManager: InputMethodManager, view: View, dialog: AlertDialog?): Boolean =
            inputMethodManager.hideSoftInputFromWindow(dialog?.currentFocus?.windowToken ?: view.windowToken, 0)

        /** One listener for a sign-in (positive) and an OK button: the click goes to the one pressed. */
        @JvmStatic
        fun signInOkay(
            signIn: (DialogInterface, Int) -> Any?,
            okay: (DialogInterface, Int) -> Any?,
        ): (DialogInterface, Int) -> Any? = { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) signIn(dialog, which) else okay(dialog, which)
        }

        /**
         * Same as ok with no icon.
         */
        @JvmStatic
        @JvmOverloads
        fun createAlert(
            activity: Context?,
            title: Any? = null,
            message: Any? = null,
            onConfirmClicked: ((DialogInterface, Int) -> Any?)? = null,
        ): Generic = ok(activity, title, message, 0, onConfirmClicked)

        /**
         * Null until the dialog has been shown.
         */
        @JvmStatic
        fun getButtonAccept(dialog: AlertDialog?): Button? = dialog?.getButton(DialogInterface.BUTTON_POSITIVE)

        /** The accept button of the dialog whose window holds [view]. */
        @JvmStatic
        fun getButtonAccept(view: View?): Button? = view?.rootView?.findViewById(android.R.id.button1)

        /**
         * Null until the dialog has been shown, or when it has no negative button.
         */
        @JvmStatic
        fun getButtonCancel(dialog: AlertDialog?): Button? = dialog?.getButton(DialogInterface.BUTTON_NEGATIVE)
    }
}
