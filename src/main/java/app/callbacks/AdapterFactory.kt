/*
 * Shared through FACTORY, builds a new DetailItemAdapter with argument 2 on every call.
 */
package app.callbacks

import adapters.DetailItemAdapter

class AdapterFactory : () -> Any {

    companion object {
        val FACTORY = AdapterFactory()
    }

    override fun invoke(): Any {
        return DetailItemAdapter(2)
    }

}
