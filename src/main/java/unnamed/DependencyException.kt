package unnamed

/** Components that cannot be built: a dependency cycle among them. */
class DependencyException(message: String) : RuntimeException(message)
