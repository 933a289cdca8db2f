/*
 * Binds one pen-color row. It shows the color's drawable when one is found for the name or
 * fallbackName, and shows the name with its first letter capitalized.
 */
package unnamed

import com.torvodor.app.insulinpens.models.Pen
import com.torvodor.app.insulinpens.models.PenColor
import java.util.Locale

class PenColorBinder(
    val viewModel: ListItemInsulinPenColorSelectionBinding,
    val fallbackName: String,
) : PenViewHolder(viewModel) {
    companion object {}

    override fun bind(pen: Pen) {
        // The cast throws ClassCastException if the pen passed in is not a PenColor.
        val penColor = pen as PenColor
        PenColor.getPenDrawable(viewModel.root.context, penColor.name, fallbackName)?.let {
            viewModel.setColorDrawable(it)
        }
        // For example, "blue" becomes "Blue". A name that already starts with an uppercase letter
        // or a non-letter stays unchanged.
        val name = penColor.name.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }
        viewModel.setColorName(
            name,
        )
        viewModel.executePendingBindings()
    }

    override fun getBinding(): androidx.databinding.ViewDataBinding = viewModel
}
