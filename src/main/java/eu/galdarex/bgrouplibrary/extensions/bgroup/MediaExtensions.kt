/*
 * Converts product video entries into an application video container that carries only each
 * video's URL.
 */
package eu.galdarex.bgrouplibrary.extensions.bgroup

import com.calvitro.mobile.lib.commerce.data.chemical.CMApplicationVideoData
import com.calvitro.mobile.lib.commerce.data.chemical.CMVideoDatas
import com.calvitro.mobile.lib.commerce.data.product.VideoData

fun List<VideoData?>?.toCMVideoDatasForProductVideos(): CMVideoDatas {
    return CMVideoDatas(
            ArrayList<CMApplicationVideoData>().apply {
                // A null list and null entries are skipped, so the container list may be empty;
                // the other four fields and the container's second argument stay null.
                val videos = this@toCMVideoDatasForProductVideos?.filterNotNull().orEmpty()
                for (video in videos) {
                    val cmApplicationVideoData = CMApplicationVideoData(null, null, null, null, video.url)
                    this.add(cmApplicationVideoData)
                }
            }, null
    )
}
