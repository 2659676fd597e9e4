/*
 * Shared through IDENTITY, returns its argument unchanged but cast to String.
 */
package app.cache.mapper

class StringIdentity : (Any?) -> Any? {

    companion object {
        val IDENTITY = StringIdentity()
    }

    override fun invoke(any: Any?): Any? {
        return any as String
    }

}
