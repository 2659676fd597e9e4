package aftersales

import android.view.View
import app.binding.ThumbnailItemBinding
import app.consent2.ItemHolder

/**
 * Row of an ordered article in the after sales article selection.
 */
class ArticleViewHolder(
    val adapter: SelectArticleAdapter,
    view: View
) :
    ItemHolder(view) {

    lateinit var item: AfterSalesArticleItem
    val binding by lazy { ThumbnailItemBinding.bind(view) }

    init {
        // Type numbers select the ItemClickListener branch: secondaryImage adds, primaryImage
        // removes, thumbnail toggles the checkbox.
        val checkedChangeListener = BaseViewHolder(this)
        binding.secondaryImage.setOnClickListener(ItemClickListener(this, 0))
        binding.primaryImage.setOnClickListener(ItemClickListener(this, 1))
        binding.thumbnail.setOnClickListener(ItemClickListener(this, 2))
        binding.checkbox.setOnCheckedChangeListener(checkedChangeListener)
    }
}
