/*
 * Collects the shipping choices for an after-sales return: return type, package type, weight,
 * package count, pickup date and pickup address. onCreateView builds the binding, loads the return
 * types from the company's after-sales settings, fills both spinners and starts an address load
 * through the host activity. Spinner picks, the date dialog and address taps update the fragment's
 * fields and then call updateUI or resetAddressAdapterData to redraw. The host reads the results
 * through the public getters, which need the view to exist. afterSalesInterface must be set before
 * onCreateView, or no addresses are loaded and submit does nothing.
 */
package eu.galdarex.bgrouplibrary.fragments.aftersales

import app.cart.ui.AddressAdapter
import app.cart.ui.AfterSalesAddressItem
import app.aftersales.AfterSalesInterface
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.AfterSalesBinding
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.address.AddressActivity
import eu.galdarex.bgrouplibrary.activities.aftersales.AfterSalesActivity
import eu.galdarex.bgrouplibrary.data.aftersales.AfterSalesSettings
import eu.galdarex.bgrouplibrary.data.aftersales.PackageType
import eu.galdarex.bgrouplibrary.data.aftersales.PickUpType
import com.calvitro.mobile.lib.commerce.data.user.Address
import com.calvitro.mobile.lib.commerce.data.user.AddressList
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.BernerSpinner
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.aftersales.AfterSalesDateText
import eu.galdarex.bgrouplibrary.views.aftersales.AfterSalesFreeText
import eu.galdarex.bgrouplibrary.views.localization.ImageButtonLocalizable
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton
import eu.galdarex.bgrouplibrary.views.order.BgroupDatePicker
import eu.galdarex.bgrouplibrary.views.order.BgroupDatePickerData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import app.util2.AppUtils
import app.ui.items.IconPosition

import app.cart.ui.AddressActionListener

/**
 * Every getter that reads binding, and updateUI, works only between onCreateView and
 * onDestroyView. pickUpType and updateUI also need returnTypeList, which onCreateView sets.
 */
class AfterSalesSelectSendOptionsFragment : Fragment() {
    private var _binding: AfterSalesBinding? = null
    /**
     * Throws a NullPointerException before onCreateView or after onDestroyView, because _binding
     * is null then.
     */
    val binding: AfterSalesBinding get() = _binding!!
    /**
     * Created on first use, in onCreateView. The listener only handles selection; delete and error
     * callbacks are no-ops here.
     */
    private val addressAdapter by lazy {
        AddressAdapter().apply { listener = object : AddressActionListener {
            override fun onAddressAction(address: Address, notChangeable: Boolean) {
            // Stores the tapped address and rebuilds the whole list, so the selected flag moves
            // from the old item to this one.
            selectedAddress = address
            resetAddressAdapterData()
            }

            override fun onAddressDelete(address: Address) {}

            override fun showError(message: String) {}
        } }
    }
    @JvmField
    var addresses: AddressList? = null
    @JvmField
    var selectedReturnTypeID = 0
    @JvmField
    var selectedAddress: Address? = null

    lateinit var returnTypeList: List<PickUpType>

