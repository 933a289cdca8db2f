package unnamed

/** The colour space a call result is applied with. */
interface ImageColorSpace
