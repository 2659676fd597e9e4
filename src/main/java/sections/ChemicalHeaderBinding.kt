package sections

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import eu.galdarex.bgrouplibrary.views.BulletView
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton

/**
 * Views of the chemical detail header (chemProductDetails), in the order the phone screen's
 * createBinding passes them: go-to-page button, application area bullets, documentation icon,
 * application uses label, article number and label, brand and label, packaging unit and label,
 * technical documentation link, title. The property names are the binding's own; they don't name
 * the views they hold (the screen's bindViews pairs them).
 */
class ChemicalHeaderBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val actionButton: SimpleProgressButton,
    @JvmField val iconView: BulletView,
    @JvmField val badgeView: AppCompatImageView,
    @JvmField val titleText: TextViewFont,
    @JvmField val subtitleText: TextView,
    @JvmField val priceBlock: TextViewFont,
    @JvmField val quantityView: TextView,
    @JvmField val removeButton: TextViewFont,
    @JvmField val stockText: TextView,
    @JvmField val imageView: TextViewFont,
    @JvmField val extraBlock: TextViewFont,
    @JvmField val detailsText: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}
