package licenses

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.galdarex.bgrouplibrary.R

/**
 * Row holding a text of the licences screen (the data privacy text).
 */
class LicenseTextHolder(view: View) : RecyclerView.ViewHolder(view) {
    val text: TextView = view.findViewById(R.id.licensesOverview)
}
