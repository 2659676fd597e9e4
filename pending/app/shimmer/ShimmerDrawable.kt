/*
 * Paints a skeleton layout with a shimmer and runs its animation loop. The paint takes its shader
 * from the lazily built gradient. updateAnimation starts the loop when the view is attached and
 * visible and stops it otherwise. start and stop share the handler field, which also acts as the
 * running flag.
 */
package app.shimmer

import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Handler
import android.view.View
import com.faltenreich.skeletonlayout.SkeletonLayout
import tasks.RestartTask

class ShimmerDrawable(
    layout: SkeletonLayout,
    baseColor: Int,
    val highlightColor: Int,
    val animationDuration: Long,
    val shimmerDirection: ShimmerDirection,
    val angle: Int,
) : ShimmerBase(layout, baseColor) {
    var handler: Handler? = null

    var restartTask: RestartTask? = null

    val frameDuration by lazy(ShimmerBlock(layout, 0))
    /**
     * Read once when the drawable is built, so a later change to the layout's size is not seen,
     * and a layout not yet measured gives 0.
     */
    val width = layout.width.toFloat()
    val matrix = Matrix()
    val gradient by lazy(ShimmerBlock(this, 1))

    override fun createPaint(): Paint {
        val paint = Paint()
        // Reading gradient here builds it on the first paint, and the cast throws if it is not a
        // LinearGradient.
        paint.shader = gradient as LinearGradient
        paint.isAntiAlias = true
        return paint
    }

    override fun updateAnimation() {
        if (view.isAttachedToWindow && view.visibility == View.VISIBLE) {
            start()
        } else {
            stop()
        }
    }

    override fun start() {
        // The null check keeps repeated start calls from posting a second task while one is
        // pending.
        if (handler == null) {
            // The no-argument Handler binds to the calling thread's Looper, so start must run on a
            // thread that has one.
            handler = Handler()
            restartTask = RestartTask(this, 1)
            handler!!.post(restartTask!!)
        }
    }

    override fun stop() {
        if (restartTask != null) {
            handler?.removeCallbacks(restartTask!!)
        }
        // Clearing handler lets the next start build a new handler and task, while restartTask
        // keeps the old reference.
        handler = null
    }
}
