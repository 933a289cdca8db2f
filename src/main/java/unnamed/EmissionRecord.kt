package unnamed

/**
 * What is handed to TypeSystemHooks.emit; nothing reads it yet.
 */
interface EmissionRecord
