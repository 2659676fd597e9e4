package eu.galdarex.bgrouplibrary.views

import androidx.appcompat.widget.PopupMenu
import app.gift.ZoomLimits
import dialogs.ColorParser
import eu.galdarex.bgrouplibrary.tools.DialogOption
import eu.galdarex.bgrouplibrary.tools.OptionListener

/**
 * The scan button's amount popup (multi selection). A chosen amount becomes the button's amount
 * and the scanned object is handed on, as a tap with that amount does; the custom-amount item
 * (-1) asks for the amount in a text dialog first. Closing the popup sets back the flag the button
 * clears while it is open, and redraws the button in its current state.
 */
class AmountSelection(
    private val button: AdvancedScannerButton,
    private val originalState: Int
) : (Int) -> Unit, PopupMenu.OnDismissListener, OptionListener {

    override fun invoke(amount: Int) {
        if (amount == -1) {
            ColorParser.showInputDialog(button.context, "scanner_amount_custom", button.amount.toString(), this)
            return
        }
        if (amount <= 0) return
        button.amount = amount
        button.state = 0
        button.scannedObject?.let { button.listener?.onObjectScanned(it) }
        button.onStateChanged(originalState, button.state)
    }

    /** The custom amount's dialog: an entered whole number above 0 is taken as the amount. */
    override fun onOptionSelected(option: DialogOption) {
        if (option.id == "id.textinput") {
            option.label.trim().toIntOrNull()?.let { invoke(it) }
        }
    }

    override fun onDismiss(menu: PopupMenu) {
        ZoomLimits.enabled = true
        button.refreshViews(true)
    }
}
