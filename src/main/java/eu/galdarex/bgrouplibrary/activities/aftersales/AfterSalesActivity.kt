/*
 * Runs a five-page after-sales flow for a return, complaint or repair in a ViewPager2 where
 * swiping is turned off, so pages change only through goToPage, goToStep and navigateBack. For
 * each page, handleNext reads the fragment's input and writes it into the shared
 * UpdateAfterSalesProcessData inside processData. It then launches a view-model call on the IO
 * dispatcher and posts the result to a new LiveData, which a result callback observes. The loading
 * LiveData is set true before each request. createProcess, called at the end of onCreate, starts
 * the process; later steps need processData to already hold a code.
 */
package eu.galdarex.bgrouplibrary.activities.aftersales

import aftersales.SelectArticlePagerAdapter

import app.aftersales.AfterSalesArgumentProvider
import app.aftersales.AfterSalesDialogListener
import app.aftersales.AfterSalesInterface
import app.aftersales.AfterSalesResultCallback
import app.aftersales.AfterSalesState
import app.aftersales.AfterSalesType
import app.aftersales.DispatchingPageCallback

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2

import app.callbacks.BaseToolbarActivity

import app.product.related.DispatchLambda

import com.google.android.material.appbar.AppBarLayout

import app.binding.TabContainerBinding
import app.binding.ViewDelegate

import app.binding.AfterSalesPagerBinding as AfterSalesBinding

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.aftersales.AfterSalesArticle
import eu.galdarex.bgrouplibrary.data.aftersales.ComplaintType
import eu.galdarex.bgrouplibrary.data.aftersales.PackageType
import eu.galdarex.bgrouplibrary.data.aftersales.PickUpType
import eu.galdarex.bgrouplibrary.data.aftersales.ProcessingType
import eu.galdarex.bgrouplibrary.data.aftersales.UpdateAfterSalesProcessData
import eu.galdarex.bgrouplibrary.data.aftersales.request.RepairEntryRequestBody
import com.calvitro.mobile.lib.commerce.data.user.Address
import eu.galdarex.bgrouplibrary.fragments.aftersales.AfterSalesConfirmationFragment
import eu.galdarex.bgrouplibrary.fragments.aftersales.AfterSalesSelectArticleFragment
import eu.galdarex.bgrouplibrary.fragments.aftersales.AfterSalesSelectReasonsFragment
import eu.galdarex.bgrouplibrary.fragments.aftersales.AfterSalesSelectSendOptionsFragment
import eu.galdarex.bgrouplibrary.fragments.aftersales.AfterSalesSummaryFragment
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar
import eu.galdarex.bgrouplibrary.views.DepartmentView

import java.util.Date
import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.joda.time.LocalDate

import eu.galdarex.bgrouplibrary.utils.ViewUtils

import app.common2.CommonUtils
import app.util2.AppUtils

import viewmodels.AfterSalesViewModel

import androidx.viewbinding.ViewBindings as ViewLookup

/**
 * Implements AfterSalesInterface, which each fragment receives in the fragments list, so
 * handleNext and navigateBack are reached from the pages.
 */
class AfterSalesActivity : BaseToolbarActivity(), AfterSalesInterface {
    lateinit var binding: AfterSalesBinding
    lateinit var viewModel: AfterSalesViewModel

    /**
     * Each value is computed on first access and then cached. The processType and orderNumber
     * getters cast it, so a value of the wrong type throws ClassCastException at the first read,
     * not when the activity is created.
     */
    private val processTypeDelegate = lazy { AfterSalesArgumentProvider(this, 0).invoke() }
    private val orderNumberDelegate = lazy { AfterSalesArgumentProvider(this, 1).invoke() }

    val processType: AfterSalesType
        get() = processTypeDelegate.value as AfterSalesType
    private val orderNumber: String
        get() = orderNumberDelegate.value as String

    /**
     * Starts with a fresh AfterSalesState, so value is non-null unless null is posted later;
     * handleNext mutates the nested processData object in place.
     */
    val processData = MutableLiveData(AfterSalesState())
    /**
     * Written only through setLoading and observed from onCreate.
     */
    private val loading = MutableLiveData(false)

    /**
     * The list order is a contract: index i is pager page i and also the currentPage value
     * handleNext switches on. needsArticleReturn and handleNext cast by fixed index, so reordering
     * breaks those casts.
     */
    val fragments = listOf(
            AfterSalesSelectArticleFragment().apply { afterSalesInterface = this@AfterSalesActivity },
            AfterSalesSelectReasonsFragment().apply { afterSalesInterface = this@AfterSalesActivity },
            AfterSalesSelectSendOptionsFragment().apply { afterSalesInterface = this@AfterSalesActivity },
            AfterSalesSummaryFragment().apply { afterSalesInterface = this@AfterSalesActivity },
            AfterSalesConfirmationFragment().apply { afterSalesInterface = this@AfterSalesActivity }
    )

