/*
 * Halts a carousel fling that is still settling when a new touch-down arrives. It never claims the
 * gesture, so scrolling and taps on items keep working as usual.
 */
package app.cms

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class CarouselTouchListener: RecyclerView.OnItemTouchListener {
    // Stops a running fling as soon as the carousel is touched.
    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (rv.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                rv.stopScroll()
            }
        }
        // Returning false leaves every event with the RecyclerView, so this listener's
        // onTouchEvent is never called.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

}
