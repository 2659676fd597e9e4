/*
 * A horizontal bar that draws a grey full-width line and, over it, a filled shape from the left
 * edge up to the current progress, which is stored as a percentage. setProgressFraction converts a
 * value/total pair into that percentage, and the progress setter invalidates so that onDraw
 * repaints. onMeasure takes the full width. Unless the height is exact, it uses the stroke width,
 * capped by an AT_MOST limit.
 */
package eu.galdarex.bgrouplibrary.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import eu.galdarex.bgrouplibrary.R

class BernerProgressBar: View {
    constructor(context: Context) : super(context) {
        // paint is a val with no initializer, so every constructor must assign it.
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.colorOnFloatingButtonHighlight)
            style = Paint.Style.FILL
        }
    }
    constructor(context: Context,  attrs: AttributeSet?) : super(context, attrs) {
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.colorOnFloatingButtonHighlight)
            style = Paint.Style.FILL
        }
    }

    private val backgroundColorRes = R.color.bgroup_grey
    /**
     * Width of the background line in pixels. It is also the default measured height.
     */
    private val strokeWidth = 20
    /**
     * Holds a color resource id, not a color value. onDraw resolves it through resources, so
     * setProgressColor must be given a resource id.
     */
    private var progressColorRes = R.color.bgroup_blue

    private val paint: Paint
    private var path = Path()

    var progress: Int = 0
        set(value) {
            field = value
            // Ask for redrawing
            invalidate()
        }

    fun setProgressFraction(value: Int, total: Int) {
        // Integer percent, truncated. For example, value 1 of total 3 gives 33. A total of 0
        // yields 0 instead of dividing by zero.
        progress = if(total == 0) 0 else ((value * 100) / total)
    }

    override fun onDraw(canvas: Canvas) {
        // Calculate position of progress.
        val barHeight = height / 2
        val progressWidth = this.width.toFloat()
        // For example, progress 50 on a 300 px wide view gives 150.
        val currentPosition = ((progress / 100.0f) * progressWidth).toInt()

        //Draw background line
        paint.apply {
            strokeWidth = this@BernerProgressBar.strokeWidth.toFloat()
            color = resources.getColor(backgroundColorRes, null)
        }
        canvas.drawLine(0f, barHeight.toFloat(), this.width.toFloat(), barHeight.toFloat(), paint)

        path.apply {
            reset()

            // Build the path
            val top: Float = 0f
            val left: Float = 0f
            val bottom: Float = this@BernerProgressBar.measuredHeight.toFloat()
            // The right edge of the shape is slanted. The top ends one view-height to the left of
            // the bottom, so a position of 150 with a height of 20 gives a top corner at 130.
            val leftX = currentPosition - (bottom-top)
            val rightX = currentPosition.toFloat()

            moveTo(left, top)
            lineTo(leftX, top)

            lineTo(rightX, bottom)
            lineTo(rightX, bottom)

            lineTo(left, bottom)
            lineTo(left, top)
        }

        // Draw progress line
        paint.apply {
            color = resources.getColor(progressColorRes, null)
        }
        canvas.drawPath(path, paint)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        val strokeWidth = strokeWidth
        val finalHeight = when(heightMode) {
            MeasureSpec.EXACTLY -> height
            // Acts as min(height, strokeWidth). For example, an AT_MOST limit of 10 gives 10, and
            // a limit of 40 gives 20.
            MeasureSpec.AT_MOST -> when((strokeWidth - height) > 0) {
                true ->  height
                false ->   strokeWidth
            }
            else -> strokeWidth
        }

        setMeasuredDimension(width, finalHeight)
    }

    fun setProgressColor(color: Int) {
        // Takes effect on the next draw. No invalidate is called here.
        progressColorRes = color
    }
}
