/*
 * Supplies supertypes for a FunctionClassDescriptor. Ordinal 0 or 1 of its g field gives one
 * created supertype, with the flag false or true; any other ordinal returns CallOrigin.DEFAULT.
 */
package unnamed

class FunctionTypeConstructor(storageManager: aQ0?, classDescriptor: ap?) : SupertypeProvider(storageManager, classDescriptor) {

    override fun h(): List<*> {
        val functionClassDescriptor: FunctionClassDescriptor = descriptor as FunctionClassDescriptor
        when(functionClassDescriptor.g.ordinal) {
            0 -> return NotificationUtils2.singletonListOf(ToStringHelpers.createSupertype(functionClassDescriptor, false))
            1 -> return NotificationUtils2.singletonListOf(ToStringHelpers.createSupertype(functionClassDescriptor, true))
            else -> return CallOrigin.DEFAULT
        }
    }

}
