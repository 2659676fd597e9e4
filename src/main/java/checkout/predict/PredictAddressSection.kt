/*
 * Drives the delivery address input, its on/off switch and the terms label found under
 * predictRoot. The three views are looked up lazily through PredictViewLookup, so each is found on
 * first access and never looked up again. bind fills the field from the address initializer when
 * that gives a non-empty value; otherwise it disables the field and shows the user's email. It
 * then installs PredictToggleListener, which later enables or disables the field and fires
 * onDisabled. getEnteredAddress reads the result back.
 */
package checkout.predict

import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat

import app.cms.SettingsClickListener
import app.shimmer.ShimmerBlock
import app.util2.AppUtils

import com.calvitro.mobile.lib.commerce.data.order.PredictAddressInitializer
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.BgroupEditText

class PredictAddressSection(
    val predictRoot: ViewGroup,
    val addressInitializer: PredictAddressInitializer?,
    val user: User?
) {

    /**
     * Called by the toggle listener each time the switch is turned off; if null, nothing extra
     * happens.
     */
    var onDisabled: ShimmerBlock? = null

    /**
     * Index 1 selects the address field; the cast throws if the view is absent from predictRoot.
     */
    val addressField: BgroupEditText by lazy { PredictViewLookup(this, 1)() as BgroupEditText }
    private val toggle by lazy { PredictViewLookup(this, 2)() as SwitchCompat }
    private val termsLabel by lazy { PredictViewLookup(this, 0)() as AppCompatTextView }
    val titleKey = "checkout_delivery_predict_title"

    fun getEnteredAddress(): String? {
        // Text counts only while the switch is on and the field is enabled; otherwise the result
        // is null, even when the field shows text.
        return if (toggle.isChecked && addressField.isEnabled) addressField.text?.toString() else null
    }

    fun bind() {
        AppUtils.setVisibleOrGone(predictRoot, true)
        val preFilledAddress = addressInitializer?.deliverPredictAddress()
        // An empty address counts as none: "" gives usePredict false, so the field is disabled and
        // the switch starts off.
        val usePredict = preFilledAddress != null && preFilledAddress.isNotEmpty()
        val address = addressInitializer?.deliverPredictAddress()
        val ctx = predictRoot.context

        AppUtils.highlightText(
            termsLabel,
            LocalizationManager.localize("checkout_delivery_predict_terms").toString(),
            LocalizationManager.localize("checkout_delivery_predict_terms_statement").toString()
        )
        termsLabel.setOnClickListener(SettingsClickListener(ctx, 1))

        addressField.apply {
            setEmptyOnBack(false)
            hint = LocalizationManager.localize("checkout_delivery_address_placeholder").toString()
            if (usePredict) {
                setText(address)
            } else {
                isEnabled = false
            }
        }
        toggle.isChecked = usePredict
        if (!usePredict) {
            // Shows an empty string when user is null.
            addressField.setText(user?.email ?: "")
        }

        // Attached after isChecked is set, so the initial state above does not trigger the
        // listener.
        toggle.setOnCheckedChangeListener(PredictToggleListener(section = this, context = ctx))
    }
}
