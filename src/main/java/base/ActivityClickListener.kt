package base

import android.view.View
import eu.galdarex.bgrouplibrary.activities.BaseActivity

/**
 * Click listener of a screen's fixed buttons: kind 0 is the toolbar's navigation arrow (back),
 * kind 1 the continue button of the error layout, which leaves the screen.
 */
class ActivityClickListener(private val activity: BaseActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.onBackPressed()
            else -> activity.finish()
        }
    }
}
