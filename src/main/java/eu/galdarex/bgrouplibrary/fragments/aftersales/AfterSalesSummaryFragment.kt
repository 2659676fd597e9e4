/*
 * Shows a read-only summary of an after-sales process and lets the user go back to earlier pages
 * or continue. onCreateView finds every required view, builds the binding, and wires the three
 * buttons and the article list; if any view is missing it throws an exception naming that view.
 * onViewCreated registers an observer on the host's process data, and showSummary fills the
 * article list and six label/value rows from a state. The host is reached only through
 * afterSalesInterface, which must already be set to an AfterSalesActivity when the view is
 * created. Otherwise the observer is never registered, the buttons do nothing and the adapter
 * falls back to the retoure type.
 */
package eu.galdarex.bgrouplibrary.fragments.aftersales

import aftersales.SelectArticleAdapter
import aftersales.AfterSalesSummaryItem
import app.aftersales.AfterSalesState
import app.aftersales.AfterSalesInterface
import app.aftersales.AfterSalesType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.FormDetailBinding
import app.consent.ui.DispatchLambda
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.aftersales.AfterSalesActivity
import eu.galdarex.bgrouplibrary.views.CutCornerViewProgressButton
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton
import app.account.FunctionObserver
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.data.aftersales.PickUpType
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.utils.StringUtils
import org.joda.time.format.DateTimeFormat

class AfterSalesSummaryFragment : Fragment() {
    /**
     * Exposed as a plain Java field so the host can assign it. Any non-null value must be an
     * AfterSalesActivity, because every use casts it to that type. While it is null, the buttons,
     * the observer and showSummary do nothing.
     */
    @JvmField
    var afterSalesInterface: AfterSalesInterface? = null
    /**
     * Stays null until onCreateView has found every view. showSummary checks it and returns early
     * while it is null.
     */
    private var _binding: FormDetailBinding? = null
    /**
     * Built once, on first access, which happens in onCreateView at the latest. The process type
     * is therefore read from the host at that moment and never refreshed, even if the host changes
     * later.
     */
    val afterSalesSelectArticleAdapter by lazy {
        // The process type of the host decides the texts; retoure when there is no host yet.
        SelectArticleAdapter((afterSalesInterface as AfterSalesActivity?)?.processType ?: AfterSalesType.RETOURE)
    }

