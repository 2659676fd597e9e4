package eu.galdarex.bgrouplibrary.views.chemical

import adapters.HazardImageAdapter
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.BaseToolbarActivity
import app.tiles.AdapterConfig
import com.bumptech.glide.RequestManager
import eu.galdarex.bgrouplibrary.data.db.chemical.Hazard
import eu.galdarex.bgrouplibrary.views.BernerProgressBar

/**
 * A chemical's hazard pictograms in a horizontal list, with a bar below it showing how far the
 * list is scrolled.
 */
class HazardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val hazardList = RecyclerView(context)

    val hazardProgressBar = BernerProgressBar(context)

    var adapter: HazardImageAdapter? = null
        private set

    init {
        orientation = VERTICAL
        hazardList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        addView(hazardList, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(hazardProgressBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The scroll bar starts hidden; ChemicalDetailActivity shows it only when the pictograms overflow.
        hazardProgressBar.visibility = GONE
    }

    /**
     * Gives the list its pictogram adapter, loading images for the given screen.
     */
    fun setup(activity: BaseToolbarActivity) {
        adapter = HazardImageAdapter(activity, object : AdapterConfig() {}).also { hazardList.adapter = it }
    }

    /**
     * Shows the given hazards' pictograms. The list's adapter is set up on first use for the screen
     * the view is on; it loads the images through that screen's Glide request manager.
     */
    @Suppress("UNUSED_PARAMETER")
    fun load(glide: RequestManager, hazards: List<Hazard>?) {
        if (adapter == null) (context as? BaseToolbarActivity)?.let { setup(it) }
        adapter?.setItems(hazards)
    }
}
