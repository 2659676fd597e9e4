/*
 * Extends the order detail list with approval rows: vouchers, gift campaign, cart summary,
 * delivery address, delivery prediction, three comment inputs and a two-button footer.
 * getItemViewType maps each item class to a private view-type constant, and onCreateViewHolder
 * inflates the matching layout. For the address, predict and comments rows it builds the binding
 * objects by hand and throws a NullPointerException naming the first missing view.
 * onBindViewHolder then casts the item at the position to the class its holder implies and fills
 * the views, passing unrecognised types to OrderDetailAdapter. The three comment LiveData fields
 * live on the adapter, not on holders, so their values decide what a rebound comment row shows.
 */
package adapter.order.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import app.gift.ViewBindingHolder
import app.order.approval.ApprovalPresenter
import app.bookmarks2.EditorActionListener
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailApprovalActivity
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.tools.QuickArticleAddController
import eu.galdarex.bgrouplibrary.views.BgroupEditText
import eu.galdarex.bgrouplibrary.views.cart.CartOverviewView
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable
import app.binding.TextInputBinding
import layouts.PredictDateContainerBinding
import app.chemical.SummaryViewBinding
import androidx.viewbinding.ViewBindings as ViewLookup
import adapters.DetailItemAdapter
import checkout.predict.PredictAddressSection
import androidx.recyclerview.widget.RecyclerView.ViewHolder as RecyclerViewHolder
import sections.ChildItemBinding
import app.shimmer.ShimmerBlock
import app.util2.AppUtils

