package unnamed

/**
 * What is handed to TypeSystemHooks.recordNullability; nothing reads it yet.
 */
interface NullabilityRecord
