/*
 * A SearchView that recolors its text, hint and icons from styled attributes, falling back to app
 * color resources, and can submit the query on the keyboard's editor action. Whether to submit
 * this way is fixed at construction, and the handler is only attached when setOnQueryTextListener
 * is called.
 */
package eu.galdarex.bgrouplibrary.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat

import eu.galdarex.bgrouplibrary.R

class BgroupSearchView(context: Context, attrs: AttributeSet?) : SearchView(context, attrs) {

    private val searchEditText: EditText
    private val submitOnEnter: Boolean

    companion object {
        const val DEFAULT_FLAG = 0
    }

    init {
        // Apply custom styles
        searchEditText = findViewById(R.id.search_src_text)
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.BgroupSearchView, 0, 0)
        // Styleable indices are 0 for text color, 2 for hint color, 3 for both icon tints and 1
        // for the submit flag.
        searchEditText.setTextColor(typedArray.getColor(0, ContextCompat.getColor(context, R.color.colorText)))
        searchEditText.setHintTextColor(typedArray.getColor(2, ContextCompat.getColor(context, R.color.colorHint)))
        findViewById<ImageView>(R.id.search_mag_icon).imageTintList = ColorStateList.valueOf(typedArray.getColor(3, ContextCompat.getColor(context, R.color.colorText)))
        findViewById<ImageView>(R.id.search_close_btn).imageTintList = ColorStateList.valueOf(typedArray.getColor(3, ContextCompat.getColor(context, R.color.colorText)))
        // Read once here, so changing it later has no effect.
        submitOnEnter = typedArray.getBoolean(1, false)
        typedArray.recycle()
    }

    override fun setOnQueryTextListener(listener: SearchView.OnQueryTextListener?) {
        super.setOnQueryTextListener(listener)

        // Each call replaces the editor listener. If listener is null the action returns false,
        // leaving default handling in place.
        if (submitOnEnter) {
            // An editor action (enter) submits the current query to the listener.
            searchEditText.setOnEditorActionListener { _, _, _ -> listener?.onQueryTextSubmit(query.toString()) ?: false }
        }
    }
}
