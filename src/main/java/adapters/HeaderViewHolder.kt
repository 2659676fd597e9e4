package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The tab header row of the chemical database list; it binds nothing itself.
 */
class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
