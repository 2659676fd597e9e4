/*
 * Shows one row per FilterChoice, each with the choice's name and a spinner of its options, and
 * reports picks to listener. One kind-0 SpinnerItemSelectedListener is shared by all spinners and
 * is attached when a holder is created. Binding stores the bound position in the spinner's tag,
 * which lets that listener ignore a report of the same position.
 */
package app.product.related

import app.click.ClickHandler
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import eu.galdarex.bgrouplibrary.R
import com.calvitro.mobile.lib.commerce.data.product.data.FilterChoice
import com.calvitro.mobile.lib.commerce.data.product.data.FilterOption
import org.apache.commons.collections4.CollectionUtils

internal class FilterChoiceAdapter(private val context: Context, val listener: FilterListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val itemListener = SpinnerItemSelectedListener(this, 0)
    private val clickListener = FilterRowClickListener(this)

    var choices: List<FilterChoice>? = null

    override fun getItemCount(): Int {
        // A null or empty choices list gives no rows, so onBindViewHolder only runs while choices
        // is non-null.
        return if (CollectionUtils.isEmpty(choices)) 0 else choices!!.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as FilterSpinnerViewHolder
        val filterChoice = choices!![position]
        holder.textView.text = Html.fromHtml(filterChoice.name)

        // A fresh option adapter is built on every bind, so a recycled row never keeps the
        // previous choice's options.
        val filterAdapter = FilterOptionAdapter(context, R.layout.spinner_item)
        filterAdapter.layoutResId = R.layout.spinner_item

        // This blank option takes spinner position 0 and shifts every real option up by one.
        val nullOption = FilterOption()
        nullOption.label = ""
        nullOption.index = "-1"
        nullOption.filterChoice = filterChoice
        nullOption.isShowArrow = true
        filterAdapter.add(nullOption)

        filterAdapter.addAll(filterChoice.filterOptions)
        filterAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item)

        val spinner = holder.spinner
        spinner.adapter = filterAdapter
        // Example: selected 2 puts the spinner at position 3 with tag 3, while selected -1 lands
        // on the blank option.
        spinner.tag = filterChoice.selected + 1 // because of null option at 0
        spinner.setSelection(filterChoice.selected + 1, false) // because of null option at 0

        holder.container.setOnClickListener(clickListener)

        // A negative selection leaves the spinner open to picking, except -2, which makes it not
        // clickable.
        val isClickable = filterChoice.selected < 0
        spinner.isClickable = isClickable && filterChoice.selected != -2

        val menuButton = holder.menuButton
        menuButton.isClickable = false
        // The menu button shows only for a choice that is not loading, has a selection of 0 or
        // more, and has more than one option.
        menuButton.visibility =
                if (filterChoice.isLoading || isClickable || filterChoice.filterOptions.size == 1) View.GONE else View.VISIBLE

        // separatorView serves as the loading indicator and is visible only while loading, with
        // the spinner hidden in its place.
        val progressBar = holder.separatorView
        progressBar.visibility = if (filterChoice.isLoading) View.VISIBLE else View.INVISIBLE
        spinner.visibility = if (filterChoice.isLoading) View.INVISIBLE else View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
                LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.list_item_extended_filter_row, parent, false)
        val viewHolder = FilterSpinnerViewHolder(view)
        viewHolder.spinner.onItemSelectedListener = itemListener
        return viewHolder
    }
}
