package eu.galdarex.bgrouplibrary.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import eu.galdarex.bgrouplibrary.R

class TriangleView(context: Context, attrs: AttributeSet):View(context, attrs) {
    var triangleColor = ContextCompat.getColor(context, R.color.marker_color) // Default color

    private val path = Path()

    init {
        draw(Canvas())
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = triangleColor
        paint.style = Paint.Style.FILL // Set the Paint.Style to FILL

        // Define the triangle path
        path.reset()

        // This is a right triangle with both legs equal to the view height, anchored at the
        // top-right corner. For example, width 100 and height 40 give the points (100,0), (60,0)
        // and (100,40).
        val height = measuredHeight.toFloat()
        val width = measuredWidth.toFloat() // Modify the width as desired
        path.moveTo(width, 0f) //top_right
        path.lineTo(width - height, 0f) //top_left
        path.lineTo(width, height) // bottom_right
        path.lineTo(width, 0f) //top_right


        // Draw the filled triangle
        canvas.drawPath(path, paint)
    }
}
