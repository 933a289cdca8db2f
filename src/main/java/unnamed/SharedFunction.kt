package unnamed

/** A shared function instance, told apart by its kind. */
class SharedFunction(val kind: Int)
