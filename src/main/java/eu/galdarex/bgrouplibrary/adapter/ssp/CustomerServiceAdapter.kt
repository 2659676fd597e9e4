/*
 * Lists customer services in a RecyclerView by adding two row kinds to the GenericAdapter base.
 * getItemViewType maps each item class in mData to a view-type constant, onCreateViewHolder
 * inflates the matching layout for that constant, and onBindViewHolder casts the item at that
 * position and passes it to the holder's bind. Any other item or holder falls through to the base
 * class. A service row opens a CMS page when it has a cmsId, or otherwise its service URL in an
 * external browser. A placeholder row shows a localized empty message chosen by the booked flag.
 */
package eu.galdarex.bgrouplibrary.adapter.ssp

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.cms.CmsContentPageActivity
import eu.galdarex.bgrouplibrary.adapter.generic.GenericAdapter
import eu.galdarex.bgrouplibrary.data.ssp.CustomerService
import eu.galdarex.bgrouplibrary.extensions.android.layoutInflater
import eu.galdarex.bgrouplibrary.extensions.android.openUriInExternalBrowser
import eu.galdarex.bgrouplibrary.extensions.android.startWithAnimation
import eu.galdarex.bgrouplibrary.extensions.android.backgroundTint
import eu.galdarex.bgrouplibrary.extensions.android.switchToEnableOrDisable
import eu.galdarex.bgrouplibrary.extensions.bgroup.displayName
import eu.galdarex.bgrouplibrary.extensions.kotlin.asUri
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

class CustomerServiceAdapter: GenericAdapter() {

    class CustomerServiceTextIconItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        /**
         * Each view is looked up once per holder on first use and then reused on every rebind.
         */
        private val title: AppCompatTextView by lazy { itemView.findViewById<AppCompatTextView>(R.id.title) }

        private val iconWrapper: ViewGroup by lazy { itemView.findViewById<ViewGroup>(R.id.iconWrapper) }
        private val icon: AppCompatImageView by lazy { itemView.findViewById<AppCompatImageView>(R.id.icon) }

        fun bind(textIconItem: CustomerServiceTextIconItem?){
            // A null item or a null service returns early, so the row keeps whatever it showed
            // when last bound.
            val customerService = textIconItem?.customerService ?: return
            this.title.text = customerService.displayName()
            iconWrapper.backgroundTint(R.color.colorAccent)
            // Only booked == true shows the accept icon; false or null shows the info icon.
            this.icon.setBackgroundResource(if(textIconItem.booked == true) R.drawable.ic_icon_accept else R.drawable.icon_tile_info)
            this.icon.backgroundTint(R.color.colorAccent)

            val context: Context = this.itemView.context

            this.itemView.setOnClickListener {
                // A non-blank cmsId takes priority, and the URL is opened only when cmsId is null
                // or blank.
                if(!customerService.cmsId.isNullOrBlank()){
                    context.startWithAnimation(
                        CmsContentPageActivity.newInstance(
                            context,
                            customerService.cmsId,
                            customerService.displayName()
                        )
                    )
                } else {
                    context.openUriInExternalBrowser(customerService.customerServiceUrl.asUri())
                }
            }
            // Items with neither a CMS page nor a URL have nothing to open
            val disable = customerService.cmsId.isNullOrBlank() && customerService.customerServiceUrl.isNullOrBlank()
            // The row stays enabled if either target exists; for example, a blank cmsId with a URL
            // set stays clickable and opens the browser.
            itemView.switchToEnableOrDisable(!disable)
        }
    }

    /**
     * A null id becomes "0", so every item built without an id shares that same id.
     */
    class CustomerServiceTextIconItem(id: String?, val customerService: CustomerService?, val booked: Boolean?): AbstractListItem(id ?: "0") {
        /**
         * Content is never reported as equal to any other item.
         */
        override fun isContentSame(other: GenericAdapter.ListItem): Boolean = false
    }


    class NoCustomerServiceFoundTextItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        private val title: AppCompatTextView by lazy { itemView.findViewById<AppCompatTextView>(R.id.title) }

        fun bind(textIconItem: NoCustomerServiceFoundTextItem?){
            textIconItem?.let {
                // Only booked == true selects the active-services text; false or null selects the
                // available-services text.
                if(textIconItem.booked == true)
                    this.title.text = LocalizationManager.localizeWithArgs("customer_services_empty_active_services").toString()
                else
                    this.title.text = LocalizationManager.localizeWithArgs("customer_services_empty_available_services").toString()
            }

        }
    }

    class NoCustomerServiceFoundTextItem(id: String?, val booked: Boolean?): AbstractListItem(id ?: "0") {
        override fun isContentSame(other: GenericAdapter.ListItem): Boolean = false
    }

    /**
     * Items of other classes keep the view types from the base adapter.
     */
    override fun getItemViewType(position: Int): Int =
        if (mData[position] is CustomerServiceTextIconItem)
            CUSTOMER_SERVICE_TEXT_ICON_ITEM
        else if(mData[position] is NoCustomerServiceFoundTextItem)
            CUSTOMER_SERVICE_NO_SERVICES_FOUND_ITEM
        else
            super.getItemViewType(position)


    /**
     * viewType comes from getItemViewType, and types this adapter does not know are built by the
     * base class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CUSTOMER_SERVICE_TEXT_ICON_ITEM -> {
                val v = parent.context.layoutInflater().inflate(R.layout.customer_service_text_icon_item, parent, false)
                CustomerServiceTextIconItemViewHolder(v)
            }
            CUSTOMER_SERVICE_NO_SERVICES_FOUND_ITEM -> {
                val v = parent.context.layoutInflater().inflate(R.layout.customer_service_no_service_found, parent, false)
                NoCustomerServiceFoundTextItemViewHolder(v)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Button clicks are ignored by this adapter.
     */
    override fun onButtonClicked(s: String?) {

    }

    /**
     * Each holder type is created only for its matching item class, so each cast depends on
     * getItemViewType having mapped that position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CustomerServiceTextIconItemViewHolder -> holder.bind(mData[position] as CustomerServiceTextIconItem)
            is NoCustomerServiceFoundTextItemViewHolder -> holder.bind(mData[position] as NoCustomerServiceFoundTextItem)
            else -> super.onBindViewHolder(holder, position)
        }
    }


}
