/*
 * Reads insulin types through insulinTypesIo and returns an empty sequence when that result or its
 * formatter is null.
 */
package unnamed

import com.torvodor.app.insulinpens.models.InsulinType
import kotlinx.coroutines.coroutineScope

suspend fun insulinTypes(owner: PenSelectionUiState): Sequence<InsulinType> {
    val insulinTypesIo = coroutineScope { insulinTypesIo(owner) }
    return insulinTypesIo?.formatter as Sequence<InsulinType>? ?: sequenceOf(*emptyArray<InsulinType>())
}
