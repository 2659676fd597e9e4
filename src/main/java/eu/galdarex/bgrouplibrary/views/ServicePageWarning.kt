/*
 * A warning banner that inflates its layout when it is constructed and lets callers set the
 * warning text.
 */
package eu.galdarex.bgrouplibrary.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import eu.galdarex.bgrouplibrary.R
import app.util2.AppUtils

class ServicePageWarning @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs, 0) {

    private fun init() {
        AppUtils.getLayoutInflater(this).inflate(R.layout.view_warning_servicepage, this)
    }

    /**
     * Looks the text view up on each call; a null `text` clears the warning.
     */
    fun setWarningText(text: String?) {
        val warningText = findViewById<AppCompatTextView>(R.id.warning_text)
        warningText?.text = text
    }

    /**
     * Runs at construction, so the layout exists before `setWarningText` can be called.
     */
    init {
        init()
    }
}
