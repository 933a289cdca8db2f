package unnamed

/** The metadata a call result is applied with. */
interface ImageMetadata
