package unnamed

import android.content.Context

suspend fun ActionCallback2.penListLoadCoroutine(context: Context) {
    val list = PenListLoader.Companion.load(context)
    // The callback gets the list only after loading has finished.
    invoke(list)
}
