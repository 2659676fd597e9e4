/*
 * Turning the switch on enables the address field, focuses it and toggles the keyboard. Turning it
 * off disables the field, hides the keyboard and runs the section's onDisabled callback if one is
 * set.
 */
package checkout.predict

import android.content.Context
import android.widget.CompoundButton

import app.ui.util.BaseDecoder

internal class PredictToggleListener(
        private val section: PredictAddressSection,
        private val context: Context
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        section.addressField.isEnabled = isChecked
        if (!isChecked) {
            BaseDecoder.hideKeyboard(context, section.addressField)
            section.onDisabled?.invoke()
        } else {
            section.addressField.requestFocus()
            BaseDecoder.toggleKeyboard(context, section.addressField)
        }
    }
}