    /**
     * Defaults to tomorrow, relative to the device's date when the fragment is created. Only the
     * date dialog changes it.
     */
    var pickUpDate: LocalDate = LocalDate().plusDays(1)
        private set
    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment reaches STARTED.
     */
    private val newAddressResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // Reload the list after a new address was saved
            if (result.resultCode == Activity.RESULT_OK) {
                loadAddresses()
            }
        }
    @JvmField
    var afterSalesInterface: AfterSalesInterface? = null

    /**
     * Does nothing when afterSalesInterface is null. Otherwise the interface must be an
     * AfterSalesActivity whose process data has a code, or the cast or the !! throws.
     */
    private fun loadAddresses() {
        afterSalesInterface?.let {
            val activity = (it as AfterSalesActivity)
            val afterSalesViewModel = activity.viewModel
            val code = activity.processData.value?.processData?.code!!
            val addressesLiveData = MutableLiveData<AddressList>()
            // getAddresses runs on the IO dispatcher. postValue hands the result to the main
            // thread, where the observer below applies it.
            afterSalesViewModel.viewModelScope.launch(Dispatchers.IO) {
                addressesLiveData.postValue(afterSalesViewModel.getAddresses(code))
            }
            // Observing with viewLifecycleOwner stops updates once the view is destroyed. Each
            // call builds a new LiveData, so a reload after adding an address gets its own
            // observer.
            addressesLiveData.observe(viewLifecycleOwner) { addressList ->
                addresses = addressList
                resetAddressAdapterData()
            }
        }
    }

    /**
     * Wraps each loaded address in an item flagged by id match with selectedAddress. When nothing
     * has been loaded yet, it sends an empty list to the adapter.
     */
    fun resetAddressAdapterData() {
        val list = addresses?.let { addressList ->
            addressList.addresses.map { address ->
                AfterSalesAddressItem(address, address.id == selectedAddress?.id)
            }
        } ?: emptyList()
        this.addressAdapter.enqueueList(list)
    }

    /**
     * Opens the picker at the current pickUpDate. Only the submit button commits a new date, so
     * closing the dialog any other way keeps the old one.
     */
    private fun showDatePickerDialog() {
        val builder = AlertDialog.Builder(requireContext())

        val parent = LayoutInflater.from(context)
        val dialogViews: View = parent.inflate(R.layout.dialog_date_picker, null)
        val datePicker = dialogViews.findViewById<BgroupDatePicker>(R.id.date_picker)
        val lsnPickUpDate = pickUpDate

        val data = BgroupDatePickerData(lsnPickUpDate.year, lsnPickUpDate.monthOfYear, lsnPickUpDate.dayOfMonth)
        datePicker.init(data, null)

        val okButton = dialogViews.findViewById<SimpleProgressButton>(R.id.btn_submit)

        builder.setView(dialogViews)
            .setTitle(LocalizationManager.localize("after_sales_select_pickup_date_submit").toString())
        val dialog = builder.create()

        // Joda months run from 1 to 12, so the picker's zero-based month is shifted by one before
        // the LocalDate is built.
        okButton.setOnClickListener {
            // The picker's month is zero-based
            pickUpDate = LocalDate(datePicker.year, datePicker.month + 1, datePicker.dayOfMonth)
            updateUI()
            dialog.dismiss()
        }

        dialog.show()
    }

    fun updateUI() {
        // Date and address selection only apply to return types that are picked up
        val isVisible = when (returnTypeList[selectedReturnTypeID]) {
            PickUpType.PICKUP, PickUpType.SALES_REP_PICKUP -> true
            else -> false
        }


        // Hides the date field, its description, the address list and the new-address button
        // together for other return types. The stored date and address are kept either way.
        AppUtils.setVisibleOrGoneForAll(isVisible, listOf<View>(binding.dateText, binding.descriptionText, binding.recyclerView, binding.backButton))


        // The picked day 5 of month 3 prints as "05.03" followed by the four-digit year.
        val dateTimeFormatter = DateTimeFormat.forPattern("dd.MM.yyyy")
        binding.dateText.setText(dateTimeFormatter.print(pickUpDate))

    }

    val pickUpType: PickUpType
        get() = returnTypeList[selectedReturnTypeID]

    val packageType: PackageType
        get() {
            // Works because firstSpinner is filled from PackageType.entries in the same order, so
            // a position maps straight to an entry.
            val selectedIndex = binding.firstSpinner.selectedItemPosition
            val list = PackageType.entries
            return list[selectedIndex]
        }

    val packageWeight: Int
        get() {
            val weight = binding.noteText.text

            // Any text that is not a plain integer, including empty input or "12kg", gives 0.
            return weight.toIntOrNull() ?: 0
        }

    val packageCount: Int
        get() {
            val counterString = binding.commentText.text
            // Same rule as packageWeight: non-numeric or empty text gives 0.
            return counterString.toIntOrNull() ?: 0
        }

    /**
     * Null until an address is tapped. Loading addresses does not choose one by default.
     */
    val selectedPickUpAddress: Address?
        get() = selectedAddress

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_after_sales_select_send_options, container, false)
        // Each required view is looked up by id. A missing view throws with that id's resource
        // name, so layout changes fail here and not later.
        val addressList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.address_list)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.address_list))
        val btnAddNewAddress = ViewBindings.findChildViewById<ImageButtonLocalizable>(view, R.id.btn_add_new_address)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_add_new_address))
        val btnSubmit = ViewBindings.findChildViewById<SimpleProgressButton>(view, R.id.btn_submit)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_submit))
        val etPackageCount = ViewBindings.findChildViewById<AfterSalesFreeText>(view, R.id.et_package_count)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.et_package_count))
        val etPickUpDate = ViewBindings.findChildViewById<AfterSalesDateText>(view, R.id.et_pick_up_date)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.et_pick_up_date))
        val etWeight = ViewBindings.findChildViewById<AfterSalesFreeText>(view, R.id.et_weight)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.et_weight))
        // The two title views are checked for presence but not kept.
        ViewBindings.findChildViewById<TextViewFont>(view, R.id.package_title)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.package_title))
        val spinnerPackageType = ViewBindings.findChildViewById<BernerSpinner>(view, R.id.spinner_package_type)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.spinner_package_type))
        val spinnerReturnType = ViewBindings.findChildViewById<BernerSpinner>(view, R.id.spinner_return_type)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.spinner_return_type))
        ViewBindings.findChildViewById<TextViewFont>(view, R.id.title_return_type)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title_return_type))
        val tvChooseAddressText = ViewBindings.findChildViewById<TextViewFont>(view, R.id.tv_choose_address_text)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_choose_address_text))
        // The layout's root must be a NestedScrollView, or this cast throws.
        val root = view as NestedScrollView
        _binding = AfterSalesBinding(root, addressList, btnAddNewAddress, btnSubmit, etPackageCount, etPickUpDate, etWeight, spinnerPackageType, spinnerReturnType, tvChooseAddressText)

        val company = CompanyRepository.getInstance(requireContext()).company
        val afterSalesSettings = company.afterSalesSettings

        // Must be set before the spinner listener or updateUI runs, since both index into it.
        returnTypeList = AfterSalesSettings.getListOfReturnTypes(afterSalesSettings)


        // Hands the send options (step 2) to the host activity, which stores them and moves on.
        // The cast requires the interface to be an AfterSalesActivity.
        binding.submitButton.setOnClickListener {
            afterSalesInterface?.let {
                (it as AfterSalesActivity).handleNext(2)
            }
        }

        binding.secondSpinner.setTitleTextKey("after_sales_return_type")

        // Spinner labels follow returnTypeList's order, so a selected position doubles as
        // selectedReturnTypeID.
        val returnTypesList = this.returnTypeList
        val returnTypesStringsList = ArrayList<String>(returnTypesList.size)
        for (type in returnTypesList) {
            returnTypesStringsList.add(LocalizationManager.localize(type.localizationKey).toString())
        }

        binding.secondSpinner.setSpinnerData(returnTypesStringsList)
        binding.secondSpinner.setOnItemSelectedListener(object : android.widget.AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: android.widget.AdapterView<*>?, view: View?, position: Int, id: Long) {
            // Changing the return type shows or hides the pickup controls straight away through
            // updateUI.
            selectedReturnTypeID = position
            updateUI()
            }

            override fun onNothingSelected(parent: android.widget.AdapterView<*>?) {}
        })

        binding.firstSpinner.setTitleTextKey("after_sales_packaging_type")

        // The label order here must stay the same as PackageType.entries, because packageType maps
        // the spinner position back by index.
        val packageTypesList = PackageType.entries
        val packageTypesStringsList = ArrayList<String>(packageTypesList.size)
        for (type in packageTypesList) {
            packageTypesStringsList.add(LocalizationManager.localize(type.localizationKey).toString())
        }

        binding.firstSpinner.setSpinnerData(packageTypesStringsList)

        binding.dateText.setOnClickListeners {
            showDatePickerDialog()
        }
        val recyclerView = binding.recyclerView
        recyclerView.adapter = addressAdapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())


        // Numeric input
        binding.commentText.getEditText().inputType = 2
        binding.noteText.getEditText().inputType = 2


        val newAddressButton = binding.backButton
        newAddressButton.setIconSize(16)
        newAddressButton.setTextAppearance(R.style.Product_Productlines_Header_Sub)
        newAddressButton.setIconPosition(IconPosition.RIGHT)

        val localizedText = LocalizationManager.localize("after_sales_new_address").toString()
        val spannableString = SpannableString(localizedText)
        // Underlines the whole localized text, from index 0 to its length.
        spannableString.setSpan(UnderlineSpan(), 0, localizedText.length, 0)
        newAddressButton.setText(spannableString)
        newAddressButton.setColorFilter(ContextCompat.getColor(requireContext(), R.color.blue_text_color))
        newAddressButton.setOnClickListener {
            val context = requireContext()
            // Opens AddressActivity in add mode with a fresh address. A RESULT_OK return triggers
            // newAddressResultLauncher, which reloads the list.
            val address = Address(false, false)
            val intent = Intent(context, AddressActivity::class.java)
            intent.putExtra("extra.mode", "ADD")
            intent.putExtra("extra.address", address)
            newAddressResultLauncher.launch(intent)
        }




        // Runs after the adapter is attached, so loaded addresses have somewhere to show. The
        // synchronous updateUI below sets visibility and the date text before the load finishes.
        this.loadAddresses()

        updateUI()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references, since the fragment can outlive its view. Binding-based
        // getters throw after this.
        _binding = null
    }

    companion object
}
