package screens

import androidx.lifecycle.Observer
import app.ui.common.ActivityHost
import eu.galdarex.bgrouplibrary.activities.BaseActivity

/** Observes what AttributesLoadTask loads for the screen (kind 0: the user mode) and applies it. */
class ScreenObserver(private val activity: BaseActivity, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (kind == 0 && value is ActivityHost) activity.setUserMode(value)
    }
}
