/*
 * Builds a dated row by inflating aftersales_item_date into this layout. It checks that
 * ivCalendar, tvTitle and tvDate exist and wraps the title and date views in a TaggedHolder. It
 * then applies the title key and single-line flag from StyleableAttrs. Later calls reach the views
 * only through the holder's secondary and extra fields. setTitleTextKey, setOnClickListeners and
 * setText cast those fields, so the holder must keep the title in secondary and the date in extra.
 */
package eu.galdarex.bgrouplibrary.views.aftersales

import androidx.viewbinding.ViewBindings
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.TaggedHolder
import attrs.StyleableAttrs
import app.ui.util.BaseDecoder
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.views.TextViewFont

class AfterSalesDateText(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    private val binding: TaggedHolder

    init {
        // The view is inflated with this as root but not attached, then added by hand, so it sits
        // as one nested child.
        val inflatedView = AppUtils.getLayoutInflater(this)
            .inflate(R.layout.aftersales_item_date, this, false)
        addView(inflatedView)
        val layout = inflatedView as ConstraintLayout

        // Required child views of the inflated layout, looked up in order until one is missing
        var missingId = R.id.ivCalendar
        var titleView: TextViewFont? = null
        var valueView: TextView? = null
        // ivCalendar is only checked for presence and never stored. Each later lookup runs only if
        // the one before succeeded, so missingId names the first absent view.
        if (ViewBindings.findChildViewById<AppCompatImageView>(inflatedView, R.id.ivCalendar) != null) {
            missingId = R.id.tvTitle
            titleView = ViewBindings.findChildViewById<TextViewFont>(inflatedView, R.id.tvTitle)
            if (titleView != null) {
                missingId = R.id.tvDate
                valueView = ViewBindings.findChildViewById<AppCompatTextView>(inflatedView, R.id.tvDate)
            }
        }
        // Passing this check smart-casts both views to non-null for the rest of init. For example,
        // if tvDate is absent, the exception names tvDate's resource.
        if (titleView == null || valueView == null) {
            val resourceName = inflatedView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = TaggedHolder(layout, titleView, valueView, 1)

        // Indices into StyleableAttrs.ATTRS: 2 is the title text key and 1 is the single-line
        // flag, which defaults to false.
        val a = context.theme.obtainStyledAttributes(attrs, StyleableAttrs.ATTRS, 0, 0)

        setTitleTextKey(a.getString(2))

        if (a.getBoolean(1, false)) {
            valueView.setSingleLine()
        }
        // Must follow every read from the array, because a recycled TypedArray may not be read
        // again.
        a.recycle()
    }

    /**
     * A null key leaves whatever title text the layout already has.
     */
    private fun setTitleTextKey(key: String?) {
        if (key != null) {
            (binding.secondary as TextViewFont).setTextByKey(key)
        }
    }

    /**
     * One listener serves both the title and the date, so a tap on either triggers the same
     * action.
     */
    fun setOnClickListeners(l: View.OnClickListener){
        (binding.secondary as View).setOnClickListener(l)
        (binding.extra as View).setOnClickListener(l)
    }

    fun setText(text :String){
        (binding.extra as AppCompatTextView).text = text
    }

}
