package scanner

import android.widget.CompoundButton
import eu.galdarex.bgrouplibrary.fragments.scanner.InfoAndOrderScanFragment

/**
 * The switches of the info-and-order scan screen; kind 0 is the order-scan mode switch, any other
 * the switch between barcode and text recognition.
 */
class CheckedChangeHandler(
    private val fragment: InfoAndOrderScanFragment,
    private val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        if (kind == 0) {
            InfoAndOrderScanFragment.onScanModeToggled(fragment, button, isChecked)
        } else {
            InfoAndOrderScanFragment.onRecognitionModeToggled(fragment, button, isChecked)
        }
    }
}
