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

class BernerAccountSettingsActivity : AccountSettingsActivity() {

    /**
     * This field is declared in this class and set only in bindViews. Reading it before bindViews
     * has run throws UninitializedPropertyAccessException.
     */
    lateinit var tvCustomerNumberTitle: TextViewFont

    // Every required view is checked; a missing one ends in a NullPointerException
    override fun bindViews() {
        val view = layoutInflater.inflate(R.layout.activity_account_settings, null, false)
        // As in the other lookups, id changes before each search, so the exception below names the
        // view that was not found.
        var id = 2131427461
        run lookup@{
            if ((BaseDecoder.findDescendantView(view, id) as AppBarLayout?) == null) return@lookup
            id = 2131427535
            val firstButton = BaseDecoder.findDescendantView(view, id) as SimpleProgressButton? ?: return@lookup
            id = 2131427570
            val secondButton = BaseDecoder.findDescendantView(view, id) as SimpleProgressButton? ?: return@lookup
            id = 2131427549
            val thirdButton = BaseDecoder.findDescendantView(view, id) as SimpleProgressButton? ?: return@lookup
            id = 2131427619
            val consentBox = BaseDecoder.findDescendantView(view, id) as AppCompatCheckBox? ?: return@lookup
            id = 2131427684
            // Presence-only checks like this one keep the layout contract. These views must exist
            // even though nothing here stores them.
            if ((BaseDecoder.findDescendantView(view, id) as CutCornerView?) == null) return@lookup
            id = 2131427690
            if ((BaseDecoder.findDescendantView(view, id) as FrameLayout?) == null) return@lookup
            id = 2131427812
            val avatarView = BaseDecoder.findDescendantView(view, id) as AppCompatImageView? ?: return@lookup
            id = 2131427829
            val addressInput = BaseDecoder.findDescendantView(view, id) as EditTextFont? ?: return@lookup
            id = 2131427835
            val emailInput = BaseDecoder.findDescendantView(view, id) as EditTextFont? ?: return@lookup
            id = 2131427836
            val phoneInput = BaseDecoder.findDescendantView(view, id) as EditTextFont? ?: return@lookup
            id = 2131427839
            val faxInput = BaseDecoder.findDescendantView(view, id) as EditTextFont? ?: return@lookup
            id = 2131427840
            val zipInput = BaseDecoder.findDescendantView(view, id) as EditTextFont? ?: return@lookup
            id = 2131427846
            val cityInput = BaseDecoder.findDescendantView(view, id) as EditTextFont? ?: return@lookup
            id = 2131427850
            val secondInput =
                BaseDecoder.findDescendantView(view, id) as AppCompatAutoCompleteTextView? ?: return@lookup
            id = 2131427851
            val emailTitle = BaseDecoder.findDescendantView(view, id) as TextViewFont? ?: return@lookup
            id = 2131428881
            val tabView = BaseDecoder.findDescendantView(view, id) as View? ?: return@lookup
            // The tab container is bound from its own view and is stored as binding only after
            // every other lookup succeeds.
            val tabContainer = TabContainerBinding.bind(tabView)
            id = 2131429001
            val scrollView = BaseDecoder.findDescendantView(view, id) as ScrollView? ?: return@lookup
            id = 2131429254
            if ((BaseDecoder.findDescendantView(view, id) as AdvancedToolbar?) == null) return@lookup
            id = 2131429255
            if ((BaseDecoder.findDescendantView(view, id) as DepartmentView?) == null) return@lookup
            id = 2131429304
            if ((BaseDecoder.findDescendantView(view, id) as TextViewFont?) == null) return@lookup
            id = 2131429311
            val customerNumber = BaseDecoder.findDescendantView(view, id) as TextViewFont? ?: return@lookup
            id = 2131429313
            val customerNumberTitle = BaseDecoder.findDescendantView(view, id) as TextViewFont? ?: return@lookup
            id = 2131429326
            val firstNameTitle = BaseDecoder.findDescendantView(view, id) as TextViewFont? ?: return@lookup
            id = 2131429333
            val phoneTitle = BaseDecoder.findDescendantView(view, id) as TextViewFont? ?: return@lookup
            id = 2131429533
            if ((BaseDecoder.findDescendantView(view, id) as CutCornerView?) == null) return@lookup
            id = 2131429534
            if ((BaseDecoder.findDescendantView(view, id) as TextViewFont?) == null) return@lookup
            id = 2131429535
            if ((BaseDecoder.findDescendantView(view, id) as CutCornerView?) == null) return@lookup
            id = 2131429536
            if ((BaseDecoder.findDescendantView(view, id) as CutCornerView?) == null) return@lookup
            id = 2131429537
            if ((BaseDecoder.findDescendantView(view, id) as TextViewFont?) == null) return@lookup

            // Fields are assigned and the content view is set only after every lookup has passed.
            // A failed bind leaves no field partly set and shows no layout.
            setContentView(view as LinearLayout)
            binding = tabContainer
            // tvCustomerNumberTitle is this class's own field. The other targets are not declared
            // in this class.
            tvCustomerNumberTitle = customerNumberTitle
            tvCustomerNumber = customerNumber
            tvEmail = firstNameTitle
            viewAvatar = avatarView
            btnChangePassword = firstButton
            btnSecondButton = secondButton
            etSalutation = secondInput
            etSalutationLabel = emailTitle
            tvFax = phoneTitle
            etFax = emailInput
            etFirstName = phoneInput
            etLastName = faxInput
            etDepartment = addressInput
            etPhone = cityInput
            etMobilePhone = zipInput
            btnThirdButton = thirdButton
            cbConfirmOrderByMail = consentBox
            scrollContainer = scrollView
            return
        }
        // The failing id is turned into its resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    /**
     * This override fills only the customer number title and the customer number. It uses no other
     * part of data.
     */
    override fun updateUserInformation(data: UserViewModel.UserInformation) {
        // The title is looked up by its localization key on every call and converted to a String
        // before it is assigned.
        tvCustomerNumberTitle.text =
            LocalizationManager.localize("user_information_customer_id_title").toString()
        // customerId is shown exactly as it is given, with no formatting.
        tvCustomerNumber.text = data.customerId
    }
}
