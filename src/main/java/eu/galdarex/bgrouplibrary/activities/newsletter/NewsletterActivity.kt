/*
 * Runs the newsletter sign-up and preference form. onCreate inflates the layout through the
 * overridable inflateBinding and copies its views into lateinit fields with bindViews. It gets a
 * NewsletterRepositoryHolder and a UserDataViewModel through ViewDelegate. It then attaches
 * NewsletterCallback observers to the user data and to a primary-account load started on the IO
 * dispatcher. The two progress buttons and the salutation field get NewsletterClickListener
 * instances that differ only by their integer argument. The fields are valid only once bindViews
 * has run, so every step that touches them comes after it.
 */
package eu.galdarex.bgrouplibrary.activities.newsletter

import app.login.mfa.UserDataViewModel
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.BaseActivity as BaseBindingActivity
import app.binding.CheckoutFormBinding
import app.binding.LoadingBinding
import app.binding.ProductPageBinding
import app.binding.TabContainerBinding
import app.binding.ViewDelegate
import com.google.android.material.appbar.AppBarLayout
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar
import eu.galdarex.bgrouplibrary.views.DepartmentView
import eu.galdarex.bgrouplibrary.views.EditTextFont
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable
import eu.galdarex.bgrouplibrary.adapter.newsletter.InterestState
import observers.ChangeListener
import app.newsletter.LoadPrimaryAccountTask
import app.newsletter.NewsletterRepositoryHolder
import app.newsletter2.GenderInterestsFactory
import app.newsletter2.NewsletterCallback
import app.newsletter2.NewsletterClickListener
import app.ui2.SalutationAdapter
import selection.SalutationItemClickListener
import app.callbacks3.SwitchedSupplier
import app.util2.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBinding as LayoutBinding
import app.ui.util.BaseDecoder

/**
 * Open, with inflateBinding and bindViews open too, so a subclass can swap the layout. bindViews
 * casts to CheckoutFormBinding, so a subclass that overrides only inflateBinding must still return
 * that type.
 */
open class NewsletterActivity : BaseBindingActivity() {

    /**
     * Assigned in onCreate. The account load runs in this holder's viewModelScope, so that
     * coroutine is cancelled when the view model is cleared.
     */
    lateinit var viewModel: NewsletterRepositoryHolder

    /**
     * Each lateinit view field from here on is set in bindViews; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tvHeader: TextViewFont
    lateinit var headerContainer: View
    lateinit var formContainer: View
    lateinit var rvInterest: RecyclerView
    lateinit var btnSubscribeNewsletter: SimpleProgressButton
    lateinit var btnUpdateNewsletterPreferences: SimpleProgressButton
    lateinit var cbNewsletter: AppCompatCheckBox
    lateinit var tvDescription: TextViewLocalizable
    /**
     * The JVM getter is renamed because the explicit getProgressLayout() below would otherwise
     * clash with the property's generated getter.
     */
    @get:JvmName("progressLayoutView")
    lateinit var progressLayout: View
    lateinit var tvSalutationLabel: TextViewFont
    /**
     * Renamed for the same reason, to avoid a clash with getEtSalutation().
     */
    @get:JvmName("etSalutationView")
    lateinit var etSalutation: AppCompatAutoCompleteTextView
    lateinit var tvPrivacy: TextViewFont
    lateinit var etFirstName: EditTextFont
    lateinit var etLastName: EditTextFont
    lateinit var etEmail: EditTextFont
    lateinit var etCompany: EditTextFont
    lateinit var etPhone: EditTextFont
    lateinit var tvFooter: TextViewLocalizable
    lateinit var scrollView: ScrollView

    /**
     * Created on the first read in onCreate and cast to InterestState, which has to be a
     * RecyclerView adapter for the assignment there to compile.
     */
    private val interestAdapter = lazy(GenderInterestsFactory.INTERESTS)

    val preferenceAdapter = lazy(GenderInterestsFactory.GENDERS)

    /**
     * The lazy delegate builds it once, so getSalutationAdapter returns the same instance on every
     * call.
     */
    private val salutationAdapter = lazy(SwitchedSupplier(this, 19))

