package unnamed

import kotlin.reflect.KClass

/** Asks the agreement sheet to start the [target] screen with the intent [flags], finishing its own screen if [finish]. */
class StartActivityEvent(val target: KClass<*>, val finish: Boolean, val flags: Int?, val requestCode: Int)
