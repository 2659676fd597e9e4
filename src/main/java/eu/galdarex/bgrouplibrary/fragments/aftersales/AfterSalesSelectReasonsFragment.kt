/*
 * Drives the second after-sales form step, whose pickers and fields adapt to the host activity's
 * process type of complaint, repair or retoure. onCreateView inflates the form and sets titles,
 * picker entries and visibility for that type. It also starts a background fetch of return
 * reasons, whose result fills the reason picker and the returnReasons list. The public getters
 * read selections back out of the binding, so they only work between onCreateView and
 * onDestroyView. The two getters that use returnReasons also need the fetch to have finished.
 * Submitting passes control to the activity through handleNext(1).
 */
package eu.galdarex.bgrouplibrary.fragments.aftersales

import app.aftersales.AfterSalesInterface
import app.aftersales.AfterSalesType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.binding.AfterSalesFormBinding
import eu.galdarex.bgrouplibrary.activities.aftersales.AfterSalesActivity
import eu.galdarex.bgrouplibrary.data.aftersales.ComplaintType
import eu.galdarex.bgrouplibrary.data.aftersales.ProcessingType
import eu.galdarex.bgrouplibrary.data.aftersales.ReturnReason
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import eu.galdarex.bgrouplibrary.utils.ViewUtils

class AfterSalesSelectReasonsFragment : Fragment() {

    private var _binding: AfterSalesFormBinding? = null
    /**
     * Throws NullPointerException outside the view's lifetime, because onDestroyView sets the
     * backing field to null.
     */
    val binding: AfterSalesFormBinding get() = _binding!!

    var afterSalesInterface: AfterSalesInterface? = null
    /**
     * Set only by the reasons observer in onCreateView; reading it before the fetch result arrives
     * throws UninitializedPropertyAccessException.
     */
    lateinit var returnReasons: List<ReturnReason>

    /**
     * In repair mode the first picker holds yes then no, so position 0 means yes.
     */
    fun hasBeenRepairedOnce(): Boolean =
            (afterSalesInterface as AfterSalesActivity?)?.processType == AfterSalesType.REPAIR &&
                    binding.firstSpinner.selectedItemPosition == 0

    /**
     * Indexes returnReasons by picker position, which lines up because the picker entries are
     * mapped from the same list in the same order.
     */
    fun isWarrantyRepair(): Boolean =
            (afterSalesInterface as AfterSalesActivity?)?.processType == AfterSalesType.REPAIR &&
                    returnReasons[binding.secondSpinner.selectedItemPosition].identifier == "warranty_repair"

    fun getSerialNumber(): String = binding.detailText.text

    /**
     * Matches by displayed title, so duplicate titles resolve to the first reason, and a title
     * with no match throws NoSuchElementException.
     */
    fun getSelectedComplaintReasons(): String =
            returnReasons.first { it.title == binding.secondSpinner.selectedSpinnerData }.identifier

    /**
     * Position maps to the declaration order of ProcessingType.entries, which is the order the
     * non-repair branch uses to fill the first picker.
     */
    fun getProcessingType(): ProcessingType =
            ProcessingType.entries[binding.firstSpinner.selectedItemPosition]

    /**
     * Position 0 is yes in the third picker, which is read here even when it is hidden outside
     * complaint mode.
     */
    fun userWillSendBackArticle(): Boolean =
            binding.thirdSpinner.selectedItemPosition == 0

    fun getAccessoryParts(): String = binding.commentText.text

    fun getUserComment(): String = binding.noteText.text

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = AfterSalesFormBinding.inflate(inflater, container, false)
        afterSalesInterface?.let {
            // The cast throws ClassCastException if the interface is not an AfterSalesActivity; a
            // null process type leaves the description text as inflated.
            val processType = (it as AfterSalesActivity).processType
            if (processType != null) {
                binding.descriptionText.setTextByKey(
                        when (processType) {
                            AfterSalesType.COMPLAINT -> "after_sales_complaint_step_two_title"
                            AfterSalesType.REPAIR -> "after_sales_repair_request_step_two_title"
                            AfterSalesType.RETOURE -> "after_sales_retoure_step_two_title"
                        }
                )
            }
        }
        binding.submitButton.setOnClickListener {
            (afterSalesInterface as AfterSalesActivity?)?.handleNext(1)
        }
        binding.secondSpinner.setTitleTextKey("after_sales_retoure_primary_picker_title")

        val firstSpinner = binding.firstSpinner
        if ((afterSalesInterface as AfterSalesActivity?)?.processType == AfterSalesType.REPAIR) {
            firstSpinner.setTitleTextKey("after_sales_repair_request_secondary_picker_title")
            firstSpinner.setSpinnerData(
                    listOf(
                            LocalizationManager.localize("common_yes").toString(),
                            LocalizationManager.localize("common_no").toString()
                    )
            )
        } else {
            firstSpinner.setTitleTextKey("after_sales_retoure_secondary_picker_title")
            firstSpinner.setSpinnerData(
                    ProcessingType.entries.map {
                        LocalizationManager.localize(it.localizationKey).toString()
                    }
            )
        }

        val thirdSpinner = binding.thirdSpinner
        thirdSpinner.setTitleTextKey("after_sales_complaint_tertiary_picker_title")
        thirdSpinner.setSpinnerData(
                listOf(
                        LocalizationManager.localize("common_yes").toString(),
                        LocalizationManager.localize("common_no").toString()
                )
        )
        // Like the two visibility calls below, this compares against the process type, so a null
        // interface or type hides all three optional fields.
        ViewUtils.setVisible(
                thirdSpinner,
                (afterSalesInterface as AfterSalesActivity?)?.processType == AfterSalesType.COMPLAINT
        )

        val detailText = binding.detailText
        detailText.setTitleTextKey("after_sales_serial_number_title")
        ViewUtils.setVisible(
                detailText,
                (afterSalesInterface as AfterSalesActivity?)?.processType == AfterSalesType.REPAIR
        )

        val commentText = binding.commentText
        commentText.setTitleTextKey("after_sales_accessories_title")
        ViewUtils.setVisible(
                commentText,
                (afterSalesInterface as AfterSalesActivity?)?.processType == AfterSalesType.REPAIR
        )

        binding.noteText.setTitleTextKey("after_sales_details_and_error_description_title")

        afterSalesInterface?.let {
            val activity = it as AfterSalesActivity
            val viewModel = activity.viewModel
            val complaintType = ComplaintType.fromAfterSalesType(activity.processType)
            // Load the return reasons for the current process type in the background
            // and fill the reason picker once they arrive.
            val returnReasonsData = MutableLiveData<List<ReturnReason>>()
            // The coroutine runs in the view model's scope and can finish after this view is gone;
            // postValue hands the list to the main thread, and the observer below only delivers
            // while viewLifecycleOwner is active.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                returnReasonsData.postValue(viewModel.fetchReturnReasons(complaintType))
            }
            returnReasonsData.observe(viewLifecycleOwner) { reasons ->
                returnReasons = reasons
                binding.secondSpinner.setSpinnerData(
                        reasons.map { line -> line.title }
                )
            }
        }

        return binding.scrollView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding drops references to the destroyed views; the getters throw from
        // here on.
        _binding = null
    }

    companion object {
        /** The reasons step's submit moves the process on from step 1. */
        @JvmStatic
        fun goToFirstStep(fragment: AfterSalesSelectReasonsFragment, view: View) {
            (fragment.afterSalesInterface as AfterSalesActivity?)?.handleNext(1)
        }

    }
}
