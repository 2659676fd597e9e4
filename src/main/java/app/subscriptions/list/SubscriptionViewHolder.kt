/*
 * Shows one subscription row with its status and an overflow menu of actions. bind must run first:
 * it stores the item, builds the view binding by checking that every required child view exists,
 * copies the views into the lateinit fields through bindViews, then fills text, colours, icon and
 * visibility from the Subscription. A click on the overflow icon builds a popup whose entries
 * depend on the visual status. The chosen entry is handed to the hosting SubscriptionActivity, and
 * a click on the row root opens the detail screen. createViewBinding and bindViews are open, so a
 * subclass can supply another layout as long as it overrides both together.
 */
package app.subscriptions.list

import android.content.res.Resources
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.click.ClickHandler
import app.binding.ProductInfoBinding
import app.util2.AppUtils
import androidx.recyclerview.widget.RecyclerView
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.extensions.android.setColorAccentAsTextColorToMenuItems
import app.format.SubscriptionTextUtils
import androidx.viewbinding.ViewBinding
import eu.galdarex.bgrouplibrary.extensions.bgroup.getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString
import androidx.viewbinding.ViewBindings
import eu.galdarex.bgrouplibrary.activities.subscription.SubscriptionActivity
import eu.galdarex.bgrouplibrary.data.subscription.SubscriptionStatus
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable

