/*
 * Shows a horizontal row of tappable entries for chemical-product videos: application videos
 * first, then instruction videos. load hides the row when there are no videos. Otherwise,
 * createViews rebuilds the row from scratch, adding an inflated entry and then a 2-pixel white
 * divider for each video. Subclasses supply the icons and labels through the open methods. Tapping
 * an entry opens the video screen with the https form of the video's URL.
 */
package eu.galdarex.bgrouplibrary.views.videos

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.calvitro.mobile.lib.commerce.data.chemical.CMApplicationVideoData
import com.calvitro.mobile.lib.commerce.data.chemical.CMVideoDatas

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.MasterActivity
import eu.galdarex.bgrouplibrary.activities.video.MediaVideoActivity as VideoActivity
import eu.galdarex.bgrouplibrary.databinding.LayoutChemicalAppInstructVideoBinding
import eu.galdarex.bgrouplibrary.extensions.android.layoutInflater
import eu.galdarex.bgrouplibrary.extensions.android.drawableForBackground
import eu.galdarex.bgrouplibrary.extensions.android.gone
import eu.galdarex.bgrouplibrary.extensions.android.visible
import eu.galdarex.bgrouplibrary.extensions.bgroup.hasVideos
import eu.galdarex.bgrouplibrary.extensions.kotlin.httpsUrl

open class VideoTeaser constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {

    init {
        orientation = HORIZONTAL
    }


    /**
     * These defaults give no icon resource and empty labels, so a subclass is expected to override
     * them.
     */
    open fun drawableResIdApplicationVideo(): Int = 0

    open fun drawableResIdInstructionVideo(): Int = 0

    open fun labelApplicationVideo(): String = ""

    open fun labelInstructionVideo(): String = ""


    private fun createViews(
        applicationVideos: List<CMApplicationVideoData>?,
        instructionVideos: List<CMApplicationVideoData>?
    ) {
        // Clearing first keeps repeated load calls from stacking duplicate entries.
        removeAllViews()

        // Labels are read once per rebuild, while the icon methods are called once per video.
        val applLabel = labelApplicationVideo()
        val instrLabel = labelInstructionVideo()

        applicationVideos?.forEach {
            insertVideoData(it, drawableResIdApplicationVideo(), applLabel)
        }

        instructionVideos?.forEach {
            insertVideoData(it, drawableResIdInstructionVideo(), instrLabel)
        }
    }


    private fun insertVideoData(
        videoData: CMApplicationVideoData,
        icon: Int,
        label: String
    ) {
        val inflatedView =
            LayoutChemicalAppInstructVideoBinding.inflate(context.layoutInflater())

        inflatedView.imageLabel.drawableForBackground(icon)
        inflatedView.imageAppInstrLabel.text = label
        inflatedView.root.setOnClickListener {
            val url =
                videoData.url?.httpsUrl()
            // If the converted URL is null or empty, tapping that entry does nothing.
            if (!url.isNullOrEmpty()) {
                val bundle = Bundle()
                bundle.putString("MEDIA_URL", url)

                val starter = Intent(context, VideoActivity::class.java)
                    .putExtras(bundle)

                // A MasterActivity host gets its animated start, and any other context gets a
                // plain startActivity.
                if (context is MasterActivity) {
                    (context as MasterActivity).startActivityWithAnimation(starter)
                } else {
                    context.startActivity(starter)
                }
            }
        }
        addView(inflatedView.root)
        // A divider follows every entry, including the last one.
        addView(dividerView())
    }

    private fun dividerView(): View = View(context).apply {

        // The width is 2 pixels and the height matches the row.
        val params = LayoutParams(
            2,
            LayoutParams.MATCH_PARENT
        )
        drawableForBackground(R.color.white)
        layoutParams = params
    }


    fun load(
        chemicalDatabaseData: CMVideoDatas?
    ) {

        // hasVideos is called on a nullable receiver, so null data also hides the view.
        if (chemicalDatabaseData.hasVideos()) {
            createViews(
                chemicalDatabaseData?.applicationVideos,
                chemicalDatabaseData?.instructionVideos
            )
            visible()
        } else {
            gone()
        }
    }
}
