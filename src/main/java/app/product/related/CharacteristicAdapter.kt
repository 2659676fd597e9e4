/*
 * Adds a row type for product characteristics to MultiTypeAdapter and leaves every other item to
 * the base class. getItemViewType marks CharacteristicItem entries with 101. onCreateViewHolder
 * inflates the single-characteristic layout into a QuestionViewHolder for that type, and
 * onBindViewHolder fills it from the item at the same position. Binding looks up the icon and name
 * views and keeps them in holder.state; if the layout lacks either view, it throws a
 * NullPointerException.
 */
package app.product.related

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.gift.ViewBindingHolder
import eu.galdarex.bgrouplibrary.R
import app.ui.items.MultiTypeAdapter

internal class CharacteristicAdapter : MultiTypeAdapter() {

    /**
     * The value 101 must match the check in onCreateViewHolder; any other item keeps the base
     * class's type.
     */
    override fun getItemViewType(position: Int): Int = when {
        items[position] is CharacteristicItem -> 101
        else -> super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is QuestionViewHolder -> {
                val item = items[position] as CharacteristicItem
                val root = holder.itemView
                // Holds the id of the lookup about to run, so the exception below names the first
                // view not found: the icon id first, then the name id.
                var missingId = R.id.iv_characteristic_icon
                val icon = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.iv_characteristic_icon)
                if (icon != null) {
                    missingId = R.id.tv_characteristic_name
                    val name = ViewBindings.findChildViewById<TextView>(root, R.id.tv_characteristic_name)
                    if (name != null) {
                        // The image is set through holder.state.secondary below, so state must be
                        // assigned before that call.
                        holder.state = ViewBindingHolder(root as LinearLayout, icon, name, 9)
                        val characteristic = item.characteristic
                        name.text = characteristic.characteristicName
                        // one icon per characteristic value, a default one for the rest
                        val iconRes = when (characteristic.numericValue) {
                            // For example, numericValue 3 picks ic_characteristic_3, while 0 or 5
                            // falls through to the default icon.
                            1 -> R.drawable.ic_characteristic_1
                            2 -> R.drawable.ic_characteristic_2
                            3 -> R.drawable.ic_characteristic_3
                            4 -> R.drawable.ic_characteristic_4
                            else -> R.drawable.ic_characteristic_default
                        }
                        (holder.state.secondary as AppCompatImageView).setImageResource(iconRes)
                        return
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns the id into its
                // resource name for the message.
                val resourceName = root.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when {
        viewType == 101 -> QuestionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_single_characteristic, parent, false)
        )

        else -> super.onCreateViewHolder(parent, viewType)
    }

    /**
     * Errors reported to this adapter are ignored.
     */
    override fun showError(message: String?) {}
}
