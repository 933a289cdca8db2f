package unnamed

/**
 * What is handed to TypeSystemHooks.recordDefinition; nothing reads it yet.
 */
interface DefinitionRecord