    fun getLayoutResId() = 0

    override fun getContainerId(): Int = R.id.after_sales_loading

    /**
     * The when is exhaustive over the three AfterSalesType values, so adding a type forces a new
     * branch here.
     */
    override fun getToolbarTitle(): String = when (processType) {
        AfterSalesType.RETOURE -> LocalizationManager.localize("after_sales_action_retoure_title").toString()
        AfterSalesType.COMPLAINT -> LocalizationManager.localize("after_sales_action_complaint_title").toString()
        AfterSalesType.REPAIR -> LocalizationManager.localize("after_sales_action_repair_request_title").toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = inflateBinding()
        viewBinding = binding

        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        // The !! throws if no support action bar is installed by the time super.onCreate returns.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.bgr_ic_close)

        viewModel = ViewDelegate(this).createViewModel(AfterSalesViewModel::class.java)

        // Registered before createProcess sets loading, so the first true value is observed.
        loading.observe(this, Observer(AfterSalesResultCallback(this, 4)))

        binding.pager.adapter = SelectArticlePagerAdapter(this, fragments)
        // With swiping off, the page-2 skip for complaints cannot be bypassed by a user gesture.
        binding.pager.isUserInputEnabled = false

        binding.pager.registerOnPageChangeCallback(DispatchingPageCallback(this, 0))
        AppUtils.disableClipAndApplyInsets(binding.root)

        // Must stay after viewModel is created and the loading observer is registered, because
        // createProcess uses both.
        createProcess()
    }

