/*
 * Sets up the setup-complete screen: it shows a loading dialog, runs the consent check and
 * initialises the views, then shows the selected pen's image and plays an animation chosen from
 * the pen's color and model name, and finally wires up the complete button.
 */
package unnamed

import android.app.ProgressDialog
import com.jaldalin.app.cn.R
import com.torvodor.app.insulinpens.models.getStringResId
import com.torvodor.app.ui.insulinpens.setupcomplete.IPSetupCompleteFragment

suspend fun IPSetupCompleteFragment.animateSetupComplete() {
    val dialog = ProgressDialog.show(activity, null, getString(R.string.loading), true)
    // The check is skipped when the fragment has no activity or no shared instance exists.
    activity?.let { TypeCheckerContext.sharedInstance?.checkNovoConsent(it, dialog, true) }
    initViews()
    val selectedPen = args.selectedPen

    if (selectedPen != null) {
        val penImage = selectedPen.getLogoDrawable(context)

        if (penImage != null) {
            viewModel.image.setValue(penImage)
        }

        val penColor = selectedPen.selectedColor

        if (penColor != null) {
            val context = context

            var penName: String? = null

            val nameContext = getContext()
            if (nameContext != null) {
                val nameResId = nameContext.getStringResId(args.selectedPen?.model)
                penName = getContext()?.getString(nameResId)
            }

            // Zero means no animation; it stays zero for pairs that don't match, for example blue
            // with any other model.
            var animId = 0

            if (context != null) {
                val colorName = context.getString(penColor.colorResId)
                if (colorName == context.getString(R.string.novo_insulinPenSelection_color_blue)) {

                    // Each name is matched against both the literal trademark text and the
                    // localised resource string.
                    if (penName == "NovoPen\u00ae 6" || penName == context.getString(R.string.novo_insulinPenSelection_novoPen6)) {

                        animId = R.raw.anim_novo_blue
                    } else if (penName == "NovoPen Echo\u00ae Plus" || penName == context.getString(R.string.novo_insulinPenSelection_novoPenEchoPlus)) {

                        animId = R.raw.anim_novo_ep_teal
                    }
                } else if (colorName == context.getString(R.string.novo_insulinPenSelection_color_red)) {

                    // Red, like silver below, picks its animation without checking the pen model.
                    animId = R.raw.anim_novo_ep_red
                } else if (colorName == context.getString(R.string.novo_insulinPenSelection_color_silver)) {

                    animId = R.raw.anim_novo_gray
                }
            }

            if (animId != 0) {
                binding.animationView.setAnimation(animId)

                val lottieAnimationView = binding.animationView

                // Cancelling first makes playback start again from the beginning if an animation
                // was already running.
                lottieAnimationView.cancelAnimation()

                lottieAnimationView.playAnimation()
            }
        }
    }

    // The listener is attached even when no pen was selected or no animation matched.
    binding.completeButton.setOnClickListener(onCompleteListener)
}
