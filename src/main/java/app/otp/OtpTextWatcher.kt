package app.otp

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import eu.galdarex.bgrouplibrary.fragments.login.TwoFactorCodeDialogFragment
import java.util.Locale

/**
 * One watcher with two roles picked by the constructor: mode 1 spreads a one-time code across
 * single-character fields, mode 0 follows line changes of a text input layout.
 */
class OtpTextWatcher : TextWatcher {

    val mode: Int
    val owner: Any
    val target: Any

    // Field position for the code fields, last seen line count for the input layout
    var index: Int

    constructor(fields: List<EditText>, index: Int, fragment: TwoFactorCodeDialogFragment) {
        mode = 1
        target = fields
        this.index = index
        owner = fragment
    }

    constructor(layout: TextInputLayout, editText: EditText) {
        mode = 0
        owner = layout
        target = editText
        // Seeded with the starting line count so the first afterTextChanged has something to
        // compare against.
        index = editText.lineCount
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            0 -> {}
            else -> {
                @Suppress("UNCHECKED_CAST")
                val fields = target as List<EditText>
                // Only one or two characters are spread across the fields. An empty field or a
                // longer paste skips this, but the fields are still rechecked below.
                if (!s.isNullOrEmpty() && s.length <= 2) {
                    val number = s.toString().uppercase(Locale.ROOT)
                    // Rewrites only when upper-casing changed the text, so a repeated callback
                    // with the same text stops here.
                    if (fields[index].text.toString() != number) {
                        fields[index].setText(number)
                        fields[index].setSelection(1)
                    }
                    // Two characters means one was typed after an existing one. With "AB" in field
                    // 2, field 2 keeps "A" and field 3 gets "B". On the last field the second
                    // character is dropped.
                    if (s.length == 2) {
                        val second = s.subSequence(1, 2).toString().uppercase(Locale.ROOT)
                        // Trimmed first: the trim calls back here with one character, which clears
                        // the next field, so the next field is filled only afterwards.
                        fields[index].setText(number.substring(0, 1))
                        if (index < fields.size - 1) {
                            fields[index + 1].setText(second)
                            fields[index + 1].setSelection(1)
                            fields[index + 1].requestFocus()
                        }
                    } else if (index < fields.size - 1) {
                        // After one character the next field is cleared and focused, so the next
                        // keystroke starts fresh there.
                        if (fields[index + 1].text.isNotEmpty()) {
                            fields[index + 1].text.clear()
                        }
                        fields[index + 1].requestFocus()
                    }
                }
                (owner as TwoFactorCodeDialogFragment).checkAllFieldsFilled(fields)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            // 0 was TextInputLayout's own text watcher (library code over its private state, kept by
            // the real TextInputLayout itself); nothing in the app creates mode 0.
            0 -> return
            else -> {}
        }
    }
}
