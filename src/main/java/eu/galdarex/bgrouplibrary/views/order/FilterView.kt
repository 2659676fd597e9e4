package eu.galdarex.bgrouplibrary.views.order

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import filter.FilterActionListener
import filter.FilterHost
import filter.FilterType

/**
 * The filter bar above a filtered list: a search field, the label of the specific (general) filter
 * that opens the end drawer, the label of the date range that opens the start drawer, and a reset
 * button for the specific filter. The reset button shows while the general label differs from the
 * first one set (the host's label for no specific filter) and hides again once the host resets it.
 */
class FilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val searchView = EditText(context)

    /** Holds the two filter labels and the reset button. */
    @JvmField val contentView = LinearLayout(context)

    val generalFilterView = TextView(context)

    val dateFilterView = TextView(context)

    val resetButton = TextView(context)

    /** The general label of no specific filter: the first one the host sets. */
    private var unfilteredText: String? = null

    private var host: FilterHost? = null

    private var actionListener: FilterActionListener? = null

    init {
        orientation = VERTICAL
        searchView.setSingleLine()
        // The order list's hint; the invoice list sets its own.
        searchView.hint = LocalizationManager.localize("order_history_search_hint").toString()
        addView(searchView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        contentView.orientation = HORIZONTAL
        contentView.addView(generalFilterView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        contentView.addView(resetButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        contentView.addView(dateFilterView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(contentView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        resetButton.text = "\u2715"
        resetButton.visibility = View.INVISIBLE

        generalFilterView.setOnClickListener { host?.openEndDrawer() }
        dateFilterView.setOnClickListener { host?.openStartDrawer() }
        resetButton.setOnClickListener { actionListener?.resetSpecificFilter() }
        searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                actionListener?.onSearchQueryChanged(s?.toString())
            }
        })
    }

    fun setListeners(host: FilterHost, actionListener: FilterActionListener) {
        this.host = host
        this.actionListener = actionListener
    }

    fun setFilter(text: String?, type: FilterType) {
        when (type) {
            FilterType.GENERAL -> {
                generalFilterView.text = text
                if (unfilteredText == null) unfilteredText = text
                resetButton.visibility = if (text == unfilteredText) View.INVISIBLE else View.VISIBLE
            }
            FilterType.DATE -> dateFilterView.text = text
        }
    }
}
