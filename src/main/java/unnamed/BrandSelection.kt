/*
 * Reads the chosen type's localized name and the brand text from the fragment, either of which may
 * be null. It passes both to brandSelectionCoroutine and then resumes with block.
 */
package unnamed

import com.torvodor.app.ui.insulinpens.selection.insulin.brand.IPInsulinBrandSelectionFragment

/**
 * Stores the insulin type and brand chosen on [fragment] for the scanned pen, as the brand screen's
 * save does, then runs [block] (the brand step's suspend callback, BrandCallbackImpl).
 */
@Suppress("UNCHECKED_CAST")
suspend fun selectBrand(fragment: IPInsulinBrandSelectionFragment, block: Function1<Any?, Unit>) {
    val typeName = fragment.insulinType?.getLocalizedName(fragment.context)
    val brandName = fragment.insulinBrand?.text
    brandSelectionCoroutine(fragment, typeName, brandName)
    (block as suspend () -> Unit)()
}
