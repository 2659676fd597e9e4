package keyboard

import app.gift.EditTextCallback
import eu.galdarex.bgrouplibrary.views.BgroupEditText

/**
 * Told when the keyboard of an input field is closed with back; the field gives up its focus, so
 * the form treats its input as finished (kind 4: the checkout summary's order number and comment).
 */
class KeyboardHiddenCallbacks(val kind: Int) : EditTextCallback {

    override fun onTextEdited(inputField: BgroupEditText) {
        inputField.clearFocus()
    }
}
