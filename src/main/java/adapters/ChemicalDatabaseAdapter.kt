/*
 * Binds a chemical list that mixes three kinds of rows in one RecyclerView: expandable product
 * cards, tab headers and risk assessment cards. getItemViewType maps each item's class to a view
 * type id, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. Any
 * other class is handed to MultiTypeAdapter. Product cards read their data from an ExpandState,
 * load the preview picture through the glide field and build a styled list of assigned users and
 * customers. The activity and glide fields must be set before the first product card is bound, and
 * showError forwards error ids to callback.
 */
package adapters

import android.view.View
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.chemical.ChemicalListActivity
import com.calvitro.mobile.lib.commerce.data.chemical.Assignee
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.chemical.RiskIndicatorView
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.utils.ViewUtils
import app.ui.items.MultiTypeAdapter
import eu.galdarex.bgrouplibrary.views.chemical.Size

class ChemicalDatabaseAdapter : MultiTypeAdapter() {

    /**
     * Must be assigned before any product card is bound, because the hazard list is set up with
     * it; reading it while unset throws.
     */
    lateinit var activity: ChemicalListActivity
    /**
     * Loads the product preview pictures, and like activity it must be set before the first
     * product card is bound.
     */
    lateinit var glide: RequestManager
    var source: ((Any?) -> Unit)? = null

    var itemListener: ((ExpandState) -> Unit)? = null
    var assigneeListener: ((RiskAssessmentItem) -> Unit)? = null

    /**
     * The list's owner, told when the list reports something to act on (view, text); the risk
     * assessment list reloads.
     */
    var callback: ((View?, String?) -> Unit)? = null

    /**
     * Reports the error id to the owner with no view; nothing happens when callback is null.
     */
    override fun showError(id: String) {
        callback?.invoke(null, id)
    }

