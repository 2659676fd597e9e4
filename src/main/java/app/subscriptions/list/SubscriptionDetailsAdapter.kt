/*
 * Shows a subscription's details in a RecyclerView as typed rows: header, info, articles, address
 * and switches. getItemViewType maps each item's class to a numeric view type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills the row from its item and sends clicks
 * to the owning SubscriptionDetailsActivity. Items, view types and holders it does not recognise
 * are passed to ItemAdapter. The articles row also reaches into the activity's fragments: it
 * attaches a QuickArticleAddFragment to the activity controller and fills the cart overview
 * summary, so binding needs those fragments to be present.
 */
package app.subscriptions.list

import app.binder.ItemBinder

import app.format.SubscriptionTextUtils

import app.order.history.HeaderItem
import app.order.history.HeaderViewHolder
import app.order.history.ItemAdapter

import app.checkout.entry.OrderEntryAdapter

import subscription.handlers.SubscriptionDetailsResultHandler

import modules.AppModules

import eu.galdarex.bgrouplibrary.extensions.bgroup.getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString

import app.common2.CommonUtils

import app.util2.AppUtils

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.subscription.SubscriptionDetailsActivity
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.databinding.SubscriptionDetailsAddressBinding
import eu.galdarex.bgrouplibrary.databinding.SubscriptionDetailsArticlesBinding
import eu.galdarex.bgrouplibrary.databinding.SubscriptionDetailsInfoBinding
import eu.galdarex.bgrouplibrary.fragments.CartOverviewFragment
import eu.galdarex.bgrouplibrary.fragments.QuickArticleAddFragment
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

/**
 * The class is open, but the three dispatch methods are final, so a subclass can only change how
 * the switches row is created, through createSwitchesViewHolder.
 */
