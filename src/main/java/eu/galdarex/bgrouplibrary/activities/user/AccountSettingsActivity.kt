package eu.galdarex.bgrouplibrary.activities.user

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import app.account.AccountClickListener
import app.account.AccountDialogClickListener
import app.account.FunctionObserver
import app.account.UserInformationHandler
import app.binding.TabContainerBinding
import app.callbacks.BaseToolbarActivity
import app.ui2.SalutationAdapter
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.databinding.ActivityAccountSettingsBinding
import eu.galdarex.bgrouplibrary.tools.localized
import eu.galdarex.bgrouplibrary.viewmodels.UserViewModel
import eu.galdarex.bgrouplibrary.views.EditTextFont
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton

/**
 * The user's account: the email and customer number, the personal data form (salutation, names,
 * department, phone, fax, mobile), whether the user confirms own orders by mail, changing the
 * password, the newsletter and deleting the account. The flavour screen binds its own layout in
 * bindViews and adds to updateUserInformation.
 */
open class AccountSettingsActivity : BaseToolbarActivity() {

    /** The loading overlay (progressLayout). */
    lateinit var binding: TabContainerBinding

    lateinit var btnChangePassword: SimpleProgressButton
    lateinit var etSalutation: AppCompatAutoCompleteTextView
    lateinit var etSalutationLabel: TextViewFont
    lateinit var tvCustomerNumber: TextViewFont
    lateinit var tvEmail: TextViewFont
    lateinit var tvFax: TextViewFont
    lateinit var etFax: EditTextFont
    lateinit var etFirstName: TextView
    lateinit var etLastName: TextView
    lateinit var etDepartment: TextView
    lateinit var etPhone: TextView
    lateinit var etMobilePhone: TextView
    lateinit var cbConfirmOrderByMail: CompoundButton

    /** Views only the flavour's layout has: the account actions, an icon and the scroll container. */
    var btnSecondButton: SimpleProgressButton? = null
    var btnThirdButton: SimpleProgressButton? = null
    var viewAvatar: AppCompatImageView? = null
    var scrollContainer: ScrollView? = null

    lateinit var mGenderAdapter: SalutationAdapter
    lateinit var mViewModel: UserViewModel

    /** The form as shown after the last load, to tell whether the user changed it. */
    private var shownInformation: UserViewModel.UserInformation? = null

    /** The salutation as shown after the last load. */
    private var shownSalutation: String? = null

    override fun isCartMenuAllowed(): Boolean = false

    override fun isBaseMenuAllowed(): Boolean = false

    override fun getToolbarTitle(): String = "user_information_title".localized().toString()

    override fun getContainerId(): Int = R.id.content

    override fun getErrorDialogCode(): Int = R.string.tracking_screen_user_information

    override fun onCreate(savedInstanceState: Bundle?) {
        bindViews()
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        mGenderAdapter = SalutationAdapter(this, emptyList(), null)
        etSalutation.setAdapter(mGenderAdapter)
        etSalutation.setOnClickListener(AccountClickListener(this, 3))
        btnChangePassword.setOnClickListener(AccountClickListener(this, 1))
        tvEmail.setOnClickListener(AccountClickListener(this, 0))
        btnSecondButton?.setOnClickListener(AccountClickListener(this, 2))
        btnThirdButton?.setOnClickListener(AccountClickListener(this, 5))
        viewAvatar?.setOnLongClickListener {
            AccountClickListener(this, 4).onClick(it)
            true
        }
        AppUtils.setGone(binding.root)
        val fill = UserInformationHandler(this, 1)
        mViewModel.userInformationData.observe(this, FunctionObserver(1, fill))
        mViewModel.userInformationData.observe(this) {
            shownInformation = it
            shownSalutation = etSalutation.text.toString()
        }
    }

    /** Binds the screen's layout (activity_account_settings). */
    open fun bindViews() {
        val views = ActivityAccountSettingsBinding.inflate(layoutInflater)
        setContentView(views.root)
        binding = TabContainerBinding.bind(views.progressLayout.root)
        btnChangePassword = views.btnChangePassword
        etSalutation = views.etSalutation
        etSalutationLabel = views.etSalutationLabel
        tvCustomerNumber = views.tvCustomerNumber
        tvEmail = views.tvEmail
        tvFax = views.tvFax
        etFax = views.etFax
        etFirstName = views.etFirstName
        etLastName = views.etLastName
        etDepartment = views.etDepartment
        etPhone = views.etPhone
        etMobilePhone = views.etMobilePhone
        // This layout shows no order-confirmation box (the flavour's does); the box only holds the state.
        cbConfirmOrderByMail = AppCompatCheckBox(this)
    }

    /** Fills what the form handler leaves to the screen: the customer number. */
    open fun updateUserInformation(data: UserViewModel.UserInformation) {
        tvCustomerNumber.text = data.customerId
    }

    fun salutationInput(): AppCompatAutoCompleteTextView = etSalutation

    fun openScreen(intent: Intent) {
        startActivityAnimated(intent)
    }

    /** The user confirmed saving the changed form: it is sent, then the screen closes. */
    fun handleDialogConfirm() {
        AppUtils.setVisible(binding.root)
        mViewModel.updateUserInformation(
            mGenderAdapter.getSelectedGenderCode(),
            etFirstName.text.toString(),
            etLastName.text.toString(),
            etDepartment.text.toString(),
            shownInformation?.position,
            etPhone.text.toString(),
            etFax.text.toString(),
            etMobilePhone.text.toString()
        ).observe(this) {
            AppUtils.setGone(binding.root)
            finish()
        }
    }

    private fun isFormChanged(): Boolean {
        val shown = shownInformation ?: return false
        return (shownSalutation ?: "") != etSalutation.text.toString() ||
            (shown.firstName ?: "") != etFirstName.text.toString() ||
            (shown.lastName ?: "") != etLastName.text.toString() ||
            (shown.department ?: "") != etDepartment.text.toString() ||
            (shown.phone ?: "") != etPhone.text.toString() ||
            (shown.fax ?: "") != etFax.text.toString() ||
            (shown.mobile ?: "") != etMobilePhone.text.toString()
    }

    /** Leaving a changed form asks whether to save it. */
    override fun onBackPressed() {
        if (!isFormChanged()) {
            super.onBackPressed()
            return
        }
        AlertDialog.Builder(this, R.style.AlertDialogStyle)
            .setMessage("user_information_save_changes".localized().toString())
            .setPositiveButton("common_save".localized().toString(), AccountDialogClickListener(this, 0))
            .setNegativeButton("common_discard".localized().toString(), AccountDialogClickListener(this, 2))
            .show()
    }

    object Factory {
        /** The account screen of the app's flavour. */
        @JvmStatic
        fun newInstance(context: Context): Intent =
            Intent().setComponent(ComponentName(context.packageName, "eu.galdarex.berner.activities.user.BernerAccountSettingsActivity"))
    }
}
