/*
 * Serves the customer list screen: pull-to-refresh reloads the customers, and the text-input
 * dialog option creates a new customer with the entered name. The new Customer is written to the
 * repository's database through CustomerWriteTask. Its result goes to a CustomerIdResult, which
 * wraps a CustomerTSSListObserver in mode 0.
 */
package app.customer2

import app.chemical.CustomerWriteTask

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import eu.galdarex.bgrouplibrary.activities.tss.CustomerTSSListActivity
import eu.galdarex.bgrouplibrary.data.db.tss.Customer
import eu.galdarex.bgrouplibrary.database.Database
import eu.galdarex.bgrouplibrary.repository.TssRepository
import eu.galdarex.bgrouplibrary.tools.OptionListener
import eu.galdarex.bgrouplibrary.tools.DialogOption
import org.joda.time.DateTime

class CustomerTSSListCallback(val activity: CustomerTSSListActivity):
    SwipeRefreshLayout.OnRefreshListener, OptionListener {

    override fun onOptionSelected(option: DialogOption) {
        // Options with any other id are ignored.
        if (option.id == "id.textinput") {
            val label: String = option.label
            // Blank or whitespace-only names are ignored, so no customer with an empty name is
            // written.
            if (label.isNotBlank()) {
                val repository = TssRepository.getInstance(activity)
                val observer = CustomerTSSListObserver(activity, 0)
                val customer = Customer(0L, label, DateTime(), DateTime(), false, null)
                val callback = CustomerIdResult(observer)
                val database = repository.database
                Database.execute(CustomerWriteTask(database, customer, 0), callback)
            }
        }
    }

    override fun onRefresh() {
        activity.loadCustomers()
    }
}
