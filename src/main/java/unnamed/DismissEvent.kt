package unnamed

/** Asks the agreement sheet to close (the accepted list's check posts it); its two values are not read. */
class DismissEvent(val result: Any?, val data: Any?)