    // Inflates the layout and binds its required views; fails if one of them is missing.
    private fun inflateBinding(): AfterSalesBinding {
        // Inflated without a parent; setContentView in onCreate attaches the root.
        val view = layoutInflater.inflate(R.layout.activity_after_sales, null, false)
        // missingId always holds the ID of the view being checked, so the exception names the
        // first missing one; for example, if only the toolbar is absent, the message names
        // R.id.toolbar.
        var missingId = R.id.app_bar_layout
        if (ViewLookup.findChildViewById<AppBarLayout>(view, R.id.app_bar_layout) != null) {
            missingId = R.id.after_sales_loading
            val loadingView = ViewLookup.findChildViewById<View>(view, R.id.after_sales_loading)
            if (loadingView != null) {
                val loadingBinding = TabContainerBinding(loadingView as FrameLayout, 6)
                missingId = R.id.toolbar
                if (ViewLookup.findChildViewById<AdvancedToolbar>(view, R.id.toolbar) != null) {
                    missingId = R.id.toolbarDepartment
                    if (ViewLookup.findChildViewById<DepartmentView>(view, R.id.toolbarDepartment) != null) {
                        missingId = R.id.after_sales_pager
                        val pager = ViewLookup.findChildViewById<ViewPager2>(view, R.id.after_sales_pager)
                        if (pager != null) {
                            // The app bar, toolbar and department view are only checked for
                            // presence; the binding keeps just the root, the loading container and
                            // the pager.
                            return AfterSalesBinding(view as FrameLayout, loadingBinding, pager)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setLoading(value: Boolean) {
        // postValue works from any thread, but if several values are posted before the main thread
        // runs, observers see only the last one.
        loading.postValue(value)
    }

    /**
     * Does nothing when the state is null. Otherwise it swaps the nested data on the existing
     * state and reposts that same instance so that observers are notified.
     */
    fun setProcessData(processData: UpdateAfterSalesProcessData) {
        val previousProcessData = this.processData.value

        if (previousProcessData != null) {
            previousProcessData.processData = processData
            this.processData.postValue(previousProcessData)
        }
    }

    fun goToPage(index: Int) {
        binding.pager.setCurrentItem(index, true)
    }

    /**
     * Maps a finished step to the page that follows it. Example: after step 1 of a complaint where
     * the article is not sent back, this goes to page 3 and skips send options on page 2. Any
     * index outside 0–3 returns to page 0.
     */
    fun goToStep(index: Int) {
        when (index) {
            0 -> {
                goToPage(1)
            }
            1 -> {
                if (needsArticleReturn()) {
                    goToPage(3)
                } else {
                    goToPage(2)
                }
            }
            2 -> {
                goToPage(3)
            }
            3 -> {
                goToPage(4)
            }
            else -> {
                goToPage(0)
            }
        }
    }

    /**
     * True only for complaints where the reasons fragment reports that the user will not send the
     * article back; goToStep and navigateBack both use it to skip page 2.
     */
    fun needsArticleReturn(): Boolean {
        if (processType != AfterSalesType.COMPLAINT) {
            return false
        }

        val reasonsFragment = fragments[1] as AfterSalesSelectReasonsFragment

        return !reasonsFragment.userWillSendBackArticle()
    }

    override fun handleNext(currentPage: Int) {
        val processData = processData
        val fragments = fragments

        when (currentPage) {
            0 -> {
                val selectArticleFragment: AfterSalesSelectArticleFragment = fragments[0] as AfterSalesSelectArticleFragment
                val afterSalesArticles: List<AfterSalesArticle> = selectArticleFragment.getAfterSalesArticles()

                // Returns without setting loading when no process code exists yet, for example
                // before createProcess's result has been stored.
                val code = processData.value?.processData?.code ?: return

                setLoading(true)

                // A new LiveData is created per request and observed with this activity as owner.
                // The coroutine runs in viewModelScope, so it is not cancelled when the activity
                // is destroyed.
                val data = MutableLiveData<Any?>()
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    data.postValue(viewModel.submitArticles(code, afterSalesArticles))
                }
                val c0 = AfterSalesResultCallback(this, 0)

                data.observe(this, Observer(c0))

            }
            1 -> {
                val selectReasonsFragment: AfterSalesSelectReasonsFragment = fragments[1] as AfterSalesSelectReasonsFragment

                val complaintReasons: String = selectReasonsFragment.getSelectedComplaintReasons()
                val processingType: ProcessingType = selectReasonsFragment.getProcessingType()
                val comment: String = selectReasonsFragment.getUserComment()

                // The comment is mandatory for every process type and is checked before any
                // request starts.
                if (comment.isBlank()) {
                    CommonUtils.showDialog(this, LocalizationManager.localize("after_sales_mandatory_field_missing").toString(), null, null)
                    return
                }

                if (processType == AfterSalesType.REPAIR) {
                    setLoading(true)

                    // The !! throws NullPointerException when the process has no code.
                    val afterSalesCode = processData.value?.processData?.code!!
                    val isWarrantyRepair = selectReasonsFragment.isWarrantyRepair()
                    val repairedOnce = selectReasonsFragment.hasBeenRepairedOnce()
                    val serialNumber = selectReasonsFragment.getSerialNumber()
                    val accessoryParts = selectReasonsFragment.getAccessoryParts()

                    val repairRequestBody: RepairEntryRequestBody = RepairEntryRequestBody(
                            afterSalesCode,
                            isWarrantyRepair,
                            repairedOnce,
                            serialNumber,
                            comment,
                            accessoryParts
                    )

                    val repairEntry = MutableLiveData<Any?>()
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        repairEntry.postValue(viewModel.repairEntry(repairRequestBody))
                    }
                    val c6 = AfterSalesResultCallback(this, 6)

                    repairEntry.observe(this, Observer(c6))
                } else {
                    // The fields are written into the shared object before the request, so they
                    // stay set even if the update fails.
                    val processData = processData.value?.processData
                    processData?.let {
                        it.complaintReasonIdentifier = complaintReasons
                        it.processingType = processingType
                        it.usersComment = comment
                    }

                    // When processData is null, no request is sent and loading is left unchanged.
                    processData?.let {
                        setLoading(true)

                        val data = MutableLiveData<Any?>()
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            data.postValue(viewModel.updateAfterSalesProcess(it))
                        }
                        val c7 = AfterSalesResultCallback(this, 7)

                        data.observe(this, Observer(c7))
                    }
                }
            }
            2 -> {
                val selectSendOptionsFragment: AfterSalesSelectSendOptionsFragment = fragments[2] as AfterSalesSelectSendOptionsFragment

                val pickUpType: PickUpType = selectSendOptionsFragment.pickUpType
                val packageType: PackageType = selectSendOptionsFragment.packageType
                val packageCount: Int = selectSendOptionsFragment.packageCount
                val packageWeight: Int = selectSendOptionsFragment.packageWeight
                val pickUpDate = selectSendOptionsFragment.pickUpDate
                val pickUpAddress: Address? = selectSendOptionsFragment.selectedPickUpAddress

                // Only a count of exactly zero is rejected here; the dialog ends the step before
                // any field is written.
                if (packageCount == 0) {
                    CommonUtils.showDialog(this, LocalizationManager.localize("after_sales_input_number_too_small").toString(), null, null)
                    return
                }

                val processData = processData.value?.processData

                processData?.let {
                    it.pickupType = pickUpType
                    it.packageType = packageType
                    it.numberOfPackages = packageCount
                    it.packageWeight = packageWeight

                    // Start of the pick-up day in the default time zone, handling DST gaps and overlaps.
                    val day = pickUpDate.dayOfMonth
                    // The java.util.Date constructor takes years counted from 1900 and zero-based
                    // months, so a LocalDate with year Y and month 3 becomes Date(Y - 1900, 2,
                    // day).
                    val year = pickUpDate.year - 1900
                    val month = pickUpDate.monthOfYear - 1

                    // This is local midnight; if that time falls in a DST gap, the Date can map to
                    // the previous calendar day, which the compareTo check below detects.
                    var pickUpDateAsDate = Date(year, month, day)
                    var calculatedDate = LocalDate.fromDateFields(pickUpDateAsDate)

                    if (calculatedDate.compareTo(pickUpDate) < 0) {
                        // Moves forward one hour at a time until the local date reaches the
                        // pick-up day.
                        while (!calculatedDate.equals(pickUpDate)) {
                            val timestamp = pickUpDateAsDate.getTime()

                            // we need to increment
                            pickUpDateAsDate = Date(timestamp + 3600000L)

                            calculatedDate = LocalDate.fromDateFields(pickUpDateAsDate)
                        }


                        // Date.date is the day of the month. This steps back one second at a time
                        // until the instant leaves the pick-up day.
                        while (pickUpDateAsDate.date == day) {
                            val timestamp = pickUpDateAsDate.getTime()
                            pickUpDateAsDate = Date(timestamp - 1000)
                        }

                        // Moving forward one second lands on the first whole second of the pick-up
                        // day.
                        pickUpDateAsDate = Date(pickUpDateAsDate.time + 1000)
                    } else if (calculatedDate.equals(pickUpDate)) {
                        // In zones without DST, dstSavings is 0, so the shifted instant equals the
                        // original one and nothing changes. If the constructed Date fell after the
                        // pick-up day, neither branch runs and it is kept as is.
                        val timeShiftMs = TimeZone.getDefault().dstSavings
                        val timestamp = pickUpDateAsDate.getTime()

                        val shiftTimestamp = Date(timestamp - timeShiftMs)

                        // The earlier instant is used only when it still falls on the pick-up day.
                        if (shiftTimestamp.date == day) {
                            pickUpDateAsDate = shiftTimestamp
                        }
                    }
                    // block end

                    it.pickupDate = pickUpDateAsDate.time
                    // pickUpAddress may be null and is stored as is.
                    it.pickupAddress = pickUpAddress
                }

                processData?.let {
                    setLoading(true)

                    val data = MutableLiveData<Any?>()
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        data.postValue(viewModel.updateAfterSalesProcess(it))
                    }
                    // Unlike the other steps, this result is handled by a DispatchLambda that
                    // receives the current page, here 2.
                    val c1 = DispatchLambda(this, currentPage, 1)

                    data.observe(this, Observer { c1(it) })
                }
            }
            3 -> {
                setLoading(true)

                // The !! throws NullPointerException when the process has no code.
                val code: String = processData.value?.processData?.code!!

                val data = MutableLiveData<Any?>()
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    data.postValue(viewModel.submitReturn(code))
                }
                val c5 = AfterSalesResultCallback(this, 5)

                data.observe(this, Observer(c5))
            }
            4 -> {
                // The confirmation page sends no request and just closes the activity.
                finish()
            }
        }
    }

    /**
     * On page 0, asks before aborting, and the positive button's listener handles confirmation.
     * From page 3, when page 2 was skipped, it jumps straight back to page 1 without animation,
     * mirroring goToStep. Every other page goes back one.
     */
    override fun navigateBack() {

        if (binding.pager.currentItem == 0) {
            AlertDialog.Builder(this, R.style.BsToolbarDialog)
                    .setTitle(LocalizationManager.localize("after_sales_abort_process_dialog_title").toString())
                    .setMessage(LocalizationManager.localize("after_sales_abort_process_dialog_message").toString())
                    .setPositiveButton(LocalizationManager.localize("common_yes").toString(),
                            AfterSalesDialogListener(this, 0))
                    .setNegativeButton(LocalizationManager.localize("common_no").toString(), null)
                    .show()
        } else if (binding.pager.currentItem == 3 && needsArticleReturn()) {
            binding.pager.setCurrentItem(1, false)
        } else {
            binding.pager.setCurrentItem(binding.pager.currentItem - 1, true)
        }
    }

    fun createProcess() {
        setLoading(true)

        // Reading orderNumber and complaintType before launch keeps the activity's lazy properties
        // from being first read on the IO thread.
        val orderNumber = orderNumber
        val complaintType = ComplaintType.fromAfterSalesType(processType)
        val data = MutableLiveData<Any?>()
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            data.postValue(viewModel.createProcess(orderNumber, complaintType))
        }
        val c3 = AfterSalesResultCallback(this, 3)

        data.observe(this, Observer(c3))
    }

    fun showError(message: String?) {
        // The message, when given, becomes the dialog title; null falls back to the localized
        // generic error text.
        val title: String = message ?: LocalizationManager.localize("common_error").toString()

        CommonUtils.showDialog(
                this,
                title,
                AfterSalesDialogListener(this, 1),
                AfterSalesDialogListener(this, 2))
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}
