package eu.galdarex.bgrouplibrary.activities.cms

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cms.CarouselTouchListener
import app.cms.ProductAdapter
import app.ui.action.ActionConsumer
import eu.galdarex.bgrouplibrary.activities.BaseActivity
import eu.galdarex.bgrouplibrary.views.TitleContentProgress

/**
 * A carousel teaser: the component's products in a horizontal list under its title (its name
 * when the title is empty), as the CMS content list shows carousels.
 */
class CarouselTeaserItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(teaser: CarouselTeaser) {
        val content = teaser.cmsComponent?.content ?: return
        val context = itemView.context
        val footer = itemView as TitleContentProgress
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        list.addOnItemTouchListener(CarouselTouchListener())
        // The context must be a BaseActivity, as for the other CMS product carousels.
        val adapter = ProductAdapter(context, ActionConsumer(context as BaseActivity, 19))
        list.adapter = adapter
        adapter.setItems(content.products)
        footer.setContent(
            list,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        footer.setText(if (!content.title.isNullOrEmpty()) content.title else content.name)
        footer.showContent()
    }
}
