/*
 * Sets up a delivery predict section inside predictRoot: a switch enabling an input field, a
 * highlighted terms message that opens the privacy web view, and a prefill from a
 * PredictAddressInitializer. Call init() once predictRoot holds the views, because the lazy
 * properties look them up on first use. Afterwards getPredictAddress() reads whatever the field
 * holds.
 */
package eu.galdarex.bgrouplibrary.utils.delivery_predict

import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat

import com.calvitro.mobile.lib.commerce.data.order.PredictAddressInitializer

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.WebViewActivity
import eu.galdarex.bgrouplibrary.extensions.android.hideKeyboard
import eu.galdarex.bgrouplibrary.extensions.android.matchAndHighlight
import eu.galdarex.bgrouplibrary.extensions.android.showKeyboard
import eu.galdarex.bgrouplibrary.extensions.android.startWithAnimation
import eu.galdarex.bgrouplibrary.extensions.android.switchToVisibleOrGone
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.BgroupEditText

class DeliveryPredictHelper @JvmOverloads constructor(
    private val predictRoot: ViewGroup,
    private val predictAddressInitializer: PredictAddressInitializer?,
    private val enabled: Boolean? = true
) {
    fun init() {
        // A null enabled flag counts as true, so the section stays visible unless false is passed
        // explicitly.
        predictRoot.switchToVisibleOrGone(enabled ?: true)

        // A null or empty address counts as unavailable. The switch then starts unchecked and the
        // field starts disabled.
        val predictAvailable = hasDeliverPredictAddress()
        val predictAddress = deliveryPredictAddress()
        val context = predictRoot.context

        deliveryPredictMessage.matchAndHighlight(
            LocalizationManager.localizeWithArgs("checkout_delivery_predict_terms").toString(),
            LocalizationManager.localizeWithArgs("checkout_delivery_predict_terms_statement").toString()
        )

        deliveryPredictMessage.setOnClickListener {
            context.startWithAnimation(
                WebViewActivity.loadWebView(
                    context,
                    "privacy",
                    false,
                    "common_sidemenu_privacy",
                    LocalizationManager.localizeWithArgs("tracking_screen_privacy_policy").toString(),
                    true
                )
            )
        }

        emailTelephoneEdit.setEmptyOnBack(false)
        emailTelephoneEdit.hint =
            LocalizationManager.localizeWithArgs("checkout_delivery_address_placeholder").toString()

        if (predictAvailable) {
            emailTelephoneEdit.setText(predictAddress)
        } else {
            emailTelephoneEdit.setEnabled(false)
        }

        switchEnablePredict.isChecked = predictAvailable
        // Turning the switch off clears the field, so getPredictAddress() then returns an empty
        // string. Turning it on focuses the field and opens the keyboard.
        switchEnablePredict.setOnCheckedChangeListener { _, isChecked ->
            emailTelephoneEdit.setEnabled(isChecked)
            if (!isChecked) {
                emailTelephoneEdit.setText("")
                context.hideKeyboard(emailTelephoneEdit)
            } else {
                emailTelephoneEdit.requestFocus()
                context.showKeyboard(emailTelephoneEdit)
            }
        }
    }

    /**
     * The initializer's deliverPredictAddress() is called here and again below, so init() queries
     * it twice.
     */
    private fun hasDeliverPredictAddress() =
        predictAddressInitializer?.deliverPredictAddress()?.isNotEmpty() == true

    private fun deliveryPredictAddress() = predictAddressInitializer?.deliverPredictAddress()

    val predictHeaderLocationKey: String = "checkout_delivery_predict_title"

    /**
     * Resolved on first access, which happens inside init(), so predictRoot must already contain
     * these ids.
     */
    private val emailTelephoneEdit: BgroupEditText by lazy {
        predictRoot.findViewById<BgroupEditText>(R.id.fragment_checkout_shipping_email_telephone_delivery_predict)
    }

    private val switchEnablePredict: SwitchCompat by lazy {
        predictRoot.findViewById<SwitchCompat>(R.id.fragment_checkout_shipping_switch_delivery_predict)
    }

    private val deliveryPredictMessage: AppCompatTextView by lazy {
        predictRoot.findViewById<AppCompatTextView>(R.id.fragment_checkout_shipping_text_message_delivery_predict)
    }

    /**
     * Returns the field's current text, including a prefilled address the user left unchanged.
     */
    fun getPredictAddress() = emailTelephoneEdit.text.toString()
}
