package app.reflect

import java.lang.reflect.Method

/**
 * Holds Throwable.addSuppressed(Throwable), looked up by reflection, or null if it is missing.
 */
object SuppressedMethodHolder {

    @JvmField
    val addSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods
        // Matching the name and a single Throwable parameter picks exactly
        // addSuppressed(Throwable); null when the runtime lacks it.
        addSuppressedMethod = methods.firstOrNull {
            it.name == "addSuppressed" && it.parameterTypes.size == 1 && it.parameterTypes[0] == Throwable::class.java
        }
        // getSuppressed is looked up as well, but the result is not kept
        methods.firstOrNull { it.name == "getSuppressed" }
    }

}
