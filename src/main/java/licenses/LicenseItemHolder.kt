package licenses

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.galdarex.bgrouplibrary.R

/**
 * Row of one library on the licences screen: its name and licence, each with its label.
 */
class LicenseItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    val libraryName: TextView = view.findViewById(R.id.componentName)
    val licenseText: TextView = view.findViewById(R.id.licenseName)
    val licenseLabel: TextView = view.findViewById(R.id.licenseLabel)
    val componentLabel: TextView = view.findViewById(R.id.componentLabel)
}
