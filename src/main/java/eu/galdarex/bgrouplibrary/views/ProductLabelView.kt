/*
 * A label made of a text and a triangle. It shows either a digital label or a product group label
 * with colors taken from the data, and it hides itself when its text is empty.
 */
package eu.galdarex.bgrouplibrary.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.product.data.ProductGroupData

class ProductLabelView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val label: TextView
    private val triangle: TriangleView

    init {
        val view: View = LayoutInflater.from(context).inflate(R.layout.product_label_view, this, true);
        label = view.findViewById(R.id.label)
        triangle = view.findViewById(R.id.triangle)
    }

    /**
     * `TextUtils.isEmpty` is true for both null and "", so either one hides the label.
     */
    fun setDigitalLabel(digitalLabel: String?) {
        label.text = digitalLabel
        visibility = if (!TextUtils.isEmpty(digitalLabel)) View.VISIBLE else View.GONE
    }

    fun setProductGroupLabel(productGroupData: ProductGroupData) {
        val text = productGroupData.productGroupLabel
        label.text = text
        // `Color.parseColor` accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
        // `IllegalArgumentException` for anything it cannot parse.
        val color: Int = Color.parseColor(productGroupData.productGroupColor)
        label.setBackgroundColor(color)
        // The triangle gets the same color as the label background.
        triangle.triangleColor = color
        triangle.draw(Canvas())
        label.setTextColor(Color.parseColor(productGroupData.productGroupTextColor))
        // Visibility depends only on the text, so a group with colors but an empty label stays
        // hidden.
        visibility = if (!TextUtils.isEmpty(text)) View.VISIBLE else View.GONE
    }
}
