package app.ui.support

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Animates a view's layout height: mode 1 grows it to [targetHeight] (then lets it wrap its
 * content), any other mode shrinks it from [targetHeight] to nothing and hides it.
 */
class HeightAnimation(
    private val view: View,
    private val targetHeight: Int,
    private val mode: Int,
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val params = view.layoutParams ?: return
        if (mode == 1) {
            view.visibility = View.VISIBLE
            params.height = if (interpolatedTime >= 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (targetHeight * interpolatedTime).toInt()
        } else if (interpolatedTime >= 1f) {
            view.visibility = View.GONE
        } else {
            params.height = targetHeight - (targetHeight * interpolatedTime).toInt()
        }
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean = true
}