open class OrderDetailApprovalAdapter(
    private val approvalActivity: OrderDetailApprovalActivity,
    infoListener: DetailItemAdapter,
    entriesListener: OrderDetailEntriesAdapter
) : OrderDetailAdapter(approvalActivity, infoListener, entriesListener) {
    /**
     * Backs the input in the comment binding's secondSection. It is seeded with the item's
     * commentHint only while it is still null, so a value already stored is not overwritten on
     * rebind.
     */
    val firstCommentData = MutableLiveData<String?>()
    /**
     * Backs the input in firstSection. Unlike the other two fields it is never seeded with a hint,
     * so it stays null until a watcher or other code sets it.
     */
    val secondCommentData = MutableLiveData<String?>()
    /**
     * Backs the input in thirdSection and is seeded from approverHint when null, the same way as
     * firstCommentData.
     */
    val thirdCommentData = MutableLiveData<String?>()

    /**
     * The approval screen, set by it once the adapter is built.
     */
    var activityListener: ApprovalPresenter? = null

    /**
     * Picks the view type from the runtime class of the item at position. These constants must be
     * the ones onCreateViewHolder switches on, and the holder created for each decides which cast
     * onBindViewHolder applies. Item classes not listed here are left to the base adapter.
     */
    override fun getItemViewType(position: Int): Int {
        items[position].let {
            return when (it) {
                is ApprovalVouchersItem -> VIEW_TYPE_VOUCHERS
                is ApprovalGiftsItem -> VIEW_TYPE_GIFTS
                is ApprovalSummaryItem -> VIEW_TYPE_SUMMARY
                is ApprovalAddressItem -> VIEW_TYPE_ADDRESS
                is ApprovalDeliveryPredictItem -> VIEW_TYPE_PREDICT
                is ApprovalCommentsItem -> VIEW_TYPE_COMMENTS
                is ApprovalButtonsItem -> VIEW_TYPE_FOOTER
                else -> super.getItemViewType(position)
            }
        }
    }

    /**
     * Inflates every layout with attachToRoot false, since RecyclerView attaches the row itself.
     * Vouchers, gifts, summary and footer wrap the inflated view directly. The other three rows
     * assemble bindings from child lookups and fail at creation time when a required child is
     * absent.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerViewHolder {
        return when (i) {
            VIEW_TYPE_VOUCHERS ->
                VoucherViewHolder(
                    LayoutInflater.from(viewGroup.context).inflate(R.layout.order_voucher_layout, viewGroup, false)
                )
            VIEW_TYPE_GIFTS ->
                GiftCampaignViewHolder(
                    LayoutInflater.from(viewGroup.context).inflate(R.layout.gift_campaign_view, viewGroup, false)
                )
            VIEW_TYPE_SUMMARY -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.summary_layout, viewGroup, false)
                val holder = CartOverviewHolder(view)
                // cartView is assigned after construction, so the summary holder is only usable
                // once this lookup and cast to CartOverviewView have succeeded.
                holder.cartView = view.findViewById<View>(R.id.summary) as CartOverviewView
                holder
            }
            VIEW_TYPE_ADDRESS -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.order_detail_approval_address, viewGroup, false)
                // The content container is required first; without it the exception names
                // approval_address_content.
                val content = ViewLookup.findChildViewById<View>(view, R.id.approval_address_content)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.approval_address_content)
                    )
                val root = content as LinearLayout
                // Tracks the id of the first required view that is missing
                var missingId = R.id.approval_address_header
                // Each lookup first sets missingId to the id about to be checked, so the throw
                // after the nested ifs names the first absent view. Example: with the header and
                // ivDelete found but ivEdit absent, missingId is left at ivEdit.
                val header = ViewLookup.findChildViewById(content, R.id.approval_address_header) as ConstraintLayout?
                if (header != null) {
                    missingId = R.id.ivDelete
                    val firstIcon = ViewLookup.findChildViewById(content, R.id.ivDelete) as AppCompatImageView?
                    if (firstIcon != null) {
                        missingId = R.id.ivEdit
                        val secondIcon = ViewLookup.findChildViewById(content, R.id.ivEdit) as AppCompatImageView?
                        if (secondIcon != null) {
                            missingId = R.id.tvCompany
                            val firstText = ViewLookup.findChildViewById(content, R.id.tvCompany) as TextView?
                            if (firstText != null) {
                                missingId = R.id.tvDefault
                                val secondText = ViewLookup.findChildViewById(content, R.id.tvDefault) as TextView?
                                if (secondText != null) {
                                    missingId = R.id.tvPostalCode
                                    val thirdText = ViewLookup.findChildViewById(content, R.id.tvPostalCode) as TextView?
                                    if (thirdText != null) {
                                        missingId = R.id.tvStreet
                                        val fourthText = ViewLookup.findChildViewById(content, R.id.tvStreet) as TextView?
                                        if (fourthText != null) {
                                            missingId = R.id.tvTitle
                                            // tvTitle is only checked for presence; it is not
                                            // passed to the binding.
                                            if (ViewLookup.findChildViewById(content, R.id.tvTitle) as TextViewLocalizable? != null) {
                                                missingId = R.id.tvTown
                                                val fifthText = ViewLookup.findChildViewById(content, R.id.tvTown) as TextView?
                                                if (fifthText != null) {
                                                    // Takes the found views in lookup order, without
                                                    // tvTitle. The PromoHolder branch of
                                                    // onBindViewHolder reads them back through fields
                                                    // such as user, settingsRef, callback and
                                                    // pendingTask.
                                                    val addressBinding = SummaryViewBinding(
                                                        root, header, firstIcon, secondIcon,
                                                        firstText, secondText, thirdText, fourthText, fifthText, 4
                                                    )
                                                    // Wraps the inflated FrameLayout root around the
                                                    // address binding, which the bind code reaches
                                                    // through binding.secondary.
                                                    val containerBinding = ViewBindingHolder(11, view as FrameLayout, addressBinding, false)
                                                    return PromoHolder(this, containerBinding)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one lookup in the chain returned null; missingId then holds
                // that view's id.
                throw NullPointerException(
                    "Missing required view with ID: " + content.resources.getResourceName(missingId)
                )
            }
            VIEW_TYPE_PREDICT -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.order_detail_approval_delivery_predict, viewGroup, false)
                val content = ViewLookup.findChildViewById<View>(view, R.id.approval_predict_content)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.approval_predict_content)
                    )
                // Follows the same first-missing-id scheme as the address row. The row, toggle and
                // terms views must exist, but only the edit field is kept in the binding.
                val container = content as RelativeLayout
                // Tracks the id of the first required view that is missing
                var missingId = R.id.predict_address_edit_field
                val input = ViewLookup.findChildViewById(content, R.id.predict_address_edit_field) as BgroupEditText?
                if (input != null) {
                    missingId = R.id.approval_predict_row
                    if (ViewLookup.findChildViewById(content, R.id.approval_predict_row) as RelativeLayout? != null) {
                        missingId = R.id.predict_toggle
                        if (ViewLookup.findChildViewById(content, R.id.predict_toggle) as SwitchCompat? != null) {
                            missingId = R.id.predict_terms
                            if (ViewLookup.findChildViewById(content, R.id.predict_terms) as AppCompatTextView? != null) {
                                // The bind code reads this inner binding's primary as the
                                // RelativeLayout handed to PredictAddressSection and its secondary
                                // as the BgroupEditText.
                                val predictBinding = PredictDateContainerBinding(container, container, input, 26)
                                // Unlike the lookups above, tvTitle is searched from the inflated
                                // root rather than from content.
                                val title = ViewLookup.findChildViewById(view, R.id.tvTitle) as TextViewLocalizable?
                                    ?: throw NullPointerException(
                                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tvTitle)
                                    )
                                // The outer binding pairs the root with the inner binding as
                                // primary and the title as secondary; onBindViewHolder fills that
                                // title from the controller's titleKey.
                                return FrameHolder(PredictDateContainerBinding(view as FrameLayout, predictBinding, title, 27))
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + content.resources.getResourceName(missingId)
                )
            }
            VIEW_TYPE_COMMENTS -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.order_detail_approval_comments, viewGroup, false)
                // Tracks the id of the first required view that is missing
                var missingId = R.id.approval_comment_first
                // The first two sections are bound with TextInputBinding.bind, while the third is
                // assembled by hand below from its edit_text_comment and tvTitle children.
                val firstView = ViewLookup.findChildViewById<View>(view, R.id.approval_comment_first)
                if (firstView != null) {
                    val firstInput = TextInputBinding.bind(firstView)
                    missingId = R.id.approval_comment_second
                    val secondView = ViewLookup.findChildViewById<View>(view, R.id.approval_comment_second)
                    if (secondView != null) {
                        val secondInput = TextInputBinding.bind(secondView)
                        missingId = R.id.approval_comment_third
                        val thirdView = ViewLookup.findChildViewById<View>(view, R.id.approval_comment_third)
                        if (thirdView != null) {
                            // innerMissingId starts at tvTitle and switches to edit_text_comment
                            // only when the input is absent. So if the input is present but the
                            // label is absent, the message names tvTitle.
                            var innerMissingId = R.id.tvTitle
                            val input = ViewLookup.findChildViewById(thirdView, R.id.edit_text_comment) as AppCompatEditText?
                            if (input != null) {
                                val label = ViewLookup.findChildViewById(thirdView, R.id.tvTitle) as TextView?
                                if (label != null) {
                                    val thirdInput = TextInputBinding(thirdView as ConstraintLayout, input, label, 1)
                                    // SlotHolder receives this adapter, so binding can reach the
                                    // shared comment LiveData fields through holder.listener.
                                    val binding = ChildItemBinding(view as FrameLayout, firstInput, secondInput, thirdInput, 17)
                                    return SlotHolder(this, binding)
                                }
                            } else {
                                innerMissingId = R.id.edit_text_comment
                            }
                            // Reached when the third section lacks its input or its label.
                            throw NullPointerException(
                                "Missing required view with ID: " + thirdView.resources.getResourceName(innerMissingId)
                            )
                        }
                    }
                }
                // Reached when one of the three section containers is missing; missingId holds the
                // first one not found.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            // The footer holder gets this adapter, and binding passes holder.commentsViewModel
            // into both click listeners.
            VIEW_TYPE_FOOTER ->
                ApprovalFooterViewHolder(
                    this,
                    LayoutInflater.from(viewGroup.context).inflate(R.layout.order_detail_approval_footer, viewGroup, false)
                )
            else ->
                super.onCreateViewHolder(viewGroup, i)
        }
    }

    /**
     * Dispatches on the holder's class and casts items[index] to the matching item class. If
     * getItemViewType and the created holder ever disagree, the cast throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerViewHolder, index: Int) {
        val items = items
        when (holder) {
            is VoucherViewHolder -> {
                val item = items[index] as ApprovalVouchersItem
                // A new controller is created on every bind, tied to the activity with no
                // fragment, and handed to the voucher view together with the current user.
                val quickController = QuickArticleAddController()
                quickController.fragment = null
                quickController.activity = approvalActivity
                val surface = holder.voucherView
                surface.bind(approvalActivity.mUser, quickController)
                surface.findViewById<LinearLayout>(R.id.voucher_list_background).setBackgroundResource(R.drawable.rounded_corner_list_item)
                // The voucher view uses the activity's addressSelector as its controller.
                surface.setController(approvalActivity.addressSelector)
                val order = item.order
                // fetchVouchers gets the item's voucher list plus the order's summary data and
                // number. updateVoucherView then applies canApply together with the company from
                // CompanyRepository.
                surface.fetchVouchers(item.vouchers, order.orderSummaryData, order.orderNumber)
                AppUtils.updateVoucherView(surface, item.canApply, CompanyRepository.getInstance(surface.context).company)
            }
            is GiftCampaignViewHolder -> {
                val decoder = items[index] as ApprovalGiftsItem
                val card = holder.campaignLayout
                card.setBackgroundResource(R.drawable.rounded_corner_list_item)
                val query = decoder.liveData
                val template = decoder.giftCode
                // Every argument here, including the activity and presenter, comes from the item
                // rather than from the adapter's approvalActivity.
                card.bind(
                    query,
                    decoder.user,
                    template,
                    decoder.isEnabled,
                    decoder.activity,
                    decoder.giftPresenter
                )
            }
            is CartOverviewHolder -> {
                val target = items[index] as ApprovalSummaryItem
                val company = approvalActivity.salesCompany
                val user = approvalActivity.mUser
                // Company and user come from the activity, and the summary and colour resource
                // from the item; the three false flags are passed unchanged.
                holder.cartView.bindSummary(
                    company,
                    user,
                    target.summary,
                    target.colorResId,
                    false,
                    false,
                    false
                )
            }
            is PromoHolder -> {
                val model = items[index] as ApprovalAddressItem
                val binder = holder.binding
                // Address fields are written only when the item has an address. With null, these
                // text views keep whatever an earlier bind put in them.
                model.address?.let {
                    ((binder.secondary as SummaryViewBinding).user as TextView).text = it.companyName
                    val summary = binder.secondary as SummaryViewBinding
                    (summary.settingsRef as TextView).text = it.streetAndNumber
                    (summary.callback as TextView).text = it.postalCode
                    (summary.pendingTask as TextView).text = it.town
                }

                // Runs whether or not an address exists, so the user text view and the
                // settingsSource icon are hidden on every bind of this row.
                AppUtils.setGone((binder.secondary as SummaryViewBinding).user as TextView)
                AppUtils.setGone((binder.secondary as SummaryViewBinding).settingsSource as AppCompatImageView)
            }
            is FrameHolder -> {
                val descriptor = items[index] as ApprovalDeliveryPredictItem
                val bundle = holder.binding

                val view = bundle.primary as PredictDateContainerBinding
                val panelView = descriptor.user
                // A new PredictAddressSection is built on every bind and stored on
                // holder.callback. bind() runs before onDisabled is set.
                val controller = PredictAddressSection(view.primary as RelativeLayout, descriptor.order, panelView)
                holder.callback = controller
                controller.bind()
                controller.onDisabled = ShimmerBlock(descriptor, 16)

                val t = view.secondary as BgroupEditText
                // Editor actions on the address field go to a PredictAddressEditorListener built
                // from the item and the holder.
                t.setOnEditorActionListener(PredictAddressEditorListener(1, descriptor, holder))

                (bundle.secondary as TextViewLocalizable).setTextByKey(controller.titleKey)
            }
            is SlotHolder -> {
                val decoder = items[index] as ApprovalCommentsItem
                // The item is stored on holder.callback first, so the reads below, including the
                // non-null assertion further down, rely on it.
                holder.callback = decoder
                val view = holder.binding
                val adapter = holder.listener

                val slotView = view.secondSection as TextInputBinding

                slotView.micInputBtn.text = decoder.commentText
                val editText = slotView.textInput
                val cap = holder.callback
                editText.hint = cap?.internalText

                AppUtils.setEnabledSafe(editText, holder.callback?.isEditable)
                // 6 is EditorInfo.IME_ACTION_DONE, and all three inputs use it.
                editText.imeOptions = 6
                (editText.tag as? CommentTextWatcher)?.let { editText.removeTextChangedListener(it) }
                // The previous bind's watcher is kept in the view's tag and removed before a new
                // one is attached. This stops a recycled EditText from piling up watchers for
                // older holders.
                editText.tag = CommentTextWatcher(holder, adapter.firstCommentData, editText)
                editText.addTextChangedListener(editText.tag as CommentTextWatcher)
                // Seeding happens only while the LiveData is null. setText runs after the new
                // watcher is attached, so that watcher also receives the restored text.
                if (adapter.firstCommentData.value == null) {
                    adapter.firstCommentData.value = holder.callback?.commentHint
                }
                editText.setText(adapter.firstCommentData.value, TextView.BufferType.EDITABLE)

                // The first section shows approverText and giftText, and its input is backed by
                // secondCommentData.
                val t = (view.firstSection as TextInputBinding)
                t.micInputBtn.text = holder.callback?.approverText
                val text = t.textInput
                text.hint = holder.callback?.giftText
                AppUtils.setEnabledSafe(text, holder.callback?.hasComment)
                text.imeOptions = 6
                // Uses the same tag-swap as above. Here the new watcher is built before the old
                // one is removed, which does not change the outcome.
                val watcher = CommentTextWatcher(holder, adapter.secondCommentData, text)
                (text.tag as? CommentTextWatcher)?.let { text.removeTextChangedListener(it) }
                text.tag = watcher
                text.addTextChangedListener(watcher)
                if (adapter.secondCommentData.value == null) {
                    adapter.secondCommentData.value = null
                }
                text.setText(adapter.secondCommentData.value, TextView.BufferType.EDITABLE)

                // The third section is backed by thirdCommentData, and its hint gains a trailing
                // asterisk when the item is locked.
                val b = (view.thirdSection as TextInputBinding)
                b.micInputBtn.text = holder.callback?.orderNumberText
                val t2 = b.textInput
                // Holds because callback was just assigned the item at the top of this branch.
                val c = holder.callback!!
                // Example: voucherText "Reason" gives "Reason *" when isLocked is true, otherwise
                // "Reason".
                t2.hint = String.format(if (c.isLocked) "%s *" else "%s", decoder.voucherText)

                AppUtils.setEnabledSafe(t2, holder.callback?.hasApproverComment)
                t2.imeOptions = 6
                val r = CommentTextWatcher(holder, adapter.thirdCommentData, t2)
                (t2.tag as? CommentTextWatcher)?.let { t2.removeTextChangedListener(it) }
                t2.tag = r
                t2.addTextChangedListener(r)
                if (adapter.thirdCommentData.value == null) {
                    adapter.thirdCommentData.value = holder.callback?.approverHint
                }
                t2.setText(adapter.thirdCommentData.value, TextView.BufferType.EDITABLE)
            }
            is ApprovalFooterViewHolder -> {
                // Both buttons get an ApprovalClickListener over the same item and
                // commentsViewModel. The last argument, 0 for submitButton and 1 for footerButton,
                // tells them apart.
                val data = items[index] as ApprovalButtonsItem
                val adapter = holder.commentsViewModel
                val secondsListener = ApprovalClickListener(data, adapter, 0)
                holder.submitButton.setOnClickListener(secondsListener)

                val stage = holder.footerButton.value
                stage.setOnClickListener(ApprovalClickListener(data, adapter, 1))
            }
            else -> super.onBindViewHolder(holder, index)
        }
    }

    /**
     * View-type ids for the approval rows. They must differ from each other and from the ids the
     * base adapter returns, or onCreateViewHolder would build the wrong holder.
     */
    private companion object {
        const val VIEW_TYPE_VOUCHERS = 12
        const val VIEW_TYPE_GIFTS = 113
        const val VIEW_TYPE_SUMMARY = 114
        const val VIEW_TYPE_ADDRESS = 115
        const val VIEW_TYPE_PREDICT = 116
        const val VIEW_TYPE_COMMENTS = 117
        const val VIEW_TYPE_FOOTER = 118
    }
}
