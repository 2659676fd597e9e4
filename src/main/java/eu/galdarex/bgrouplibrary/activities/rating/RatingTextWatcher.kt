/*
 * Clears the watched field's error as soon as its text is about to change, so a stale validation
 * message disappears once the user edits.
 */
package eu.galdarex.bgrouplibrary.activities.rating

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class RatingTextWatcher(val textField: EditText) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        textField.error = null
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
