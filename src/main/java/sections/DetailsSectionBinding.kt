package sections

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import eu.galdarex.bgrouplibrary.views.BernerTitleContentProgress
import eu.galdarex.bgrouplibrary.views.TableLayoutBgroup
import eu.galdarex.bgrouplibrary.views.TextViewFont
import panels.FirstAidBinding
import screens.HazardNotesBinding

/**
 * Views of the chemical safety details (chem_product_safety_details), in constructor order: the
 * first-aid panel, the hazard notes panel, the hazard icon frame, the technical specification
 * table and its panel, the work place instruction language and type spinners, wrapper, panel and
 * list, and the safety notes label. The property names are the binding's own; they don't name the
 * views they hold (the screen's bindViews pairs them).
 */
class DetailsSectionBinding(
    @JvmField val root: LinearLayout,
    @JvmField val body: FirstAidBinding,
    @JvmField val footer: HazardNotesBinding,
    @JvmField val sidebar: FrameLayout,
    @JvmField val title: TableLayoutBgroup,
    @JvmField val subtitle: BernerTitleContentProgress,
    @JvmField val discount: AppCompatSpinner,
    @JvmField val count: AppCompatSpinner,
    @JvmField val header: RelativeLayout,
    @JvmField val extra: BernerTitleContentProgress,
    @JvmField val note: RecyclerView,
    @JvmField val price: TextViewFont,
) : ViewBinding {
    override fun getRoot(): LinearLayout = root
}