    /**
     * Throws NullPointerException if read before onCreateView has assigned _binding.
     */
    val binding: FormDetailBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching, so the container only supplies layout parameters.
        val inflate = inflater.inflate(R.layout.form_detail, container, false)
        // Views are looked up one by one; the id of the first missing one is reported
        var missingId = R.id.btn_after_sales_first
        // The do/while(false) loop with a labelled break acts as a jump. A null lookup breaks out
        // to the throw below the loop, and success returns from inside the loop, so the throw runs
        // only on failure.
        bind@ do {
            val firstButton = ViewBindings.findChildViewById<SimpleProgressButton>(inflate, missingId) ?: break@bind
            missingId = R.id.btn_after_sales_second
            val secondButton = ViewBindings.findChildViewById<SimpleProgressButton>(inflate, missingId) ?: break@bind
            missingId = R.id.btn_after_sales_progress
            val progressButton =
                ViewBindings.findChildViewById<CutCornerViewProgressButton>(inflate, missingId) ?: break@bind
            missingId = R.id.divider1
            val divider1 = ViewBindings.findChildViewById<View>(inflate, missingId) ?: break@bind
            missingId = R.id.divider2
            val divider2 = ViewBindings.findChildViewById<View>(inflate, missingId) ?: break@bind
            missingId = R.id.divider3
            val divider3 = ViewBindings.findChildViewById<View>(inflate, missingId) ?: break@bind
            missingId = R.id.divider4
            val divider4 = ViewBindings.findChildViewById<View>(inflate, missingId) ?: break@bind
            missingId = R.id.divider5
            val divider5 = ViewBindings.findChildViewById<View>(inflate, missingId) ?: break@bind
            missingId = R.id.divider6
            val divider6 = ViewBindings.findChildViewById<View>(inflate, missingId) ?: break@bind
            missingId = R.id.recyclerView
            val recyclerViewFound = ViewBindings.findChildViewById<RecyclerView>(inflate, missingId) ?: break@bind
            missingId = R.id.title
            // The title and the six label views are only checked for presence here; the labels are
            // looked up again by id in showSummary.
            ViewBindings.findChildViewById<TextViewFont>(inflate, missingId) ?: break@bind
            missingId = R.id.tv_after_sales_label_1
            ViewBindings.findChildViewById<TextViewFont>(inflate, missingId) ?: break@bind
            missingId = R.id.tv_after_sales_value_1
            val text1 = ViewBindings.findChildViewById<TextViewFont>(inflate, missingId) ?: break@bind
            missingId = R.id.tv_after_sales_label_2
            ViewBindings.findChildViewById<TextViewFont>(inflate, missingId) ?: break@bind
            missingId = R.id.tv_after_sales_value_2
            val text2 = ViewBindings.findChildViewById<TextViewFont>(inflate, missingId) ?: break@bind
            missingId = R.id.tv_after_sales_label_3
            ViewBindings.findChildViewById<TextViewFont>(inflate, missingId) ?: break@bind
            missingId = R.id.tv_after_sales_value_3
            val text3 = ViewBindings.findChildViewById<TextViewFont>(inflate, missingId) ?: break@bind
            missingId = R.id.tv_after_sales_label_4
            ViewBindings.findChildViewById<TextViewFont>(inflate, missingId) ?: break@bind
            missingId = R.id.tv_after_sales_value_4
            val text4 = ViewBindings.findChildViewById<TextViewFont>(inflate, missingId) ?: break@bind
            missingId = R.id.tv_after_sales_label_5
            ViewBindings.findChildViewById<TextViewFont>(inflate, missingId) ?: break@bind
            missingId = R.id.tv_after_sales_value_5
            val text5 = ViewBindings.findChildViewById<TextViewFont>(inflate, missingId) ?: break@bind
            missingId = R.id.tv_after_sales_label_6
            ViewBindings.findChildViewById<TextViewFont>(inflate, missingId) ?: break@bind
            missingId = R.id.tv_after_sales_value_6
            val text6 = ViewBindings.findChildViewById<TextViewFont>(inflate, missingId) ?: break@bind

            // Throws ClassCastException if the layout's root is not a NestedScrollView.
            _binding = FormDetailBinding(
                inflate as NestedScrollView, firstButton, secondButton, progressButton,
                divider1, divider2, divider3, divider4, divider5, divider6,
                recyclerViewFound, text1, text2, text3, text4, text5, text6
            )

            // The first button returns to page 0, the second to page 2, and the progress view's
            // inner button passes 3 to the host's handleNext.
            binding.firstButton.setOnClickListener {
                onFirstButtonClick(it)
            }
            binding.secondButton.setOnClickListener {
                onSecondButtonClick(it)
            }
            binding.progressButton.button.setOnClickListener {
                onThirdButtonClick(it)
            }

            val recyclerView = binding.recyclerView
            recyclerView.adapter = afterSalesSelectArticleAdapter
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            // If the divider drawable cannot be loaded, the decoration keeps its default divider.
            val itemDecoration = DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
            val drawable = ContextCompat.getDrawable(recyclerView.context, R.drawable.divider_horizontal)
            if (drawable !== null)
                itemDecoration.setDrawable(drawable)
            recyclerView.addItemDecoration(itemDecoration)

            return binding.scrollView
        } while (false)
        // Reports the resource name of whichever id was being looked up when the break happened.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed and a new
        // one is added each time the view is recreated.
        afterSalesInterface?.let {
            (it as AfterSalesActivity).processData.observe(viewLifecycleOwner, FunctionObserver(12, DispatchLambda(
                this, 27
            )))
        }
    }
    /**
     * Shows the process before it is sent: the chosen articles (the process's entries), the reason,
     * the handling, the description, how the articles come back, their packaging and the pick-up.
     * A row without a value is hidden.
     */
    fun showSummary(state: AfterSalesState?) {
        // Any of three gaps ends the call with nothing changed: no state or process data, no host,
        // or no views yet.
        val data = state?.processData ?: return
        val activity = afterSalesInterface as AfterSalesActivity? ?: return
        val binding = _binding ?: return
        // Null entries become an empty list; each entry is wrapped as one summary item.
        afterSalesSelectArticleAdapter.enqueueList(data.entries.orEmpty().map { AfterSalesSummaryItem(it) })
        // The reason is set by the reasons step, whose picker then holds its title.
        val reasons = activity.fragments[1] as AfterSalesSelectReasonsFragment
        // Only PICKUP and SALES_REP_PICKUP count as collected; for any other type, or none, the
        // sixth row gets null and is hidden.
        val pickedUp = data.pickupType == PickUpType.PICKUP || data.pickupType == PickUpType.SALES_REP_PICKUP
        // The order must match the rows: 1 reason, 2 handling, 3 comment, 4 return method, 5
        // packaging, 6 pick-up date and address. For example, 2 packages of a type localized as
        // "Box" weighing 5.0 produce "2 × Box, 5.0 kg".
        val values = listOf(
            data.complaintReasonIdentifier?.let { reasons.binding.secondSpinner.selectedSpinnerData },
            data.processingType?.let { LocalizationManager.localize(it.localizationKey).toString() },
            data.usersComment,
            data.pickupType?.let { LocalizationManager.localize(it.localizationKey).toString() },
            data.packageType?.let { "${data.numberOfPackages} × ${LocalizationManager.localize(it.localizationKey)}, ${data.packageWeight} kg" },
            data.pickupDate?.takeIf { pickedUp }?.let {
                // Formats the date as two-digit day and month with a four-digit year, then adds
                // the printed address on a new line when one exists.
                listOfNotNull(DateTimeFormat.forPattern("dd.MM.yyyy").print(it), data.pickupAddress?.let(StringUtils::printAddress)).joinToString("\n")
            }
        )
        // These three lists run in parallel with values, so row i uses the same index in each. The
        // label views are not held by the binding, which is why they are found by id.
        val texts = listOf(binding.labelOne, binding.labelTwo, binding.labelThree, binding.labelFour, binding.labelFive, binding.labelSix)
        val dividers = listOf(binding.divider1, binding.divider2, binding.divider3, binding.divider4, binding.divider5, binding.divider6)
        val labels = listOf(R.id.tv_after_sales_label_1, R.id.tv_after_sales_label_2, R.id.tv_after_sales_label_3,
            R.id.tv_after_sales_label_4, R.id.tv_after_sales_label_5, R.id.tv_after_sales_label_6)
        // A null or blank value hides its value view, divider and label together. For example, an
        // empty comment hides the whole third row, though its text is still set to the empty
        // value.
        values.forEachIndexed { i, value ->
            texts[i].text = value
            AppUtils.setVisibleOrGoneForAll(!value.isNullOrBlank(), listOf(texts[i], dividers[i], binding.scrollView.findViewById<View>(labels[i])))
        }
    }

    /**
     * Returns the host to page 0; does nothing without a host.
     */
    private fun onFirstButtonClick(view: View?) {
        afterSalesInterface?.let {
            (it as AfterSalesActivity).goToPage(0)
        }
    }

    /**
     * Returns the host to page 2; does nothing without a host.
     */
    private fun onSecondButtonClick(view: View?) {
        afterSalesInterface?.let {
            (it as AfterSalesActivity).goToPage(2)
        }
    }

    /**
     * Hands 3 to the host's handleNext; does nothing without a host.
     */
    private fun onThirdButtonClick(view: View?) {
        afterSalesInterface?.let {
            (it as AfterSalesActivity).handleNext(3)
        }
    }

    companion object
}
