/*
 * Inflates the account settings layout, checks that every required view exists, and only then
 * assigns the views to the base activity's fields and to tvCustomerNumberTitle. As in the other
 * screens, a shared id tracks the view being looked up, so the thrown exception names the first
 * missing one. updateUserInformation then fills the customer number title and value. It depends on
 * bindViews having run first.
 */
package eu.galdarex.berner.activities.user

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import app.binding.TabContainerBinding
import com.google.android.material.appbar.AppBarLayout
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.user.AccountSettingsActivity
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.viewmodels.UserViewModel
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar
import eu.galdarex.bgrouplibrary.views.CutCornerView
import eu.galdarex.bgrouplibrary.views.DepartmentView
import eu.galdarex.bgrouplibrary.views.EditTextFont
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton
import app.ui.util.BaseDecoder

/**
 * Adds a customer number title label to the base account settings screen and fills it when user
 * information arrives.
 */
class BernerAccountSettingsActivity : AccountSettingsActivity() {

    /**
     * Assigned only in bindViews. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var tvCustomerNumberTitle: TextViewFont

    // Every required view is checked; a missing one ends in a NullPointerException
    override fun bindViews() {
        // The layout is inflated detached and is attached by setContentView only after all lookups
        // succeed.
        val view = layoutInflater.inflate(R.layout.activity_account_settings, null, false)
        // id always holds the view currently being looked up, so when any lookup fails and the run
        // exits, the error reports that id.
        var id = R.id.app_bar_layout
        run lookup@{
            if ((BaseDecoder.findDescendantView(view, id) as AppBarLayout?) == null) return@lookup
            id = R.id.btnChangePassword
            val firstButton = BaseDecoder.findDescendantView(view, id) as SimpleProgressButton? ?: return@lookup
            id = R.id.btn_account_second_action
            val secondButton = BaseDecoder.findDescendantView(view, id) as SimpleProgressButton? ?: return@lookup
            id = R.id.btn_account_third_action
            val thirdButton = BaseDecoder.findDescendantView(view, id) as SimpleProgressButton? ?: return@lookup
            id = R.id.cb_account_consent
            val consentBox = BaseDecoder.findDescendantView(view, id) as AppCompatCheckBox? ?: return@lookup
            id = R.id.cut_corner_account_header
            // Cut-corner views, section titles, the toolbar and similar views are checked only for
            // presence and are never stored.
            if ((BaseDecoder.findDescendantView(view, id) as CutCornerView?) == null) return@lookup
            id = R.id.content
            if ((BaseDecoder.findDescendantView(view, id) as FrameLayout?) == null) return@lookup
            id = R.id.iv_account_avatar
            val avatarView = BaseDecoder.findDescendantView(view, id) as AppCompatImageView? ?: return@lookup
            id = R.id.et_address
            val addressInput = BaseDecoder.findDescendantView(view, id) as EditTextFont? ?: return@lookup
            id = R.id.et_email
            val emailInput = BaseDecoder.findDescendantView(view, id) as EditTextFont? ?: return@lookup
            id = R.id.et_last_name
            val phoneInput = BaseDecoder.findDescendantView(view, id) as EditTextFont? ?: return@lookup
            id = R.id.et_fax
            val faxInput = BaseDecoder.findDescendantView(view, id) as EditTextFont? ?: return@lookup
            id = R.id.et_zip_code
            val zipInput = BaseDecoder.findDescendantView(view, id) as EditTextFont? ?: return@lookup
            id = R.id.et_city
            val cityInput = BaseDecoder.findDescendantView(view, id) as EditTextFont? ?: return@lookup
            id = R.id.etSalutation
            val secondInput =
                BaseDecoder.findDescendantView(view, id) as AppCompatAutoCompleteTextView? ?: return@lookup
            id = R.id.etSalutationLabel
            val emailTitle = BaseDecoder.findDescendantView(view, id) as TextViewFont? ?: return@lookup
            id = R.id.progressLayout
            // The progressLayout view is wrapped in TabContainerBinding, and that binding becomes
            // the base field binding.
            val tabView = BaseDecoder.findDescendantView(view, id) as View? ?: return@lookup
            val tabContainer = TabContainerBinding.bind(tabView)
            id = R.id.scrollView
            val scrollView = BaseDecoder.findDescendantView(view, id) as ScrollView? ?: return@lookup
            id = R.id.toolbar
            if ((BaseDecoder.findDescendantView(view, id) as AdvancedToolbar?) == null) return@lookup
            id = R.id.toolbarDepartment
            if ((BaseDecoder.findDescendantView(view, id) as DepartmentView?) == null) return@lookup
            id = R.id.tv_account_customer_info
            if ((BaseDecoder.findDescendantView(view, id) as TextViewFont?) == null) return@lookup
            id = R.id.tvCustomerNumber
            val customerNumber = BaseDecoder.findDescendantView(view, id) as TextViewFont? ?: return@lookup
            id = R.id.tv_customer_number_title
            val customerNumberTitle = BaseDecoder.findDescendantView(view, id) as TextViewFont? ?: return@lookup
            id = R.id.tv_first_name_title
            val firstNameTitle = BaseDecoder.findDescendantView(view, id) as TextViewFont? ?: return@lookup
            id = R.id.tv_phone_title
            val phoneTitle = BaseDecoder.findDescendantView(view, id) as TextViewFont? ?: return@lookup
            id = R.id.cut_corner_account_1
            if ((BaseDecoder.findDescendantView(view, id) as CutCornerView?) == null) return@lookup
            id = R.id.tv_account_section_1
            if ((BaseDecoder.findDescendantView(view, id) as TextViewFont?) == null) return@lookup
            id = R.id.cut_corner_account_2
            if ((BaseDecoder.findDescendantView(view, id) as CutCornerView?) == null) return@lookup
            id = R.id.cut_corner_account_3
            if ((BaseDecoder.findDescendantView(view, id) as CutCornerView?) == null) return@lookup
            id = R.id.tv_account_section_2
            if ((BaseDecoder.findDescendantView(view, id) as TextViewFont?) == null) return@lookup

            // The root must be a LinearLayout, because this cast is not null-safe. All fields are
            // set together only after every check has passed.
            setContentView(view as LinearLayout)
            binding = tabContainer
            // This is the only field declared in this class; every other target belongs to
            // AccountSettingsActivity.
            tvCustomerNumberTitle = customerNumberTitle
            tvCustomerNumber = customerNumber
            // Fields are filled by view id, not by the local names: tv_first_name_title goes to
            // tvEmail, tv_phone_title to tvFax, and etSalutation and etSalutationLabel to their
            // like-named fields.
            tvEmail = firstNameTitle
            viewAvatar = avatarView
            btnChangePassword = firstButton
            btnSecondButton = secondButton
            etSalutation = secondInput
            etSalutationLabel = emailTitle
            tvFax = phoneTitle
            // The edit texts map as follows: et_email to etFax, et_last_name to etFirstName,
            // et_fax to etLastName, et_address to etDepartment, et_city to etPhone and et_zip_code
            // to etMobilePhone.
            etFax = emailInput
            etFirstName = phoneInput
            etLastName = faxInput
            etDepartment = addressInput
            etPhone = cityInput
            etMobilePhone = zipInput
            btnThirdButton = thirdButton
            // The consent check box is stored as cbConfirmOrderByMail.
            cbConfirmOrderByMail = consentBox
            scrollContainer = scrollView
            return
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    /**
     * Sets the title from the localization key each time it is called, then shows the customer id.
     * Both text views must already be bound by bindViews.
     */
    override fun updateUserInformation(data: UserViewModel.UserInformation) {
        tvCustomerNumberTitle.text =
            LocalizationManager.localize("user_information_customer_id_title").toString()
        tvCustomerNumber.text = data.customerId
    }
}
