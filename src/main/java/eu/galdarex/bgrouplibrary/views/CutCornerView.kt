/*
 * Draws a filled shape behind a ConstraintLayout's children, with any of its four corners cut at
 * 45 degrees and optional insets at the top and bottom that leave room for a blurred shadow. The
 * constructor reads the flags and sizes from XML, and each setter invalidates the view. onDraw
 * then rebuilds the shared path from scratch on every pass, using the measured size. A ViewGroup
 * draws its own content before its children, so the shape sits under any child views. The
 * background color set when a child is added shows through the cut-away corners.
 */
package eu.galdarex.bgrouplibrary.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import eu.galdarex.bgrouplibrary.R

/**
 * The class is open for subclassing, but onDraw and onViewAdded are final, so subclasses cannot
 * change how the shape or the background is produced.
 */
open class CutCornerView : ConstraintLayout {
    var cutFullHeight: Boolean = false
        set(value) {
            field = value
            this.invalidate()
        }
    var cutScaledToHeight: Boolean = false
        set(value) {
            field = value
            this.invalidate()
        }
    var addShadowTop: Boolean = false
        set(value) {
            field = value
            this.invalidate()
        }
    var addShadowBottom: Boolean = false
        set(value) {
            field = value
            this.invalidate()
        }
    var topLeft: Boolean = false
        set(value) {
            field = value
            this.invalidate()
        }
    var topRight: Boolean = false
        set(value) {
            field = value
            this.invalidate()
        }
    var bottomRight: Boolean = false
        set(value) {
            field = value
            this.invalidate()
        }
    var bottomLeft: Boolean = false
        set(value) {
            field = value
            this.invalidate()
        }

    private val path: Path
    private val paint: Paint

    /**
     * Fraction of the width, or of the height when cutScaledToHeight is set, used as the cut
     * length. The constructor resets XML values outside 0..2 to 0.15.
     */
    var cornerWidthScaleFactor: Float = 0.15f
        set(value) {
            field = value
            this.invalidate()
        }

    /**
     * After construction this holds a color int, read from XML or defaulting to ccv_primary.
     * onDraw assigns it to the paint before filling the path.
     */
    var canvasColor: Int = R.color.ccv_primary
        set(value) {
            field = value
            this.invalidate()
        }

    constructor(
        context: Context,
        attrs: AttributeSet,
    ) : super(context, attrs) {

        path = Path()
        // Anti-aliasing keeps the diagonal cut edges smooth.
        paint = Paint(Paint.ANTI_ALIAS_FLAG)

        val col = ContextCompat.getColor(context, R.color.ccv_primary)
        paint.color = col
        paint.style = Paint.Style.FILL

        // Attributes missing from XML fall back to the current field values. Each assignment below
        // goes through its setter and so invalidates the view.
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.cut_corner_view, 0, 0)
        cornerWidthScaleFactor = a.getFloat(R.styleable.cut_corner_view_cornerWidthScaleFactor, 0.15f)
        if (cornerWidthScaleFactor > 2f || cornerWidthScaleFactor < 0f) {
            // don't allow invalid values
            cornerWidthScaleFactor = 0.15f
        }
        cutFullHeight = a.getBoolean(R.styleable.cut_corner_view_cutFullHeight, cutFullHeight)
        cutScaledToHeight = a.getBoolean(R.styleable.cut_corner_view_cutScaledToHeight, cutScaledToHeight)
        addShadowTop = a.getBoolean(R.styleable.cut_corner_view_addShadowTop, addShadowTop)
        addShadowBottom = a.getBoolean(R.styleable.cut_corner_view_addShadowBottom, addShadowBottom)
        canvasColor = a.getColor(R.styleable.cut_corner_view_canvasColor, col)
        topLeft = a.getBoolean(R.styleable.cut_corner_view_topLeft, topLeft)
        topRight = a.getBoolean(R.styleable.cut_corner_view_topRight, topRight)
        bottomRight = a.getBoolean(R.styleable.cut_corner_view_bottomRight, bottomRight)
        bottomLeft = a.getBoolean(R.styleable.cut_corner_view_bottomLeft, bottomLeft)
        a.recycle()
    }

    final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Reset so that segments from the previous draw do not pile up in the reused path.
        path.reset()

        val l = 0f
        val r = measuredWidth.toFloat()
        val t = 0f
        val b = measuredHeight.toFloat()

        // width of the path to cut corner
        val tlX = when {
            // The first matching branch wins, so cutFullHeight overrides cutScaledToHeight. For a
            // 400x60 view with factor 0.15, the cut is 60 with cutFullHeight, 9 with
            // cutScaledToHeight, and 400*0.15 = 60 otherwise.
            cutFullHeight -> (b - t)
            cutScaledToHeight -> (b - t) * cornerWidthScaleFactor
            else -> (r - l) * cornerWidthScaleFactor
        }

        // Equal horizontal and vertical lengths give a 45-degree cut.
        val tlY = tlX

        // The 24 px inset matches the shadow blur radius set below, so the blur has room inside
        // the view's bounds.
        val topp = if (addShadowTop) 24f else 0f
        val bottomm = if (addShadowBottom) 24f else 0f

        // top left
        path.moveTo(l + if (topLeft) tlX else 0f, t + topp)

        // top right
        path.lineTo(r - if (topRight) tlX else 0f, t + topp)
        // The path runs clockwise. A cut corner adds two points joined by a diagonal, while an
        // uncut corner puts both points on the corner itself.
        path.lineTo(r, t + (if (topRight) tlY else 0f) + topp)

        // bottom right
        path.lineTo(r, b - (if (bottomRight) tlY else 0f) - bottomm)
        path.lineTo(r - if (bottomRight) tlX else 0f, b - bottomm)

        // bottom left
        path.lineTo(l + if (bottomLeft) tlX else 0f, b - bottomm)
        path.lineTo(l, b - (if (bottomLeft) tlY else 0f) - bottomm)

        // top left
        path.lineTo(l, t + (if (topLeft) tlY else 0f) + topp)
        // Ends where moveTo started, so the filled outline is closed.
        path.lineTo(l + if (topLeft) tlX else 0f, t + topp)

        if (addShadowBottom || addShadowTop) {
            // The view is switched to a software layer whenever a shadow is requested, so the
            // shadow layer is drawn for the path on a hardware-accelerated view.
            setLayerType(LAYER_TYPE_SOFTWARE, null)
            paint.setShadowLayer(24f, 0f, 0f, ContextCompat.getColor(context, R.color.ccv_shadow))
        } else {
            paint.clearShadowLayer()
        }

        // Set on every draw so that a changed canvasColor takes effect after its invalidate.
        paint.color = canvasColor
        canvas.drawPath(path, paint)
    }

    final override fun onViewAdded(view: View?) {
        super.onViewAdded(view)
        // Fills the whole bounds under the shape, including the cut corners. Having a background
        // also keeps the ViewGroup from skipping onDraw.
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.cardview_background))
    }

    /**
     * Cuts or restores all four corners in one call. Each assignment goes through its invalidating
     * setter.
     */
    @Suppress("unused")
    fun setForAll(value: Boolean) {
        topLeft = value
        topRight = value
        bottomRight = value
        bottomLeft = value
    }
}
