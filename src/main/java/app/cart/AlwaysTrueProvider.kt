/*
 * A provider that returns true, shared through one companion instance.
 */
package app.cart

internal class AlwaysTrueProvider : Function0<Any?> {
    override fun invoke(): Any? {
        return true
    }

    companion object {
        val instance: AlwaysTrueProvider = AlwaysTrueProvider()
    }
}
