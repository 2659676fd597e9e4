/*
 * Holder for a row with a single progress button, looked up by id once when the holder is created.
 */
package adapter.order.detail

import android.view.View
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class ProgressButtonHolder(view: View) : ViewHolder(view) {

    val progressButton: SimpleProgressButton = view.findViewById(R.id.progress_button)
}
