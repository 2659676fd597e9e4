/*
 * Gives every RecyclerView item the same inset on all four sides, so neighbours sit two spacings
 * apart: with spacing 8, items are 16 apart and 8 from the edges.
 */
package app.gift

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = spacing
        outRect.top = spacing
        outRect.right = spacing
        outRect.bottom = spacing
    }
}