    /**
     * Views are looked up one by one, so a missing id fails at once with its resource name instead
     * of showing up later as a null view.
     */
    open fun inflateBinding(): LayoutBinding {
        val rootView = layoutInflater.inflate(R.layout.activity_newsletter, null, false)

        // Required views are checked in layout order; the first missing one is reported.
        return run {
            // appBarLayout, content, toolbar, toolbarDepartment and the five tv_newsletter_label
            // views are only checked for presence and never stored.
            BaseDecoder.findDescendantView(rootView, R.id.appBarLayout) as AppBarLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131427460)}")
            val submitButton = BaseDecoder.findDescendantView(rootView, R.id.btnSubscribeNewsletter) as SimpleProgressButton? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131427565)}")
            val cancelButton = BaseDecoder.findDescendantView(rootView, R.id.btnUpdateNewsletterPreferences) as SimpleProgressButton? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131427569)}")
            val termsCheckBox = BaseDecoder.findDescendantView(rootView, R.id.cbNewsletter) as AppCompatCheckBox? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131427622)}")
            BaseDecoder.findDescendantView(rootView, R.id.content) as FrameLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131427690)}")
            val firstSectionView = BaseDecoder.findDescendantView(rootView, R.id.newsletter_first_section) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131427766)}")
            val secondSectionView = BaseDecoder.findDescendantView(rootView, R.id.newsletter_second_section) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131427767)}")
            // The local names do not match the ids they hold: nameField is et_company, emailField
            // is et_newsletter_phone, phoneField is et_first_name and so on. Go by the id, and
            // keep the argument order of the constructor call below, because bindViews reads the
            // binding's properties by position-derived names.
            val nameField = BaseDecoder.findDescendantView(rootView, R.id.et_company) as EditTextFont? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131427825)}")
            val emailField = BaseDecoder.findDescendantView(rootView, R.id.et_newsletter_phone) as EditTextFont? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131427828)}")
            val phoneField = BaseDecoder.findDescendantView(rootView, R.id.et_first_name) as EditTextFont? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131427831)}")
            val addressField = BaseDecoder.findDescendantView(rootView, R.id.et_last_name) as EditTextFont? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131427836)}")
            val cityField = BaseDecoder.findDescendantView(rootView, R.id.etSalutation) as AppCompatAutoCompleteTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131427850)}")
            val countryField = BaseDecoder.findDescendantView(rootView, R.id.etSalutationLabel) as TextViewFont? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131427851)}")
            val postalField = BaseDecoder.findDescendantView(rootView, R.id.et_newsletter_email) as EditTextFont? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131427855)}")
            val paymentView = BaseDecoder.findDescendantView(rootView, R.id.newsletter_form_container) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131428646)}")
            val paymentSection = ProductPageBinding.bind(paymentView)
            val loadingView = BaseDecoder.findDescendantView(rootView, R.id.newsletter_header_container) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131428647)}")
            val loadingSection = LoadingBinding.bind(loadingView)
            val hintText = BaseDecoder.findDescendantView(rootView, R.id.tv_newsletter_header) as TextViewFont? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131428648)}")
            // The progressLayout view must be a FrameLayout, otherwise this cast throws
            // ClassCastException before the binding exists.
            val tabView = BaseDecoder.findDescendantView(rootView, R.id.progressLayout) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131428881)}")
            val tabSection = TabContainerBinding(tabView as FrameLayout, 6)
            val optionList = BaseDecoder.findDescendantView(rootView, R.id.rv_newsletter_interest) as RecyclerView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131428962)}")
            val formScroll = BaseDecoder.findDescendantView(rootView, R.id.scrollView) as ScrollView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131429001)}")
            BaseDecoder.findDescendantView(rootView, R.id.toolbar) as AdvancedToolbar? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131429254)}")
            BaseDecoder.findDescendantView(rootView, R.id.toolbarDepartment) as DepartmentView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131429255)}")
            val errorText = BaseDecoder.findDescendantView(rootView, R.id.tv_newsletter_description) as TextViewLocalizable? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131429276)}")
            BaseDecoder.findDescendantView(rootView, R.id.tv_newsletter_label_1) as TextViewFont? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131429302)}")
            BaseDecoder.findDescendantView(rootView, R.id.tv_newsletter_label_2) as TextViewFont? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131429312)}")
            val statusText = BaseDecoder.findDescendantView(rootView, R.id.tv_newsletter_footer) as TextViewLocalizable? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131429325)}")
            val footerText = BaseDecoder.findDescendantView(rootView, R.id.tv_newsletter_privacy) as TextViewFont? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131429327)}")
            BaseDecoder.findDescendantView(rootView, R.id.tv_newsletter_label_3) as TextViewFont? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131429358)}")
            BaseDecoder.findDescendantView(rootView, R.id.tv_newsletter_label_4) as TextViewLocalizable? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131429368)}")
            BaseDecoder.findDescendantView(rootView, R.id.tv_newsletter_label_5) as TextViewFont? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131429372)}")
            // The root must be a LinearLayout for this cast to succeed.
            CheckoutFormBinding(rootView as LinearLayout, submitButton, cancelButton, termsCheckBox, firstSectionView, secondSectionView, nameField, emailField, phoneField, addressField, cityField, countryField, postalField, paymentSection, loadingSection, hintText, tabSection, optionList, formScroll, errorText, statusText, footerText)
        }
    }

    /**
     * The binding's property names do not follow the newsletter ids, so the field on the left is
     * the name to trust. For example, progressLayout is the root of tabContainerBinding and
     * etSalutation is resetAutoComplete. An override that skips a field leaves it uninitialized
     * for onCreate.
     */
    open fun bindViews(binding: LayoutBinding) {
        val cb = binding as CheckoutFormBinding
        tvHeader = cb.textLabel
        headerContainer = cb.loadingBinding.rootView
        formContainer = cb.refreshPasswordBinding.rootView
        rvInterest = cb.recyclerView
        btnSubscribeNewsletter = cb.contextButton
        btnUpdateNewsletterPreferences = cb.scanButton
        cbNewsletter = cb.saveCheckBox
        tvDescription = cb.saveLabel
        progressLayout = cb.tabContainerBinding.rootView
        tvSalutationLabel = cb.secondsLabel
        etSalutation = cb.resetAutoComplete
        tvPrivacy = cb.logoutLabel
        etFirstName = cb.textTrackerInput
        etLastName = cb.synsetInput
        etEmail = cb.productCommentInput
        etCompany = cb.gpsTrackerInput
        etPhone = cb.wifiTrackerInput
        tvFooter = cb.leadTimeLabel
        scrollView = cb.scrollView
    }

    fun getEtSalutation() = etSalutation

    fun getSalutationAdapter(): SalutationAdapter = salutationAdapter.value as SalutationAdapter

    fun getProgressLayout() = progressLayout

    override fun getContainerId(): Int = R.id.itemHost

    /**
     * Here super.onCreate runs before any content view is set, the opposite order to the other
     * screens in this document.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Order matters: bindViews must run before anything below reads a lateinit field. The
        // binding is also kept in sessionHolder.
        val binding = inflateBinding()
        sessionHolder = binding
        setContentView(binding.root)

        bindViews(binding)

        // Two separate ViewDelegate instances supply the two view models, and each result is cast
        // to the class it was asked for.
        val viewDelegate = ViewDelegate(this)
        viewModel = viewDelegate.createViewModel(NewsletterRepositoryHolder::class.java) as NewsletterRepositoryHolder

        val viewDelegate2 = ViewDelegate(this)
        val appViewModel = viewDelegate2.createViewModel(UserDataViewModel::class.java) as UserDataViewModel

        // The user-data observer is registered before the account load starts. Both
        // NewsletterCallback observers are bound to this activity's lifecycle and stop receiving
        // updates once it is destroyed.
        val callback = NewsletterCallback(this, 0)
        appViewModel.userData.observe(this, ChangeListener(21, callback))

        rvInterest.layoutManager = LinearLayoutManager(this, 1, false)
        rvInterest.adapter = interestAdapter.value as InterestState

        AppUtils.disableClipAndApplyInsets(scrollView)

        btnSubscribeNewsletter.setOnClickListener(NewsletterClickListener(this, 0))
        btnUpdateNewsletterPreferences.setOnClickListener(NewsletterClickListener(this, 1))

        // Not focusable but clickable: a tap does not raise the keyboard and goes to the click
        // listener, while choosing an entry goes to SalutationItemClickListener.
        getEtSalutation().isFocusable = false
        getEtSalutation().isClickable = true
        getEtSalutation().setOnItemClickListener(SalutationItemClickListener(this, 1))
        getEtSalutation().setOnClickListener(NewsletterClickListener(this, 2))
        getEtSalutation().setAdapter(getSalutationAdapter())

        // Shown before the account load starts, so the form is covered from the first frame.
        getProgressLayout().visibility = View.VISIBLE

        // A fresh LiveData for each onCreate, so a recreated activity starts a new load. This task
        // takes the LiveData first and the view model second. Observing after the launch still
        // gets the value, because LiveData delivers its latest value to an observer when it
        // becomes active.
        val primaryAccount = MutableLiveData<Any?>()
        viewModel.viewModelScope.launch(Dispatchers.IO, block = LoadPrimaryAccountTask(primaryAccount, viewModel, null) as suspend CoroutineScope.() -> Unit)

        val callback2 = NewsletterCallback(this, 3)
        primaryAccount.observe(this, ChangeListener(21, callback2))
    }

    companion object {
        const val INITIAL_STATE: Int = 0
    }
}
