/*
 * Builds a titled text-entry field by inflating aftersales_item_free_text into this layout. It
 * checks that etEnteredText and tvTitle exist and wraps them in a TaggedHolder with the edit text
 * in secondary and the title in extra. It then applies the title key, single-line flag and
 * localized hint from StyleableAttrs. getEditText, text and setTitleTextKey cast those holder
 * fields back to their view types.
 */
package eu.galdarex.bgrouplibrary.views.aftersales

import androidx.viewbinding.ViewBindings
import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import app.binding.TaggedHolder
import attrs.StyleableAttrs
import app.ui.util.BaseDecoder
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.TextViewFont

class AfterSalesFreeText(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    private val binding: TaggedHolder

    init {
        val inflatedView = AppUtils.getLayoutInflater(this)
            .inflate(R.layout.aftersales_item_free_text, this, false)
        addView(inflatedView)
        val layout = inflatedView as LinearLayout

        // Required child views of the inflated layout, looked up in order until one is missing
        var missingId = R.id.etEnteredText
        // Looked up first. If it is absent, tvTitle is never searched and missingId still names
        // etEnteredText.
        val editText: TextView? = ViewBindings.findChildViewById<AppCompatEditText>(inflatedView, R.id.etEnteredText)
        var titleView: TextViewFont? = null
        if (editText != null) {
            missingId = R.id.tvTitle
            titleView = ViewBindings.findChildViewById<TextViewFont>(inflatedView, R.id.tvTitle)
        }
        // Past this point both views are smart-cast to non-null, which lets init call
        // setSingleLine and set the hint on editText directly.
        if (editText == null || titleView == null) {
            val resourceName = inflatedView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = TaggedHolder(layout, editText, titleView, 2)

        // Index 2 is the title key, 1 is the single-line flag (default false) and 0 is the hint
        // key, which is passed through LocalizationManager.
        val a = context.theme.obtainStyledAttributes(attrs, StyleableAttrs.ATTRS, 0, 0)

        setTitleTextKey(a.getString(2))

        if (a.getBoolean(1, false)) {
            editText.setSingleLine()
        }

        if (a.getString(0) != null){
            editText.hint = LocalizationManager.localize(a.getString(0)).toString()
        }
        a.recycle()
    }

    /**
     * Casts the holder's secondary field. A view that is not an AppCompatEditText there would
     * throw ClassCastException.
     */
    fun getEditText(): EditText {
        return binding.secondary as AppCompatEditText
    }

    /**
     * Read fresh on each access, so it always reflects what the user has typed so far.
     */
    val text: String
        get() = (binding.secondary as AppCompatEditText).text.toString()

    /**
     * Public, so callers can change the title later. A null key leaves the current title
     * untouched.
     */
    fun setTitleTextKey(key: String?) {
        if (key != null) {
            (binding.extra as TextViewFont).setTextByKey(key)
        }
    }
}
