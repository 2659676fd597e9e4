/*
 * Supplies the chemical-database variant of the video teaser, giving it localized labels and
 * drawables for its application and instruction videos. Each label is looked up by its
 * localization key on every call and turned into a String with toString.
 */
package eu.galdarex.bgrouplibrary.views.chemical

import android.content.Context
import android.util.AttributeSet
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.videos.VideoTeaser

/**
 * CM video teaser
 */
class CmVideoTeaser(context: Context, attrs: AttributeSet? = null) :
    VideoTeaser(context, attrs) {

    override fun labelApplicationVideo(): String =
        LocalizationManager.localizeWithArgs("chemical_database_application_video").toString()

    override fun labelInstructionVideo(): String =
        LocalizationManager.localizeWithArgs("chemical_database_instruction_video").toString()

    override fun drawableResIdApplicationVideo() = R.drawable.ic_chemical_detail_video_application_teaser

    override fun drawableResIdInstructionVideo() = R.drawable.ic_chemical_detail_video_instruction_teaser
}
