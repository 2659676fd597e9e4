/*
 * Draws page dots for a ViewPager from two cached fields, page count and current page. Three hooks
 * refresh them: a page listener for swipes, a data observer for changes to the adapter's content,
 * and an adapter change listener that moves that observer to a new adapter. setupWithViewPager
 * detaches all three from any previous pager before attaching them to the new one. Each full
 * refresh asks for a new layout and a redraw.
 */
package eu.galdarex.bgrouplibrary.views.productdetail

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A row of dots under a ViewPager, one a page; the dot of the current page is filled.
 */
class ViewPagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val radius = 4f * density
    private val spacing = 12f * density
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
    private val otherPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }

    private var pager: ViewPager? = null
    /**
     * Zero until a pager with an adapter is set; onDraw then draws nothing.
     */
    private var pageCount = 0
    private var currentPage = 0

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            currentPage = position
            invalidate()
        }
    }

    private val adapterObserver = object : DataSetObserver() {
        override fun onChanged() {
            readPager()
        }
    }

    /**
     * Moves the data observer when the pager swaps adapters, so count changes of the replaced
     * adapter no longer reach this view.
     */
    private val adapterChangeListener = ViewPager.OnAdapterChangeListener { _, oldAdapter, newAdapter ->
        oldAdapter?.unregisterDataSetObserver(adapterObserver)
        newAdapter?.registerDataSetObserver(adapterObserver)
        readPager()
    }

    /** Follows the pager's pages and current page from now on. */
    fun setupWithViewPager(viewPager: ViewPager?) {
        // Unhooking the old pager first keeps its events from overwriting the new pager's count
        // and page; a null argument just detaches and resets to no dots.
        pager?.removeOnPageChangeListener(pageListener)
        pager?.removeOnAdapterChangeListener(adapterChangeListener)
        pager?.adapter?.unregisterDataSetObserver(adapterObserver)
        pager = viewPager
        viewPager?.addOnPageChangeListener(pageListener)
        viewPager?.adapter?.registerDataSetObserver(adapterObserver)
        viewPager?.addOnAdapterChangeListener(adapterChangeListener)
        readPager()
    }

    private fun readPager() {
        pageCount = pager?.adapter?.count ?: 0
        currentPage = pager?.currentItem ?: 0
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is one dot's diameter plus vertical padding and 2dp; at density 2 with no
        // padding, that is 16 + 4 = 20px.
        val wanted = (2 * radius + paddingTop + paddingBottom + 2 * density).toInt()
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(wanted, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (pageCount <= 0) return
        // The row is centred: with 3 pages at density 1 (spacing 12), the row is 24 wide, so on a
        // 100px view the centres are at 38, 50 and 62.
        val rowWidth = (pageCount - 1) * spacing
        val startX = (width - rowWidth) / 2f
        val centerY = height / 2f
        for (page in 0 until pageCount) {
            val paint = if (page == currentPage) selectedPaint else otherPaint
            canvas.drawCircle(startX + page * spacing, centerY, radius, paint)
        }
    }
}
