package unnamed

import com.torvodor.app.insulinpens.models.Pen
import com.torvodor.app.insulinpens.models.PenColor
import java.util.Locale

class PenColorBinder(
    val viewModel: PenColorItemBinding,
    val fallbackName: String,
) : PenItemViewHolder(viewModel.e) {
    companion object {}

    override fun bind(pen: Pen) {
        // Throws ClassCastException if this holder is bound to a pen that is not a PenColor.
        val penColor = pen as PenColor
        PenColor.getPenDrawable(viewModel.e.context, penColor.colorName, fallbackName)?.let {
            viewModel.setColorDrawable(it)
        }
        // Only the first character is title-cased in the default locale, so "blue" becomes "Blue";
        // an empty name stays empty.
        val name = penColor.colorName.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }
        viewModel.setColorName(
            name,
        )
        viewModel.o()
    }

    override fun getBinding(): androidx.databinding.ViewDataBinding = viewModel
}
