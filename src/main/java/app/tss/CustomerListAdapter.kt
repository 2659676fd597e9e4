/*
 * Shows CustomerArticleListItem rows through CustomerViewHolder under view type 101 and leaves
 * other item types to MultiTypeAdapter. Binding first clears the observer and timer a recycled
 * holder may still carry, then fills the title, status, product count and update date. Transferred
 * customers still inside the 12-hour window get a visible icon, a CountDownTicker and an observer
 * on the holder's LiveData. Customers already past the window are reported to onTransferExpired
 * during the bind itself. Both clicks and expiry are reported by customer id through the two
 * handler properties, which holders reach via holder.adapter.
 */
package app.tss

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.customer2.CustomerListHandler
import app.ui.items.MultiTypeAdapter
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.tools.CountDownTicker
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import org.joda.time.DateTime
import org.joda.time.Duration

class CustomerListAdapter : MultiTypeAdapter() {

    var onCustomerClick: CustomerListHandler? = null
    var onTransferExpired : CustomerListHandler? = null

    override fun showError(s1: String?) = Unit

    /**
     * 101 must match the value checked in onCreateViewHolder, or these rows get the base holder.
     */
    override fun getItemViewType(i: Int): Int = when (items[i]) {
        is CustomerArticleListItem -> 101
        else -> super.getItemViewType(i)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int){
        if (holder is CustomerViewHolder) {
            val item = items[i] as CustomerArticleListItem
            holder.item = item

            // A recycled holder may still carry another customer's observer and timer. Setting
            // countDownTimer to null here is also what lets the null check further down start a
            // fresh timer for this row.
            holder.lifecycleRegistry.removeObserver(holder.observer)
            val runningTimer = holder.countDownHolder.countDownTimer as CountDownTicker?
            if (runningTimer != null) {
                runningTimer.cancel()
                holder.countDownHolder.countDownTimer = null
            }

            holder.getBinding().title.text = item.customerArticleList.customer.name
            holder.getBinding().subtitle.text = LocalizationManager.localizeWithArgs("tss_mode_article_list_status_info",
                if (item.customerArticleList.customer.transferred) LocalizationManager.getText("tss_mode_article_list_status_transferred_title").toString() else LocalizationManager.getText("tss_mode_article_list_status_not_transferred_title").toString()
                ).toString()
            holder.getBinding().footer.text = LocalizationManager.localizeWithArgs("tss_mode_article_list_product_count", item.customerArticleList.articles.size).toString()
            holder.getBinding().price.text = holder.dateFormatter.print(item.customerArticleList.customer.updatedDate)


            // The first row rounds its top-right corner and the last row its bottom-left, so a
            // one-row list sets both.
            holder.getBinding().root.topRight = holder.bindingAdapterPosition == 0
            holder.getBinding().root.bottomLeft = holder.bindingAdapterPosition == holder.adapter.items.size - 1

            if(item.customerArticleList.customer.transferred && item.customerArticleList.customer.transferredDate != null){
                // When the window has already passed, the handler is called straight from the bind
                // and no timer or icon is set up.
                if (item.customerArticleList.customer.isTimeUpAfterTransfer()){
                    holder.adapter.onTransferExpired?.invoke(item.customerArticleList.customer.id)
                }else{
                    AppUtils.setVisible(holder.getBinding().icon)

                    // observeForever is not tied to a lifecycle, so the observer stays attached
                    // until the removeObserver calls in this method detach it on a later bind.
                    holder.lifecycleRegistry.observeForever(holder.observer)
                    // The payload is replaced on every bind so that expiry reports the customer
                    // now shown in this row.
                    holder.countDownHolder.payload = {
                        holder.adapter.onTransferExpired?.invoke(item.customerArticleList.customer.id)
                    }

                    // the countdown ends 12 hours after the transfer
                    val transferredDate = item.customerArticleList.customer.transferredDate!!
                    val endTime = transferredDate.plusMillis(43200000)

                    if(holder.countDownHolder.countDownTimer == null){
                        // The timer runs from now to endTime. Example: transferred at 08:00 and
                        // bound at 15:00, the end is 20:00, giving 18,000,000 ms.
                        val timer = CountDownTicker(
                            holder.countDownHolder,
                            Duration(DateTime(), endTime).millis
                        )
                        holder.countDownHolder.countDownTimer = timer
                        timer.start()
                    }
                }
            }else{
                // A customer that is not transferred, or has no transfer date, gets no icon and no
                // countdown.
                AppUtils.setGone(holder.getBinding().icon)

                holder.lifecycleRegistry.removeObserver(holder.observer)
            }
        } else super.onBindViewHolder(holder, i)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return if (i == 101) {
            CustomerViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.card_customer, parent, false))
        } else {
            super.onCreateViewHolder(parent, i)
        }
    }
}
