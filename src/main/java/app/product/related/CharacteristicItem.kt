/*
 * Wraps one product characteristic as a list item and passes its characteristicName to ListItem;
 * sameness needs another CharacteristicItem with an equal id.
 */
package app.product.related

import eu.galdarex.bgrouplibrary.data.product.data.MainProductCharacteristic
import app.ui.items.ListItem

class CharacteristicItem(
    val characteristic: MainProductCharacteristic,
) : ListItem(characteristic.characteristicName) {

    override fun isSameItem(other: ListItem): Boolean = other is CharacteristicItem &&
        this.id == other.id
}
