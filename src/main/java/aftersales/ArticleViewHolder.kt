package aftersales

import android.view.View
import app.binding.ThumbnailItemBinding
import licenses.LicenseViewFinder
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ItemHolder

/**
 * Row of an ordered article in the after sales article selection.
 */
class ArticleViewHolder(
    val adapter: SelectArticleAdapter,
    view: View
) :
    ItemHolder(view) {

    lateinit var item: AfterSalesArticleItem
    val binding: ThumbnailItemBinding by lazy { LicenseViewFinder(view, 17).invoke() as ThumbnailItemBinding }

    init {
        // Type numbers select the ItemClickListener branch: the second icon adds, the first
        // removes, the thumbnail toggles the checkbox.
        val checkedChangeListener = ArticleCheckListener(this)
        binding.ivPayment.setOnClickListener(ItemClickListener(this, 0))
        binding.ivDelivery.setOnClickListener(ItemClickListener(this, 1))
        binding.imgThumbnail.setOnClickListener(ItemClickListener(this, 2))
        binding.cbCatalog.onCheckedChangeListener = checkedChangeListener
    }
}
