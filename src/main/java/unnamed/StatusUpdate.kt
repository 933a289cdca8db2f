package unnamed

/**
 * What is handed to TypeSystemHooks.reportNothing; nothing reads it yet.
 */
interface StatusUpdate
