package unnamed

/**
 * What is handed to TypeSystemHooks.onEvent; nothing reads it yet.
 */
interface EventPayload
