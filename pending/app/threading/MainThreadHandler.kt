/*
 * Builds Handlers that post asynchronous messages on a given Looper, and creates one such handler
 * for the main looper, wrapped in MainHandlerContext. On API 28 and above it calls
 * Handler.createAsync by reflection. Below that it reflects on the three-argument constructor with
 * the async flag set, and falls back to a plain Handler if that constructor is missing.
 */
package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

abstract class MainThreadHandler {
    companion object {
        /**
         * Null when building the handler throws, because runCatching swallows the failure.
         */
        val invoke: MainHandlerContext? = runCatching {
            MainHandlerContext(createHandler(Looper.getMainLooper()))
        }.getOrNull()

        @Suppress("unused")
        @Volatile
        private var choreographer: Choreographer? = null

        fun createHandler(looper: Looper): Handler {
            return if (Build.VERSION.SDK_INT >= 28) {
                val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                method.invoke(null, looper) as Handler
            } else {
                try {
                    val constructor =
                        Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                    // The true argument is the async flag, so messages from this handler are not
                    // held back by synchronization barriers.
                    constructor.newInstance(looper, null, true)
                } catch (ignore: NoSuchMethodException) {
                    Handler(looper)
                }
            }
        }
    }
}
