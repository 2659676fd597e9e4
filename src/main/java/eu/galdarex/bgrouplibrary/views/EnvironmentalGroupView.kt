/*
 * Shows up to two environmental labels for a product, taken from its responsible lines. The
 * labelCount attribute limits how many are used. showProduct hides both labels, then each setLabel
 * call makes its label visible again.
 */
package eu.galdarex.bgrouplibrary.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.common.ResourceFormatter
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.R
import com.calvitro.mobile.lib.commerce.data.product.Product

class EnvironmentalGroupView : LinearLayout {

    companion object {
        const val defaultValue = 0
    }

    /**
     * Only compared against 1, so any value of 1 or less shows just the primary label.
     */
    private var labelCount: Int = 2

    val primaryLabel: EnvironmentalLabelView
    val secondaryLabel: EnvironmentalLabelView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val v = LayoutInflater.from(context).inflate(R.layout.widget_environmental_group, this, true)
        primaryLabel = v.findViewById(R.id.environmentalGroupPrimary)
        secondaryLabel = v.findViewById(R.id.environmentalGroupSecondary)

        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.environmental_group_view, defaultValue, 0)
        if (a.hasValue(R.styleable.environmental_group_view_labelCount)) {
            labelCount = a.getInteger(R.styleable.environmental_group_view_labelCount, 2)
        }
        a.recycle()
    }

    fun showProduct(product: Product?, showInfo: Boolean) {
        // Hiding both first means a null product, or one without responsible lines, leaves both
        // labels gone.
        AppUtils.setVisibleOrGone(primaryLabel, false)
        AppUtils.setVisibleOrGone(secondaryLabel, false)

        if (product != null && ResourceFormatter.hasItems(product.responsibleLines)) {
            val titles = product.responsibleLines
            primaryLabel.setLabel(titles.first(), showInfo)
            // With three lines and labelCount 2, the first two lines are shown and the third is
            // ignored.
            if (labelCount > 1 && titles.size > 1) {
                secondaryLabel.setLabel(titles[1], showInfo)
                // Marks the secondary label with two asterisks. The primary label's title is not
                // set here.
                secondaryLabel.setAsteriskCount(2)
            }
        }
    }
}
