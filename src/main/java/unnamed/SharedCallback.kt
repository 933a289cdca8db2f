package unnamed

/** A shared callback instance, told apart by its kind. */
class SharedCallback(val kind: Int)
