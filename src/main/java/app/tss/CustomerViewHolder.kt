/*
 * Holds one customer card, bound lazily through HeaderBinding, together with the current item and
 * a formatter for the update date. One MutableLiveData is shared between a CountDownHolder and a
 * SwitchingObserver, and the adapter attaches or removes that observer on each bind. Clicking the
 * card sends the current customer's id to adapter.onCustomerClick.
 */
package app.tss

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import app.binding.HeaderBinding
import app.product.related.SwitchingObserver
import org.joda.time.format.DateTimeFormat

class CustomerViewHolder(
    val adapter: CustomerListAdapter,
    view: View,
) : RecyclerView.ViewHolder(view) {

    private val bindingLazy = lazy { HeaderBinding.bind(view) }

    fun getBinding(): HeaderBinding = bindingLazy.value

    lateinit var item: CustomerArticleListItem
    val dateFormatter = DateTimeFormat.forPattern("dd.MM.yy HH:mm")

    val lifecycleRegistry = MutableLiveData<String>()
    val countDownHolder = CountDownHolder(lifecycleRegistry)

    val observer = SwitchingObserver(this, 1)

    init {
        // item is lateinit, so it must have been set by onBindViewHolder before the first click.
        getBinding().root.setOnClickListener {
            adapter.onCustomerClick?.invoke(item.customerArticleList.customer.id)
        }
    }
}
