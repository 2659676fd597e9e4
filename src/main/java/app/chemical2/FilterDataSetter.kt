/*
 * Hands list data to a ChemicalFilterFragment's adapter together with that fragment's binding. For
 * key 0 and for any other key, the data is cast to a list and passed the same way.
 */
package app.chemical2

import eu.galdarex.bgrouplibrary.fragments.chemical.ChemicalFilterFragment

internal class FilterDataSetter(private val receiver: ChemicalFilterFragment, private val key: Int) : Function1<Any?, Unit> {
    // the list's element type is left to the callee
    @Suppress("UNCHECKED_CAST")
    override fun invoke(data: Any?) {
        when {
            key == 0 -> {
                val list = data as List<Nothing>
                receiver.setAdapterData(list, receiver.binding)
            }
            else -> {
                val list = data as List<Nothing>
                receiver.setAdapterData(list, receiver.binding)
            }
        }
    }
}
