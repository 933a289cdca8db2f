package unnamed

import com.torvodor.app.ui.insulinpens.selection.insulin.brand.IPInsulinBrandSelectionFragment

/**
 * Stores the insulin type and brand chosen on [fragment] for the scanned pen, as the brand screen's
 * save does, and hands whether it was stored to [block].
 */
suspend fun selectBrand(fragment: IPInsulinBrandSelectionFragment, block: Function1<Any?, Unit>) {
    val typeName = fragment.insulinType?.getLocalizedName(fragment.context)
    val brandName = fragment.insulinBrand?.text
    block(brandSelectionCoroutine(fragment, typeName, brandName))
}
