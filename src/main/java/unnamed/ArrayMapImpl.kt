package unnamed

/**
 * A map kept in an array indexed by key id; a null slot holds no value.
 */
class ArrayMapImpl(@JvmField var data: Array<Any?>)
