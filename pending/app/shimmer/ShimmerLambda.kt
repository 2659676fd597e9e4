/*
 * Builds the shimmer's lazy resources by case index: an alpha-only bitmap, a canvas over it, or a
 * paint.
 */
package app.shimmer

import android.graphics.Bitmap
import android.graphics.Canvas

class ShimmerLambda(
    private val owner: ShimmerBase,
    private val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        // createBitmap throws while the view's width or height is zero.
        0 -> Bitmap.createBitmap(owner.view.width, owner.view.height, Bitmap.Config.ALPHA_8)
        1 -> Canvas(owner.bitmapLazy.value as Bitmap)
        else -> owner.createPaint()
    }
}
