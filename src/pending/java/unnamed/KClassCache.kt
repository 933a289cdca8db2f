/*
 * Builds two ActionModeCallback2 caches from MappingFunction factories. It maps a Java Class to
 * its KClass through the strong cache's concurrent map, computing the value on a miss.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

object KClassCache {
    @JvmField
    val strongCache: ActionModeCallback2

    @JvmField
    val weakCache: ActionModeCallback2

    init {
        val kClassFactory = MappingFunction.CLASS_WRAPPER
        val mode = ReflectionConstants.mode
        this.strongCache = ActionModeCallback2(kClassFactory)
        val secondaryFactory = MappingFunction.CLASS_WRAPPER_ALT
        this.weakCache = ActionModeCallback2(secondaryFactory)
        ConcurrentHashMap<Any, Any>()
        ConcurrentHashMap<Any, Any>()
        ConcurrentHashMap<Any, Any>()
    }

    @JvmStatic
    fun <T : Any> getOrCreateKotlinClass(jClass: Class<T>): KClass<T> {
        val actionModeCallback2 = strongCache
        @Suppress("UNCHECKED_CAST")
        val concurrentHashMap = actionModeCallback2.map as ConcurrentHashMap<Any?, Any?>
        val cached = concurrentHashMap[jClass]
            ?: run {
                val kClassImpl = (actionModeCallback2.compute as MappingFunction).invoke(jClass)
                // putIfAbsent makes concurrent misses agree: a caller that loses the race returns
                // the value already stored, not its own computed one.
                concurrentHashMap.putIfAbsent(jClass, kClassImpl) ?: kClassImpl
            }
        @Suppress("UNCHECKED_CAST")
        return cached as KClass<T>
    }
}
