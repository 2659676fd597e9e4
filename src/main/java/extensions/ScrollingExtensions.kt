package extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView

/**
 * Lets the screen's action bar follow its scroll container: the bar is raised (casts its shadow)
 * while the content is scrolled away from the top and flat when it is back at the top.
 */
fun AppCompatActivity.setupScrolling(scrollView: NestedScrollView) {
    val raised = 4f * resources.displayMetrics.density
    scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
        supportActionBar?.elevation = if (scrollY > 0) raised else 0f
    })
}