open class SubscriptionViewHolder(
    val adapter: SubscriptionAdapter,
    view: View
) : RecyclerView.ViewHolder(view), View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    /**
     * Set in bind and read later by onClick, onMenuItemClick and the root click lambda. Any of
     * these running before the first bind throws UninitializedPropertyAccessException.
     */
    lateinit var mItem: SubscriptionItem

    lateinit var viewBinding: ViewBinding
    lateinit var tvTitle: TextView
    lateinit var tvAmount: TextView
    lateinit var tvState: TextView
    lateinit var tvStateDescription: TextView
    lateinit var ivState: ImageView
    lateinit var tvDelivery: TextView
    lateinit var tvInterval: TextView
    lateinit var overflowMenuIcon: ImageView

    /**
     * The resolved colour value, not a resource id. It is recomputed on every bind and used for
     * the state icon tint, the state text and, when there is an error, the amount.
     */
    var stateColor = 0

    // Looks up all required child views; missingId is the first one that was not found
    open fun createViewBinding(): ViewBinding {
        val origView = itemView
        var missingId = R.id.iv_delivery
        // missingId is advanced just before each lookup, so the order of the checks decides which
        // id is reported. The delivery and interval icons and the three label views only have to
        // exist and are not passed on. The root and the eight remaining views go into the binding.
        if ((ViewBindings.findChildViewById(origView, R.id.iv_delivery) as ImageView?) != null) {
            missingId = R.id.iv_interval
            if ((ViewBindings.findChildViewById(origView, R.id.iv_interval) as ImageView?) != null) {
                missingId = R.id.iv_state
                val view = ViewBindings.findChildViewById(origView, R.id.iv_state) as ImageView?
                if (view != null) {
                    missingId = R.id.overflow_menu_icon
                    val view2 = ViewBindings.findChildViewById(origView, R.id.overflow_menu_icon) as ImageView?
                    if (view2 != null) {
                        missingId = R.id.tv_amount
                        val view3 = ViewBindings.findChildViewById(origView, R.id.tv_amount) as TextView?
                        if (view3 != null) {
                            missingId = R.id.tv_delivery
                            val view4 = ViewBindings.findChildViewById(origView, R.id.tv_delivery) as TextView?
                            if (view4 != null) {
                                missingId = R.id.tv_delivery_label
                                if ((ViewBindings.findChildViewById(origView, R.id.tv_delivery_label) as TextViewLocalizable?) != null) {
                                    missingId = R.id.tv_interval
                                    val view5 = ViewBindings.findChildViewById(origView, R.id.tv_interval) as TextView?
                                    if (view5 != null) {
                                        missingId = R.id.tv_interval_label
                                        if ((ViewBindings.findChildViewById(origView, R.id.tv_interval_label) as TextViewLocalizable?) != null) {
                                            missingId = R.id.tv_state
                                            val view6 = ViewBindings.findChildViewById(origView, R.id.tv_state) as TextView?
                                            if (view6 != null) {
                                                missingId = R.id.tv_state_description
                                                val view7 = ViewBindings.findChildViewById(origView, R.id.tv_state_description) as TextView?
                                                if (view7 != null) {
                                                    missingId = R.id.tv_state_label
                                                    if ((ViewBindings.findChildViewById(origView, R.id.tv_state_label) as TextViewLocalizable?) != null) {
                                                        missingId = R.id.tvTitle
                                                        val view8 = ViewBindings.findChildViewById(origView, R.id.tvTitle) as TextView?
                                                        if (view8 != null) {
                                                            // The row's root must be a ConstraintLayout, or this
                                                            // cast throws ClassCastException. The eight views
                                                            // must be passed in the order that
                                                            // ProductInfoBinding's constructor expects, because
                                                            // bindViews reads them back by field.
                                                            return ProductInfoBinding(origView as ConstraintLayout, view, view2, view3, view4, view5, view6, view7, view8)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = origView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onClick(view: View) {
        // A new popup is built and inflated on every click, anchored at the overflow icon. Its
        // items therefore always reflect the current item's status.
        val overflowMenu = PopupMenu(overflowMenuIcon.context, overflowMenuIcon)
        val menu = overflowMenu.menu
        overflowMenu.menuInflater.inflate(R.menu.menu_subscription_overflow, menu)

        val pauseMenuItem = menu.findItem(R.id.menu_pause)
        val unpauseMenuItem = menu.findItem(R.id.unpause)
        val skipMenuItem = menu.findItem(R.id.skip_next_delivery)

        // The titles from the menu resource are replaced with localized strings before the menu is
        // shown.
        pauseMenuItem.title = LocalizationManager.localize("subscription_pause_subscription").toString()
        unpauseMenuItem.title = LocalizationManager.localize("subscription_unpause_subscritpion").toString()
        skipMenuItem.title = LocalizationManager.localize("subscription_skip_next_delivery").toString()

        // An ACTIVE subscription shows pause and skip, and a PAUSED one shows only unpause. Any
        // other status hides all three of these items.
        val visualStatus = mItem.subscription.visualStatus
        pauseMenuItem.isVisible = visualStatus == SubscriptionStatus.ACTIVE
        unpauseMenuItem.isVisible = visualStatus == SubscriptionStatus.PAUSED
        skipMenuItem.isVisible = visualStatus == SubscriptionStatus.ACTIVE

        overflowMenu.setOnMenuItemClickListener(this)
        overflowMenu.menu.setColorAccentAsTextColorToMenuItems(overflowMenuIcon.context)
        overflowMenu.show()
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        val itemId = item?.itemId

        // Each handled entry acts only when the adapter's dateFormatter is non-null, but returns
        // true either way. Every action casts the row's context to SubscriptionActivity, so the
        // list must be hosted by that activity. Pause goes through the activity's actionHandler,
        // unpause through onSubscriptionChanged, and skip through the static
        // handleSubscriptionChange.
        when (itemId) {
            R.id.menu_pause -> {
                val actionHandler = adapter.dateFormatter
                if (actionHandler != null) {
                    val subscription = mItem.subscription
                    val activity = itemView.context as SubscriptionActivity
                    activity.actionHandler.handleAction(subscription)
                }
            }
            R.id.unpause -> {
                val actionHandler = adapter.dateFormatter
                if (actionHandler != null) {
                    val subscription = mItem.subscription
                    val activity = itemView.context as SubscriptionActivity
                    activity.onSubscriptionChanged("", subscription)
                }
            }
            R.id.skip_next_delivery -> {
                val actionHandler = adapter.dateFormatter
                if (actionHandler != null) {
                    val subscription = mItem.subscription
                    SubscriptionActivity.handleSubscriptionChange(itemView.context as SubscriptionActivity, subscription)
                }
            }
            else -> return false
        }
        return true
    }

    open fun bind(item: SubscriptionItem) {
        this.mItem = item
        // The binding is looked up again on every bind, including when a holder is recycled.
        // bindViews casts viewBinding, so it must come after this assignment.
        viewBinding = createViewBinding()
        bindViews()

        tvTitle.text = item.subscription.name
        tvAmount.text = item.subscription.totalPriceAsString
        tvState.text = SubscriptionTextUtils.statusText(item.subscription)

        val resources = ivState.resources
        val resId = SubscriptionTextUtils.colorResForStatus(item.subscription)
        // The colour resource is resolved without a theme, so the colour is taken straight from
        // the resources.
        stateColor = resources.getColor(resId, null)

        // With an error status, the description is shown with the error text and the amount takes
        // the state colour. Otherwise the description is hidden and cleared, and the amount is
        // reset to main_black. The reset keeps a recycled holder from carrying over the previous
        // row's error styling.
        if (item.subscription.errorStatus != null) {
            AppUtils.setVisible(tvStateDescription!!)
            tvStateDescription.text = SubscriptionTextUtils.errorStatusText(item.subscription)
            tvAmount.setTextColor(stateColor)
        } else {
            AppUtils.setGone(tvStateDescription!!)
            tvStateDescription.text = ""
            val res = tvTitle.resources
            tvAmount.setTextColor(res.getColor(R.color.main_black, null))
        }

        ivState.setColorFilter(stateColor)
        val drawable = ivState.resources.getDrawable(
            SubscriptionTextUtils.iconForStatus(item.subscription),
            null as Resources.Theme?
        )
        ivState.setImageDrawable(drawable)
        tvState.setTextColor(stateColor)

        // Only active == true shows the formatted next order date. Both false and null show the
        // localized "not planned" text.
        val nextDeliveryText = if (item.subscription.active == true) {
            val context = tvDelivery.context
            getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString(context, item.subscription.nextOrderDate)
        } else {
            LocalizationManager.localize("subscription_nextDelivery_not_planned").toString()
        }
        tvDelivery.text = nextDeliveryText

        val interval = item.subscription.interval
        // A null interval shows "-", and 1 uses the weekly string. Any other value, such as 3, is
        // passed as an argument to the interval template.
        val intervalText = if (interval == null) {
            "-"
        } else if (interval == 1) {
            LocalizationManager.localize("subscription_intervall_weekly").toString()
        } else {
            LocalizationManager.localizeWithArgs(
                "subscription_intervall",
                item.subscription.interval
            ).toString()
        }
        tvInterval.text = intervalText

        // The listener is attached on every bind, but INCOMPLETE subscriptions hide the icon. A
        // hidden icon cannot be tapped, so no overflow menu opens for them.
        overflowMenuIcon.setOnClickListener(this)
        val visualStatus = item.subscription.visualStatus
        val status = SubscriptionStatus.INCOMPLETE
        if (visualStatus == status) {
            AppUtils.setGone(overflowMenuIcon!!)
        } else {
            AppUtils.setVisible(overflowMenuIcon!!)
        }

        // The lambda reads mItem when the click happens. After the holder is rebound, it therefore
        // opens the current subscription, not the one bound when the listener was first set.
        viewBinding.root.setOnClickListener { (itemView.context as SubscriptionActivity).showSubscriptionDetail(mItem.subscription) }
    }

    open fun bindViews() {
        // A subclass whose createViewBinding returns another binding type must also override this
        // method, or the cast throws ClassCastException.
        val binding = viewBinding as ProductInfoBinding
        tvTitle = binding.typeText
        tvAmount = binding.chooseHomeText
        tvState = binding.timeLabelText
        tvStateDescription = binding.todayOpenText
        ivState = binding.fullScreenImage
        tvDelivery = binding.productNameText
        tvInterval = binding.deletedProductText
        overflowMenuIcon = binding.fullScreenBarImage
    }
}
