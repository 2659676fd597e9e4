/*
 * Checks and wraps a header layout rooted in a RelativeLayout. bind walks a fixed list of required
 * child views and throws a NullPointerException naming the first one that is absent; on success it
 * keeps only the root. Each constructor records a different variant number, yet every one keeps
 * just the root, and getRoot returns it for any variant.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.util.BaseDecoder;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.DepartmentView;

public final class HeaderSectionBinding implements ViewBinding {
    // Which layout this binding was created for.
    public final int variant;
    public final RelativeLayout rootView;

    /**
     * Variant 1. The RecyclerView and TabContainerBinding arguments are accepted but not stored.
     */
    public HeaderSectionBinding(RelativeLayout mPosName, RecyclerView text1, TabContainerBinding rl_presets_layout) {
        this.variant = 1;
        this.rootView = mPosName;
    }

    /**
     * Variant 0. Only the root is kept from the four arguments.
     */
    public HeaderSectionBinding(RelativeLayout mBtn, AdvancedToolbar hc_box, DepartmentView c0_hc_item, LoadingBinding hc_see_allroot) {
        this.variant = 0;
        this.rootView = mBtn;
    }

    /**
     * Variant 2, the shape that bind returns.
     */
    public HeaderSectionBinding(RelativeLayout mBtn) {
        this.variant = 2;
        this.rootView = mBtn;
    }

    public static HeaderSectionBinding bind(View rootView) {
        // The dialog container is looked up first, and every later search is scoped to it rather
        // than to rootView, so a required child outside the dialog is not found.
        View mDialog = BaseDecoder.findDescendantView(rootView, R.id.header_section_dialog);
        if(mDialog == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.header_section_dialog)));
        }
        // missingId always names the view about to be checked, so when a check fails the final
        // throw reports exactly that ID. For example, if the icon and row_1 exist but text_1 does
        // not, the chain stops with header_section_text_1.
        int missingId = R.id.header_section_icon;
        if(((AppCompatImageView) BaseDecoder.findDescendantView(mDialog, R.id.header_section_icon)) != null) {
            missingId = R.id.header_section_row_1;
            if(((RelativeLayout) BaseDecoder.findDescendantView(mDialog, R.id.header_section_row_1)) != null) {
                missingId = R.id.header_section_text_1;
                if(((AppCompatTextView) BaseDecoder.findDescendantView(mDialog, R.id.header_section_text_1)) != null) {
                    missingId = R.id.header_section_text_2;
                    if(((AppCompatTextView) BaseDecoder.findDescendantView(mDialog, R.id.header_section_text_2)) != null) {
                        missingId = R.id.header_section_row_2;
                        if(((RelativeLayout) BaseDecoder.findDescendantView(mDialog, R.id.header_section_row_2)) != null) {
                            missingId = R.id.header_section_text_3;
                            if(((AppCompatTextView) BaseDecoder.findDescendantView(mDialog, R.id.header_section_text_3)) != null) {
                                missingId = R.id.header_section_end_icon;
                                if(((AppCompatImageView) BaseDecoder.findDescendantView(mDialog, R.id.header_section_end_icon)) != null) {
                                    // The dialog container must be a RelativeLayout, otherwise
                                    // this cast throws ClassCastException even after every child
                                    // was found. The root is likewise cast to RelativeLayout when
                                    // the binding is built.
                                    RelativeLayout headerLayout = (RelativeLayout) mDialog;
                                    return new HeaderSectionBinding((RelativeLayout)rootView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The ID is resolved through the dialog's resources, so the message shows the resource
        // name rather than a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(mDialog.getResources().getResourceName(missingId)));
    }

    @Override
    public final View getRoot() {
        switch(this.variant) {
            case 0:
                return this.rootView;
            case 1:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
}
