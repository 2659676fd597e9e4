/*
 * Holds the views of the chemical detail screen as fields, all passed in ready-made. The
 * constructor stores them and performs no lookup, and getRoot hands back the outer LinearLayout.
 * Three fields, header, detailsSection and footer, are nested bindings, so views inside those
 * sections are reached through them rather than directly.
 */
package app.ui.bindings;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.views.ImageViewProgress;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.chemical.CmVideoTeaser;
import eu.galdarex.bgrouplibrary.views.chemical.HazardView;

import sections.ChemicalHeaderBinding;
import sections.DetailsSectionBinding;
import sections.FrameContentBinding;

/**
 * Binding of the phone chemical detail screen (activity_chemical_detail): the header and safety
 * detail sections, the video teaser, the hazard icons, the product image, the video block, the
 * progress overlay, the scroll container and the no-data text.
 */
public final class ChemicalDetailBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final ChemicalHeaderBinding header;
    public final DetailsSectionBinding detailsSection;
    public final CmVideoTeaser videoTeaser;
    public final HazardView hazardView;
    public final ImageViewProgress imageProgress;
    public final ConstraintLayout container;
    public final FrameContentBinding footer;
    public final NestedScrollView scrollView;
    public final TextViewFont title;

    /**
     * No null checks: a missing view argument stays null in its field and only fails where that
     * field is used.
     */
    public ChemicalDetailBinding(LinearLayout rootView, ChemicalHeaderBinding header,
            DetailsSectionBinding detailsSection, CmVideoTeaser videoTeaser, HazardView hazardView,
            ImageViewProgress imageProgress, ConstraintLayout container, FrameContentBinding footer,
            NestedScrollView scrollView, TextViewFont title) {
        this.rootView = rootView;
        this.header = header;
        this.detailsSection = detailsSection;
        this.videoTeaser = videoTeaser;
        this.hazardView = hazardView;
        this.imageProgress = imageProgress;
        this.container = container;
        this.footer = footer;
        this.scrollView = scrollView;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        // The LinearLayout passed first, returned as the binding's root.
        return rootView;
    }
}
