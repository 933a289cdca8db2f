package unnamed

import androidx.appcompat.app.AppCompatActivity

/**
 * The pen pages' start inside the pen list screen (support, instructions, agreement): the page
 * becomes the shown fragment and the up arrow is on; the counterpart of
 * [BaseInsulinPenFragment.hideActionBarUp] that setupAgreement runs when the home button is wanted.
 */
object EcCurveValidator {
    @JvmStatic
    fun showNovoError(fragment: BaseInsulinPenFragment) {
        val activity = fragment.penListActivity ?: return
        activity.showFragment(fragment)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /** The event store's warning: logged under its tag, the message formatted with the arguments. */
    @JvmStatic
    fun warn(tag: String, message: String, vararg args: Any?) = Logger2.tag(tag).warn(message, *args)
}

/** The same start as the instructions and agreement pages call it. */
fun validateEC(fragment: BaseInsulinPenFragment) = EcCurveValidator.showNovoError(fragment)
