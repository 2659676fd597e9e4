package panels

import android.widget.TextView
import androidx.viewbinding.ViewBinding
import eu.galdarex.bgrouplibrary.views.BernerTitleContentProgress
import eu.galdarex.bgrouplibrary.views.TextViewFont

/**
 * Views of the chemical first-aid panel: the panel (root and titled panel are the same view) and
 * its labels and texts for choking, eye contact, inhaling and skin contact, and its title.
 */
class FirstAidBinding(
    @JvmField val root: BernerTitleContentProgress,
    @JvmField val emergencyTitle: BernerTitleContentProgress,
    @JvmField val tvFirstAidChoking: TextViewFont,
    @JvmField val tvFirstAidChokingText: TextView,
    @JvmField val tvFirstAidEyeContact: TextViewFont,
    @JvmField val tvFirstAidEyeContactText: TextView,
    @JvmField val tvFirstAidInhale: TextViewFont,
    @JvmField val tvFirstAidInhaleText: TextView,
    @JvmField val tvFirstAidSkinContact: TextViewFont,
    @JvmField val tvFirstAidSkinContactText: TextView,
    @JvmField val tvFirstAidTitle: TextViewFont,
) : ViewBinding {
    override fun getRoot(): BernerTitleContentProgress = root
}