    /**
     * Chooses the row type from the item's runtime class; onCreateViewHolder and onBindViewHolder
     * switch on these same ids.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ExpandState -> ID_ITEM
        is ViewPagerTab -> ID_TAB
        is RiskAssessmentItem -> ID_RISK_ASSESSMENT
        else -> super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder -> {
                val expandHolder = holder
                val requestManager = glide
                val listActivity = activity
                // The cast holds because only ExpandState items get ID_ITEM, and that type is
                // created as ViewHolder.
                val bridge = items[position] as ExpandState
                expandHolder.mExpandState = bridge
                val data = bridge.summary

                expandHolder.mTitle.text = data.articleNumberDisplay
                expandHolder.mSubTitle.text = data.articleTitle
                expandHolder.mImage.loadUrl(requestManager, data.previewPicture)

                // The hazard list is set up with the activity before its adapter gets the items;
                // null hazards are passed on as null.
                expandHolder.mHazards.setup(listActivity)
                expandHolder.mHazards.adapter?.setItems(data.hazards?.data)

                val localAssignees = data.assignees?.data

                // The raw list is also stored on the view, and the click setup below filters it
                // again from there.
                expandHolder.mAssignees.assigneeData = localAssignees
                if (localAssignees != null && localAssignees.isNotEmpty()) {
                    val finalHtml = SpannableStringBuilder()
                    // Both blocks below use these two values, and the customer block resets them
                    // before it starts.
                    var showDots = false
                    var index = 0

                    // Users
                    run {
                        val users = localAssignees
                            .filterNotNull()
                            .filter { it.name != null }
                            .filter { it.isCustomer == false }

                        if (users.isNotEmpty()) {
                            finalHtml.append(LocalizationManager.localize("chemical_database_assigned_users").toString())
                            finalHtml.append("\n")
                        }
                        // A group with more than three names shows only its first two, then a
                        // green show-more line. For example, five users give the header, two
                        // bullets and the show-more text, while exactly three users set no dots
                        // and all three are listed.
                        if (users.size > 3) {
                            showDots = true
                        }
                        for (user in users) {
                            index++
                            if (index == 3 && showDots) {
                                val dots: Spannable = SpannableString(LocalizationManager.localize("common_show_more").toString())
                                val color = expandHolder.mAssignees.context.getColor(R.color.green500)
                                val fcs = ForegroundColorSpan(color)
                                dots.setSpan(fcs, 0, dots.length, 0)
                                finalHtml.append(dots)
                                finalHtml.append("\n")
                                break
                            }
                            finalHtml.append(" • " + user.name)
                            finalHtml.append("\n")
                        }
                    }

                    // Customer
                    run {
                        index = 0
                        showDots = false
                        val customers = localAssignees
                            .filterNotNull()
                            .filter { it.name != null }
                            .filter { it.isCustomer == true }

                        // The leading newline leaves a blank line between the user and customer
                        // groups; when there are no users it leaves a blank line at the top.
                        if (customers.isNotEmpty()) {
                            finalHtml.append("\n")
                            finalHtml.append(LocalizationManager.localize("chemical_database_assigned_customers").toString())
                            finalHtml.append("\n")
                        }
                        if (customers.size > 3) {
                            showDots = true
                        }
                        for (user in customers) {
                            index++
                            if (index == 3 && showDots) {
                                break
                            }
                            finalHtml.append(" • " + user.name)
                            finalHtml.append("\n")
                        }
                        if (index == 3 && showDots) {
                            val dots: Spannable = SpannableString(LocalizationManager.localize("common_show_more").toString())
                            val color = expandHolder.mAssignees.context.getColor(R.color.green500)
                            val fcs = ForegroundColorSpan(color)
                            dots.setSpan(fcs, 0, dots.length, 0)
                            finalHtml.append(dots)
                            finalHtml.append("\n")
                        }
                    }
                    // Every appended line ends in a newline, so the last newline is dropped to
                    // avoid an empty final line. The result can be empty even with a non-empty
                    // list, when every entry is null, has no name, or has isCustomer null.
                    if (finalHtml.length > 0) {
                        finalHtml.delete(finalHtml.length - 1, finalHtml.length)
                    }

                    // SPANNABLE keeps the green colour span on the show-more text.
                    expandHolder.mAssignees.setText(finalHtml, TextView.BufferType.SPANNABLE)
                } else {
                    expandHolder.mAssignees.setText(LocalizationManager.localize("chemical_database_no_assigned_employees").toString())
                }

                // The click listener is changed only when the assignee wrapper exists.
                val clickSource = data.assignees
                if (clickSource != null) {
                    val assigneeView = expandHolder.mAssignees
                    val assignees = assigneeView.assigneeData
                    val users: List<Assignee> = if (assignees == null) {
                        emptyList()
                    } else {
                        assignees
                            .filterNotNull()
                            .filter { (it.name != null) }
                            .filter { (it.isCustomer == false) }
                    }
                    val assigneesCustomer = assigneeView.assigneeData
                    val customer: List<Assignee?> = if (assigneesCustomer == null) {
                        emptyList<Assignee>()
                    } else {
                        assigneesCustomer
                            .filterNotNull()
                            .filter { (it.name != null) }
                            .filter { (it.isCustomer == true) }
                    }
                    // This uses the same more-than-three rule as the text above, so only a
                    // truncated list gets a ClickDispatcher. Otherwise any listener left from a
                    // recycled row is removed.
                    if (users.size > 3 || customer.size > 3) {
                        expandHolder.mAssignees.setOnClickListener(
                            ClickDispatcher(0, expandHolder.adapter, clickSource)
                        )
                    } else {
                        expandHolder.mAssignees.setOnClickListener(
                            null
                        )
                    }
                }

                val arrow = expandHolder.mArrow
                // Stops any rotation still running from a recycled row before the arrow state is
                // set.
                arrow.clearAnimation()
                val details = expandHolder.mDetails
                // Expanded cards show their details with the arrow turned to 90 degrees. Collapsed
                // cards hide the details, and the arrow is not rotated here.
                if (bridge.expanded) {
                    AppUtils.setVisible(details)
                    ViewUtils.rotate(arrow, 0f, 90f, -1)
                } else if (!bridge.expanded) {
                    AppUtils.setGone(details)
                }

                // Corners
                expandHolder.mCorner.topRight = expandHolder.bindingAdapterPosition == 0
            }
            // Search items cannot be bound by this adapter
            is FormViewHolder -> throw ClassCastException()
            is HeaderViewHolder -> {
            }
            is CartItemViewHolder -> {
                val addedToCart = holder
                // The cast holds because only RiskAssessmentItem maps to ID_RISK_ASSESSMENT.
                val addedToCartItem = items[position] as RiskAssessmentItem
                // The number has its own line; the name below goes to priceText.
                val uidView = addedToCart.itemView.findViewById<TextView>(R.id.tvRiskAssessmentNumber)
                uidView.setText(addedToCartItem.riskAssessment?.uid)

                // The holder's view fields are read through value and cast to the widget type each
                // one is used as.
                val countView = addedToCart.titleText.value as TextView
                // Counts the assessment's products, and passes "0" when the assessment or its
                // product list is null.
                countView.setText(LocalizationManager.localizeWithArgs("chemical_riskassessmen_number_of_items", addedToCartItem.riskAssessment?.assessmentProducts?.size?.toString() ?: "0").toString())

                val nameView = addedToCart.priceText.value as TextView
                nameView.text = addedToCartItem.riskAssessment?.assessmentName

                val descriptionView = addedToCart.subtitleText.value as TextView
                descriptionView.text = addedToCartItem.riskAssessment?.description

                val riskView = addedToCart.riskIndicator.value as RiskIndicatorView
                riskView.setIndicator(addedToCartItem.riskAssessment?.riskIndicator, Size.MICRO)

                // Tapping the card passes the item and the holder's owner to ClickDispatcher with
                // type 2.
                addedToCart.itemView.setOnClickListener(
                    ClickDispatcher(addedToCartItem, addedToCart.owner, 2)
                )
                // As with product cards, only the row at adapter position 0 gets the top-right
                // corner.
                addedToCart.cornerView.topRight =
                    addedToCart.bindingAdapterPosition == 0
            }
            else -> super.onBindViewHolder(holder, position)
        }
    }

    /**
     * Inflates one layout per view type, and unknown types fall back to MultiTypeAdapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Item
            ID_ITEM -> ViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.card_assignee, parent, false))

            ID_ITEM_FORM -> FormViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.viewpager_tab, parent, false))

            // Title
            ID_TAB -> HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.viewpager_tab_list, parent, false))

            // Risk Assessment
            ID_RISK_ASSESSMENT -> CartItemViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.card_viewpager, parent, false))
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * The four view type ids differ from each other, so the when branches in the three callbacks
     * can tell the rows apart.
     */
    companion object {
        private const val ID_ITEM = 401
        private const val ID_ITEM_FORM = 402
        private const val ID_TAB = 403
        private const val ID_RISK_ASSESSMENT = 404
    }

}
