/*
 * Wraps a FrameLayout root for five layout shapes, one per constructor, numbered 0 to 4 in
 * declaration order. Each constructor keeps only the root and the variant. The toolbars, nested
 * bindings, buttons and texts passed in are not stored, so a caller that needs them must hold its
 * own references. getRoot returns the root whatever the variant, and no bind method exists here to
 * build one from an inflated view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.DepartmentView;
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

public final class ToolbarFrameBinding implements ViewBinding {
    // Which layout this binding was created for.
    public final int variant;
    public final FrameLayout rootView;

    /**
     * Variant 0. Neither of the two nested TabContainerBindings nor the ViewBinding argument is
     * retained.
     */
    public ToolbarFrameBinding(FrameLayout mDialog, FrameLayout container_tag, TabContainerBinding str_to_code, ViewBinding itemsJson, TabContainerBinding v_presets_viewpager, AdvancedToolbar fl_container_edc_quantity, TextViewLocalizable new_event_item_details_wrapper) {
        this.variant = 0;
        this.rootView = mDialog;
    }

    public ToolbarFrameBinding(FrameLayout container_delivery_fragments, AdvancedToolbar fl_container_controls, DepartmentView header_text) {
        this.variant = 1;
        this.rootView = container_delivery_fragments;
    }

    public ToolbarFrameBinding(FrameLayout lautLayout, LinearLayout position_one, FrameLayout pinButton, ButtonLocalizable resetPinHeadline, ButtonLocalizable btnCancel) {
        this.variant = 2;
        this.rootView = lautLayout;
    }

    public ToolbarFrameBinding(FrameLayout c1_read_sc_editor, LinearLayout manualTitle, TextView cde_version, TextView priceTicketGroupText, TextView priceGroupText, TextView summaryText) {
        this.variant = 3;
        this.rootView = c1_read_sc_editor;
    }

    /**
     * Variant 4, the root-only shape, which getRoot handles in its default branch.
     */
    public ToolbarFrameBinding(FrameLayout lyt_bottom) {
        this.variant = 4;
        this.rootView = lyt_bottom;
    }

    @Override
    public final View getRoot() {
        switch(this.variant) {
            case 0:
                return this.rootView;
            case 1:
                return this.rootView;
            case 2:
                return this.rootView;
            case 3:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
}
