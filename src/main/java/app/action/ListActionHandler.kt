package app.action

import app.chemical.CustomerWriteTask
import eu.galdarex.bgrouplibrary.activities.tss.CustomerDetailListActivity
import eu.galdarex.bgrouplibrary.data.db.tss.CustomerProducts
import eu.galdarex.bgrouplibrary.database.Database
import eu.galdarex.bgrouplibrary.repository.TssRepository
import eu.galdarex.bgrouplibrary.tools.DialogOption
import eu.galdarex.bgrouplibrary.tools.OptionListener

/**
 * Answer of the name dialog of a customer's article list on the detail screen (kind 2: rename the
 * list). An entered, non-blank name becomes the list's name and is stored; the screen's observed
 * query then shows it. Dismissing the dialog changes nothing.
 */
class ListActionHandler(
    val kind: Int,
    val activity: CustomerDetailListActivity,
    val customerProducts: CustomerProducts
) : OptionListener {

    override fun onOptionSelected(option: DialogOption) {
        if (kind != 2 || option.id != "id.textinput" || option.label.isBlank()) return
        val customer = customerProducts.customer
        customer.name = option.label
        val database = TssRepository.getInstance(activity).database
        Database.execute(database, CustomerWriteTask(database, customer, 1))
    }
}
