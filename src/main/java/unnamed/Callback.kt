package unnamed

/** An action run without arguments, as the benefits screens' initializer and the sign-out action. */
typealias Callback = () -> Unit
