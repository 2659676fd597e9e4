/*
 * Hosts a delivery-address form: the constructor inflates the layout, adds it as the only child
 * and binds its fields, and the read-only properties then read the live field text and switch
 * state. bindViews requires all eight looked-up views. When all are present, it builds a
 * CustomerFormBinding, attaches a toggle listener to the consent switch, checks the switch and
 * makes the four text fields mandatory; otherwise it throws. Because binding is assigned only on
 * success and failure throws from the constructor, every constructed instance has binding set.
 */
package eu.galdarex.bgrouplibrary.views.registration

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.R
import com.calvitro.mobile.lib.commerce.data.company.CustomerRuleSet
import eu.galdarex.bgrouplibrary.views.EditTextCustomerRuleSet
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.localization.SwitchLocalizable
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable
import app.binding.CustomerFormBinding
import listeners.AddressToggleListener
import app.ui.util.BaseDecoder

class DeliveryAddressView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    lateinit var binding: CustomerFormBinding

    init {
        // Inflated with attachToRoot false and then added, so the layout root becomes a direct
        // child of this LinearLayout.
        val view = AppUtils.getLayoutInflater(this).inflate(R.layout.dsgvo_card_delivery_address_view, this, false)
        addView(view)
        bindViews(view)
    }

    private fun bindViews(view: View) {
        // A null result for any of these eight lookups sends control to the exception branch
        // below. titleView and guideView are checked but not passed into the binding.
        val viewRoot = BaseDecoder.findDescendantView(view, R.id.dsgvoCardDeliveryAddressViewRegisterFormFormFields) as LinearLayout?
        val nameField = BaseDecoder.findDescendantView(view, R.id.deliveryAddressDialogFieldName) as EditTextCustomerRuleSet?
        val phoneField = BaseDecoder.findDescendantView(view, R.id.deliveryAddressDialogFieldPhone) as EditTextCustomerRuleSet?
        val emailField = BaseDecoder.findDescendantView(view, R.id.deliveryAddressDialogFieldEmail) as EditTextCustomerRuleSet?
        val noteField = BaseDecoder.findDescendantView(view, R.id.deliveryAddressDialogFieldNote) as EditTextCustomerRuleSet?
        val titleView = BaseDecoder.findDescendantView(view, R.id.dsgvoCardDeliveryAddressViewRegisterFormTitle) as TextViewFont?
        val guideView = BaseDecoder.findDescendantView(view, R.id.deliveryAddressGuideTextView) as TextViewLocalizable?
        val consentSwitch = BaseDecoder.findDescendantView(view, R.id.dsgvoCardDeliveryAddressViewConsentSwitch) as SwitchLocalizable?
        if (viewRoot != null &&
                nameField != null &&
                phoneField != null &&
                emailField != null &&
                noteField != null &&
                titleView != null &&
                guideView != null &&
                consentSwitch != null) {
            // The inflated root itself must be a LinearLayout, or this cast throws.
            binding = CustomerFormBinding(view as LinearLayout, viewRoot, nameField, emailField, phoneField, noteField, consentSwitch)
            consentSwitch.setOnCheckedChangeListener(AddressToggleListener(this, 6))
            // The listener is attached before the switch is checked, so it is notified if this
            // call changes the switch state.
            consentSwitch.isChecked = true
            val visibility: CustomerRuleSet.Visibility = CustomerRuleSet.Visibility.MANDATORY
            binding.name.setCustomerRuleSetVisibility(visibility)
            binding.tel.setCustomerRuleSetVisibility(visibility)
            binding.email.setCustomerRuleSetVisibility(visibility)
            binding.note.setCustomerRuleSetVisibility(visibility)
        } else {
            // Report the first required view that could not be found
            val missingId = when {
                viewRoot == null -> R.id.dsgvoCardDeliveryAddressViewRegisterFormFormFields
                nameField == null -> R.id.deliveryAddressDialogFieldName
                phoneField == null -> R.id.deliveryAddressDialogFieldPhone
                emailField == null -> R.id.deliveryAddressDialogFieldEmail
                noteField == null -> R.id.deliveryAddressDialogFieldNote
                titleView == null -> R.id.dsgvoCardDeliveryAddressViewRegisterFormTitle
                guideView == null -> R.id.deliveryAddressGuideTextView
                else -> R.id.dsgvoCardDeliveryAddressViewConsentSwitch
            }
            // The when order mirrors the null checks, so if both nameField and emailField are
            // missing, the message names deliveryAddressDialogFieldName. getResourceName turns the
            // id into its full package:type/entry name.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

    /**
     * These getters read the bound widgets at call time, so they return whatever the user has
     * typed rather than a snapshot.
     */
    val deliveryAddressName: String
        get() = binding.name.text.toString()
    val deliveryAddressPostalCode: String
        get() = binding.email.text.toString()
    val deliveryAddressStreet: String
        get() = binding.tel.text.toString()
    val deliveryAddressTown: String
        get() = binding.note.text.toString()
    /**
     * Starts true because bindViews checks the switch, and follows the user's toggling after that.
     */
    val contactAsShippingAddress: Boolean
        get() = binding.swAGBs.isChecked
}
