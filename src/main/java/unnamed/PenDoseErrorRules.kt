/*
 * Ranks and sorts the errors a pen dose carries for the screens that choose which error to show
 * and where.
 */
package unnamed

import com.jaldalin.penabstractionservice.constants.PenDoseErrors

/**
 * The error to act on first (ClientCallResult.minErrorCode: the lowest priority number, so an
 * unrecoverable error first and the end-of-life warning last); null for an empty list.
 */
fun List<PenDoseErrors>.mostSevereError(): PenDoseErrors? = ClientCallResult.minErrorCode(this)

/**
 * True for the six errors that the scan bottom sheet tells itself; any other error hides the
 * sheet's scan layout and is told by a dialog alone.
 */
fun PenDoseErrors.hasBottomSheet(): Boolean = when (this) {
    // Every other constant falls to the else branch and gets the dialog alone.
    PenDoseErrors.ST_DOSE_IN_PROGRESS,
    PenDoseErrors.ST_UNRECOVERABLE_ERR,
    PenDoseErrors.ST_EXP_END_OF_LIFE,
    PenDoseErrors.ST_WARNING_EOL,
    PenDoseErrors.ST_CRC_CORRUPTED,
    PenDoseErrors.ST_RECOVERABLE_ERR -> true
    else -> false
}
