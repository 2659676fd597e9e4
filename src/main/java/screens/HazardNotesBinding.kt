package screens

import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import eu.galdarex.bgrouplibrary.views.BernerTitleContentProgress
import eu.galdarex.bgrouplibrary.views.TableLayoutBgroup
import eu.galdarex.bgrouplibrary.views.TextViewFont

/**
 * Views of the chemical hazard notes panel, in constructor order: the panel (root and titled panel
 * are the same view), the component A and B wrappers, the classification, other and prevention
 * tables (A, B each), then the classification, notes label, notes, other and prevention texts (A,
 * B each). The property names are the binding's own; they don't name the views they hold (the
 * screen's bindViews pairs them).
 */
class HazardNotesBinding(
    @JvmField val root: BernerTitleContentProgress,
    @JvmField val contentSection: BernerTitleContentProgress,
    @JvmField val firstBlock: LinearLayout,
    @JvmField val secondBlock: LinearLayout,
    @JvmField val tableTop: TableLayoutBgroup,
    @JvmField val tableMiddle: TableLayoutBgroup,
    @JvmField val tableBottom: TableLayoutBgroup,
    @JvmField val tableExtra: TableLayoutBgroup,
    @JvmField val tableAlt: TableLayoutBgroup,
    @JvmField val tableFooter: TableLayoutBgroup,
    @JvmField val titleLabel: TextViewFont,
    @JvmField val subtitleLabel: TextViewFont,
    @JvmField val dateLabel: TextViewFont,
    @JvmField val timeLabel: TextViewFont,
    @JvmField val valueLabel: TextViewFont,
    @JvmField val unitLabel: TextViewFont,
    @JvmField val noteLabel: TextViewFont,
    @JvmField val statusLabel: TextViewFont,
    @JvmField val hintLabel: TextViewFont,
    @JvmField val footerLabel: TextViewFont,
) : ViewBinding {
    override fun getRoot(): BernerTitleContentProgress = root
}
