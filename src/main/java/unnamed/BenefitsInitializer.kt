package unnamed

/** The benefits screens' initializer: an action run without arguments. */
typealias BenefitsInitializer = () -> Unit
