/*
 * Supplies a value picked by id: 0 gives a new DefaultItemAdapter, 1 gives true, and any other id
 * gives a new DetailItemAdapter(0). The companion holds one instance for each case.
 */
package app.ui3

import adapters.DefaultItemAdapter
import adapters.DetailItemAdapter
import app.ui.common.ApiClient

class ChemicalProvider(private val id: Int) : () -> Any {
    override fun invoke(): Any {
        when (this.id) {
            0 -> {
                return DefaultItemAdapter()
            }
            1 -> {
                ApiClient::class.java
                return true
            }
        }
        return DetailItemAdapter(0)
    }

    companion object {
        val SIMPLE = ChemicalProvider(0)
        public val BOOLEAN_TRUE = ChemicalProvider(1)
        val OTHER = ChemicalProvider(2)
    }
}
