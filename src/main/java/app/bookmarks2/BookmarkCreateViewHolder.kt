/*
 * Holds the name field and clear button of the create-bookmark row and wires their listeners when
 * the holder is built. EditorActionListener reads editText back on submit and passes the text to
 * the adapter's nameSubmitListener.
 */
package app.bookmarks2

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import adapters.ClickDispatcher
import adapters.InputTextWatcher
import eu.galdarex.bgrouplibrary.R

class BookmarkCreateViewHolder(
    adapter: BookmarkAdapter,
    view: View ): ViewHolder(view) {

    val editText: EditText = itemView.findViewById<EditText>(R.id.etName)
    val clearButton: View = itemView.findViewById<View>(R.id.ivRemove)

    init {
        editText.setOnEditorActionListener(EditorActionListener(view, adapter, this))
        editText.addTextChangedListener(InputTextWatcher(this, 4))
        clearButton.setOnClickListener(ClickDispatcher(24, this, adapter))
    }
}
