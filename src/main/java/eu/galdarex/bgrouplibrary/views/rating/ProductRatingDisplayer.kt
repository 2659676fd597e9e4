/*
 * Abstract RelativeLayout base for RatingView implementations. It gives subclasses one shared
 * StarLayoutFactory and answers show by calling the toggleVisibility extension.
 */
package eu.galdarex.bgrouplibrary.views.rating

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import eu.galdarex.bgrouplibrary.data.product.data.rating.RatingView
import eu.galdarex.bgrouplibrary.extensions.android.toggleVisibility

abstract class ProductRatingDisplayer : RelativeLayout,
    RatingView {

    constructor(context: Context) : super(context)
    /**
     * Here attrs is non-null, so Kotlin callers must pass a real AttributeSet.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    protected val starLayoutFactory: StarLayoutFactory = StarLayoutFactory()

    override fun show() {
        toggleVisibility()
    }
}
