/*
 * Supplies a ViewPager with one padded, clickable image view per entry of imageUrls. The view is
 * created when the pager asks for a page and removed when the pager releases it. Each view serves
 * as its own page key, so isViewFromObject compares by identity.
 */
package app.ui2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import eu.galdarex.bgrouplibrary.tools.images.ImageLoader
import eu.galdarex.bgrouplibrary.tools.images.ImageRequest
import app.ui.common.DensityUtils
import com.bumptech.glide.RequestManager
import com.calvitro.mobile.lib.commerce.data.product.MediaData
import eu.galdarex.bgrouplibrary.data.product.MultiIconImage
import eu.galdarex.bgrouplibrary.views.ImageViewProgress

class ProductImageSliderAdapter(private val context: Context, private val requestManager: RequestManager, private val clickListener: View.OnClickListener?) : PagerAdapter()
{
    val imageUrls: ArrayList<*> = ArrayList<Any>()

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return imageUrls.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The 16 dp padding is converted to pixels for each page and applied to all four sides.
        val padding = DensityUtils.convertDpToPx(context, 16F).toInt()
        val imageView = ImageViewProgress(context, null)
        imageView.setOnClickListener(clickListener)
        imageView.setPadding(padding, padding, padding, padding)
        // An entry is either a MultiIconImage, whose icon URLs are all loaded into this one view,
        // or it is cast to MediaData for a single URL. Any other type throws here.
        if (imageUrls[position] is eu.galdarex.bgrouplibrary.data.product.MultiIconImage)
        {
            val imageRequests: List<ImageRequest?> = (imageUrls[position] as MultiIconImage).iconURLs.map { path ->
                ImageRequest().apply {
                    placeholder = -1
                    url = path
                    scaleType = ImageView.ScaleType.FIT_CENTER
                }
            }
            ImageLoader.getInstance().loadImages(requestManager, imageRequests, imageView)
        }
        else
        {
            val imageRequest = ImageRequest().apply {
                placeholder = -1
                url = (imageUrls[position] as MediaData).url
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            ImageLoader.getInstance().loadImage(requestManager, imageRequest, imageView)
        }
        // The view is added to the container and also returned as the page key, which destroyItem
        // later removes.
        container.addView(imageView)
        return imageView
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }
}