open class SubscriptionDetailsAdapter(
    company: SalesCompany,
    val activity: SubscriptionDetailsActivity,
    val user: User
) : ItemAdapter() {

    /**
     * Neither this nor itemBinder is assigned or read inside this class, and reading a lateinit
     * property before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: SubscriptionDetailsResultHandler
    lateinit var itemBinder: ItemBinder

    // View types: 101 header, 102 info, 103 articles, 104 address, 105 switches
    final override fun getItemViewType(i: Int): Int {
        // The type is chosen by the runtime class of the item. For example, an AddressItem at
        // position 3 yields 104, which onCreateViewHolder turns into an AddressViewHolder.
        return when(items[i]) {
            is HeaderItem -> 101
            is InfoItem -> 102
            is ArticlesItem -> 103
            is AddressItem -> 104
            is SwitchesItem -> 105
            else -> super.getItemViewType(i)
        }
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Rows are inflated with attachToRoot false because the RecyclerView attaches them itself.
        val inflater = LayoutInflater.from(parent.context)

        // Each custom holder receives this adapter, so its bind code can reach activity and user
        // through holder.adapter.
        return when (viewType) {
            101 -> HeaderViewHolder(inflater.inflate(R.layout.header_item, parent, false), headerListener)
            102 -> InfoViewHolder(this, inflater.inflate(R.layout.subscription_details_info, parent, false))
            103 -> ArticlesViewHolder(this, inflater.inflate(R.layout.subscription_details_articles, parent, false))
            104 -> AddressViewHolder(this, inflater.inflate(R.layout.subscription_details_address, parent, false))
            // The row is built through the open factory, so a subclass can supply its own
            // SwitchesViewHolder.
            105 -> createSwitchesViewHolder(this, parent)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is on the holder's class, not on the view type. HeaderViewHolder is not matched
        // here, so header rows are bound by ItemAdapter.
        when (holder) {
            is InfoViewHolder -> {
                // The cast relies on getItemViewType and onCreateViewHolder pairing an InfoItem
                // with an InfoViewHolder; any other item at this position would throw
                // ClassCastException.
                holder.mItem = items[position] as InfoItem
                val binding = SubscriptionDetailsInfoBinding.bind(holder.itemView)
                holder.viewBinding = binding

                val subscription = holder.mItem.details?.subscription
                val intervals = holder.mItem.details?.intervals
                // Both arguments may be null, and the interval found may be null too, which is why
                // the delivery text below is read with ?. and can end up null.
                val interval = SubscriptionTextUtils.findInterval(intervals, subscription?.interval)
                val resources = binding.deliveriesBinding.icon.context.resources

                binding.deliveriesBinding.title.text = LocalizationManager.localize("subscription_nextDelivery_template").toString()
                binding.deliveriesBinding.frame.cornerWidthScaleFactor = 0f

                // The subscription is non-null inside the first branch, because ?.active == true
                // fails on null. A missing subscription or an inactive one shows the not-planned
                // text instead of the formatted next order date.
                val nextOrDateString = if (subscription?.active == true) {
                    getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString(binding.deliveriesBinding.subtitle.context, subscription.nextOrderDate)
                } else {
                    LocalizationManager.localize("subscription_nextDelivery_not_planned").toString()
                }

                binding.deliveriesBinding.subtitle.text = nextOrDateString

                // The status color is resolved once and used in both branches: as the container
                // background on error, and as the icon tint and subtitle color otherwise.
                val colorFontDarkResId = SubscriptionTextUtils.colorResForStatus(subscription)
                val colorFontDark = ResourcesCompat.getColor(resources, colorFontDarkResId, null)

                binding.statusBinding.title.text = LocalizationManager.localize("subscription_status_template").toString()

                val statusIconResId = SubscriptionTextUtils.iconForStatus(subscription)
                binding.statusBinding.icon.setImageDrawable(resources.getDrawable(statusIconResId, null))


                binding.statusBinding.apply {
                    // Each branch sets the same properties, title color, background, icon tint,
                    // subtitle color, size and text, so a recycled holder keeps no styling from
                    // the other state. In the error state the subtitle copies the title's red
                    // ColorStateList.
                    if (subscription?.errorStatus != null) {
                        title.setTextColor(resources.getColor(R.color.statusRed, null))

                        container.canvasColor = colorFontDark
                        icon.setColorFilter(resources.getColor(R.color.statusRed, null))
                        subtitle.setTextColor(title.textColors)
                        subtitle.textSize = 16f
                        subtitle.text = SubscriptionTextUtils.errorStatusText(subscription)
                    } else {
                        title.setTextColor(resources.getColor(R.color.textGrayDark, null))
                        container.canvasColor = ContextCompat.getColor(holder.itemView.context, R.color.mistRed)
                        icon.setColorFilter(colorFontDark)
                        subtitle.setTextColor(colorFontDark)
                        subtitle.textSize = 20f
                        subtitle.text = SubscriptionTextUtils.statusText(subscription)
                    }
                }

                binding.deliveryBinding.text = interval?.intervalString

                // The intervals list, possibly null, goes to the activity so it can offer the
                // choices.
                binding.deliveryLayout.setOnClickListener { activity.onEditDeliveryIntervalClick(intervals) }
            }
            is ArticlesViewHolder -> {
                holder.mItem = items[position] as ArticlesItem
                holder.viewBinding = SubscriptionDetailsArticlesBinding.bind(holder.itemView)

                // The cast expects the activity's action listener to hold a
                // QuickArticleAddFragment at bind time.
                val actionListener = holder.adapter.activity.actionListener
                val fragmentContainer = actionListener.fragment as QuickArticleAddFragment
                val activity = holder.adapter.activity
                val company = CompanyRepository.getInstance(activity).company

                // The fragment and the controller are registered with each other. The fragment's
                // update callback is forwarded to the item's optional onItemsModified and does
                // nothing when that callback is null.
                activity.controller.quickArticleAddFragment = fragmentContainer
                fragmentContainer.setController(activity.controller)
                fragmentContainer.setSubscriptionRequestListener(object : QuickArticleAddFragment.SubscriptionRequestListener {
                    override fun onSubscriptionUpdated() {
                        holder.mItem.onItemsModified?.invoke()
                    }
                })

                // A new layout manager and OrderEntryAdapter are created on every bind of this row
                // and replace those already on the nested list.
                val linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                val requestManager = lazy(AppModules.requestManagerRetriever).value.get(activity as Context)
                val adapter = OrderEntryAdapter(
                    holder.adapter.activity,
                    company,
                    holder.adapter.user,
                    requestManager,
                    activity.eventHandler,
                    activity,
                    true
                )
                adapter.lifecycleOwner = activity

                holder.viewBinding.articlesBinding.recyclerView.layoutManager = linearLayoutManager
                holder.viewBinding.articlesBinding.recyclerView.adapter = adapter

                // These flags are set after the adapter is attached but before setItems supplies
                // the entries.
                adapter.focusEnabled = true
                adapter.commentDisabled = true
                adapter.amountEditable = true

                adapter.setItems(holder.mItem.subscription?.entries)

                run {
                    // The cast requires a CartOverviewFragment in cart_overview_container; the
                    // summary is drawn in textGray with three flags set to false.
                    val cartOverviewFragment = activity.supportFragmentManager.findFragmentById(R.id.cart_overview_container) as CartOverviewFragment

                    val cartOverviewView = cartOverviewFragment.cartOverviewView
                    cartOverviewView.bindSummary(company, holder.adapter.user, holder.mItem.subscription?.summaryData, R.color.textGray, false, false, false)
                }
            }
            is AddressViewHolder -> {
                holder.mItem = items[position] as AddressItem
                val binding = SubscriptionDetailsAddressBinding.bind(holder.itemView)
                holder.viewBinding = binding

                val address = holder.mItem.address
                // When address is null, none of the four text fields is written.
                address?.let {
                    holder.viewBinding.companyName.text = address.companyName
                    holder.viewBinding.street.text = address.streetAndNumber
                    holder.viewBinding.postcode.text = address.postalCode
                    holder.viewBinding.town.text = address.town
                }

                // The distance text and its icon are hidden on every bind of this row.
                AppUtils.setGone(holder.viewBinding.distance)
                AppUtils.setGone(holder.viewBinding.distanceIcon)

                holder.viewBinding.editIcon.setOnClickListener {
                    // The holder itself is passed, so the activity can act on this particular row.
                    activity.onReplaceAddressClick(holder)
                }
            }
            is SwitchesViewHolder -> {
                holder.mItem = items[position] as SwitchesItem
                // bindViews runs before description, the switches and submitButton are used below.
                holder.bindViews()

                val company = CompanyRepository.getInstance(holder.adapter.activity).company

                // The terms sentence includes the company's minimum order amount formatted as
                // currency, and highlightText then marks highlightPart within it.
                val termsDescriptionString = LocalizationManager.localizeWithArgs("subscription_terms_description",
                    CommonUtils.formatCurrency(company.aboMinimumOrderAmount)).toString()
                val highlightPart = LocalizationManager.localize("subscription_terms_highlight").toString()

                AppUtils.highlightText(
                    holder.description,
                    termsDescriptionString,
                    highlightPart
                )
                // Tapping the terms text opens a dialog with the company's subscriptionBagHint.
                // The OK label is localized by the resource entry name of dialog_button_ok, not by
                // that string's value.
                holder.description.setOnClickListener {
                    val ad = MessageDialog(
                        holder.itemView.context,
                        "",
                        activity.company.subscriptionBagHint,
                        positiveMessage = LocalizationManager.localize(holder.itemView.resources.getResourceEntryName(R.string.dialog_button_ok)).toString())
                    ad.show()
                }

                holder.switchTerms.isChecked = !holder.mItem.switchOn
                // The mail switch follows sendOrderEmail, and is off when there is no
                // subscription.
                holder.switchMail.isChecked = holder.mItem.subscription?.sendOrderEmail ?: false


                // The submit button is enabled only while the terms switch is checked.
                holder.switchTerms.setOnCheckedChangeListener { _, isChecked ->
                    holder.submitButton.isEnabled = isChecked
                }
                // The listener does not run for the state set earlier, so the button is synced to
                // the current switch state here.
                holder.submitButton.isEnabled = holder.switchTerms.isChecked
                holder.submitButton.setOnClickListener { view -> activity.onSubmitSubscriptionClick(view) }
            }
            else -> super.onBindViewHolder(holder, position)
        }
    }

    /**
     * Messages passed to the adapter are ignored, and because the method is final, subclasses
     * cannot handle them either.
     */
    final override fun onMessage(message: String) {}

    /**
     * By default this inflates subscription_details_switches without attaching it and ties the
     * holder to this adapter.
     */
    open fun createSwitchesViewHolder(adapter: SubscriptionDetailsAdapter, parent: ViewGroup): SwitchesViewHolder {
        return SwitchesViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.subscription_details_switches, parent, false))
    }
}
