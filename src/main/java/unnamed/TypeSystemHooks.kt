/*
 * Every hook returns nothing, so calls are one-way notifications, and an implementation may ignore
 * any of them.
 */
package unnamed

/**
 * What the type system reports to its context while it works.
 */
interface TypeSystemHooks {
    fun recordDefinition(record: DefinitionRecord)
    fun recordInvariant(type: SimpleTypeRef)
    fun recordNullability(record: NullabilityRecord)
    fun recordSubtype(type: SimpleTypeRef, constructorRef: ConstructorRef)
    fun processBoundary(type: SimpleTypeRef)
    fun addNoopMarker(collector: TagCollector)
    fun emit(record: EmissionRecord)
    fun onEvent(event: EventPayload)
    fun logMessage(tag: String)
    fun reportNothing(update: StatusUpdate)
    fun onBind(target: BindingTarget)
}
