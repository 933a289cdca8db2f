package unnamed

/**
 * What is handed to TypeSystemHooks.onBind; nothing reads it yet.
 */
interface BindingTarget
