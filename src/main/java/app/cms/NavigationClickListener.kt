/*
 * Handles a click in one of two modes, fixed by which constructor built the listener. The first
 * mode starts a video player for a CMS item, and the second opens a depot or same-day delivery
 * articles screen for an address. Each constructor stores its arguments in broadly typed fields
 * plus a mode number, and onClick casts them back, so the casts hold only for the pairing that
 * constructor set. The flag picks between the two activities in either mode.
 */
package app.cms

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.cart.ui.SameDayDeliveryViewHolder
import com.google.gson.Gson
import eu.galdarex.bgrouplibrary.activities.address.DepotDeliveryArticlesActivity
import eu.galdarex.bgrouplibrary.activities.address.SameDayDeliveryArticlesActivity
import eu.galdarex.bgrouplibrary.activities.video.MediaVideoActivity
import eu.galdarex.bgrouplibrary.activities.video.YoutubeVideoActivity
import eu.galdarex.bgrouplibrary.data.cms.CmsContent
import eu.galdarex.bgrouplibrary.viewmodels.order.cart.AddressItemData
import androidx.recyclerview.widget.RecyclerView

class NavigationClickListener : View.OnClickListener {
    // 0: play the CMS video, otherwise: open the delivery articles screen
    val type: Int
    /**
     * In mode 0, true picks the YouTube player and false the media player; in the other mode, true
     * picks depot delivery and false same-day delivery.
     */
    val flag: Boolean
    val target: RecyclerView.ViewHolder
    val payload: Any?
    val data: Any

    constructor(
        flag: Boolean,
        approvalCommentsViewModel: ApprovalCommentsViewModel,
        cmsContent: CmsContent?,
        url: String,
    ) {
        type = 0
        this.flag = flag
        target = approvalCommentsViewModel
        payload = cmsContent
        data = url
    }

    constructor(
        sameDayDeliveryViewHolder: SameDayDeliveryViewHolder,
        context: Context,
        flag: Boolean,
        addressItemData: AddressItemData,
    ) {
        type = 1
        this.flag = flag
        target = sameDayDeliveryViewHolder
        this.payload = context
        data = addressItemData
    }

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val approvalCommentsViewModel = target as ApprovalCommentsViewModel
                val cmsContent = payload as CmsContent?
                val url = data as String

                val targetActivity = if (flag) YoutubeVideoActivity::class.java else MediaVideoActivity::class.java
                val context = approvalCommentsViewModel.itemView.context
                val intent = Intent(approvalCommentsViewModel.itemView.context, targetActivity)
                val bundle = Bundle()
                // Only one extra is written: with flag set, url is ignored and a null cmsContent
                // stores a null video ID; without it, only the URL is sent.
                if (flag) {
                    bundle.putString("YOUTUBE_VIDEO_ID", cmsContent?.youtubeVideoId)
                } else {
                    bundle.putString("MEDIA_URL", url)
                }
                val intentWithExtras = intent.putExtras(bundle)
                context.startActivity(intentWithExtras)
            }

            else -> {
                val sameDayDeliveryViewHolder = target as SameDayDeliveryViewHolder
                val context = payload as Context
                val addressItemData = data as AddressItemData

                val targetClass = if (flag) {
                    DepotDeliveryArticlesActivity::class.java
                } else {
                    SameDayDeliveryArticlesActivity::class.java
                }
                val intent = Intent(context, targetClass)
                // This component replaces the class given to the Intent constructor, so the screen
                // started is the one named by this string in the app's own package.
                val componentName = if (flag) {
                    ComponentName(
                        context.packageName,
                        "eu.galdarex.berner" + ".activities.address.DepotDeliveryArticlesActivity",
                    )
                } else {
                    ComponentName(
                        context.packageName,
                        "eu.galdarex.berner" + ".activities.address.SameDayDeliveryArticlesActivity",
                    )
                }
                intent.component = componentName
                // A missing stockData or product list goes out as the empty JSON array [].
                val products = Gson().toJson(addressItemData.stockData?.products ?: emptyList<Any>())
                intent.putExtra("SAME_DAY_DELIVERY_DATA_INIT_ARTICLES", products)
                // A null address is sent as {}, so this extra is always set.
                val address = addressItemData.address?.let { Gson().toJson(it) } ?: "{}"
                intent.putExtra("SAME_DAY_DELIVERY_DATA_INIT_ADDRESS", address)
                // If the holder has no host, or the host has no activity, nothing is launched;
                // otherwise the result returns under request code 1978.
                sameDayDeliveryViewHolder.host?.activity?.startActivityForResultAnimated(1978, intent)
            }
        }
    }
}
