/*
 * Supplies a fresh SettingsHolder each time it is invoked; variant 0 (DEFAULT) and any other value
 * (ALTERNATE is 1) build the same object.
 */
package app.consent11

import app.response.SettingsHolder

/**
 * Creates a new [SettingsHolder] on each call.
 */
class DefaultInstanceFactory(
    val variant: Int
) : () -> Any {

    companion object {
        @JvmField
        val DEFAULT = DefaultInstanceFactory(0)
        @JvmField
        val ALTERNATE = DefaultInstanceFactory(1)
    }

    override fun invoke(): Any {
        return when (variant) {
            0 -> SettingsHolder()
            else -> SettingsHolder()
        }
    }
}
