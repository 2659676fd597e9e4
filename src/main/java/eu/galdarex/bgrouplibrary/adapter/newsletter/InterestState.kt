package eu.galdarex.bgrouplibrary.adapter.newsletter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The newsletter screen's interest list: one checkable row per interest. Tapping a row toggles
 * its selection; the screen sends the titles of the selected rows.
 */
class InterestState : RecyclerView.Adapter<InterestState.InterestHolder>() {

    /** One interest row: its title and whether the user has it selected. */
    data class InterestItem(val title: String, var selected: Boolean)

    class InterestHolder(val view: CheckedTextView) : RecyclerView.ViewHolder(view)

    val currentItems: MutableList<InterestItem> = ArrayList()

    fun setItems(items: List<InterestItem>) {
        currentItems.clear()
        currentItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InterestHolder =
        InterestHolder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false) as CheckedTextView
        )

    override fun onBindViewHolder(holder: InterestHolder, position: Int) {
        val item = currentItems[position]
        holder.view.text = item.title
        holder.view.isChecked = item.selected
        holder.view.setOnClickListener {
            item.selected = !item.selected
            holder.view.isChecked = item.selected
        }
    }

    override fun getItemCount(): Int = currentItems.size
}
