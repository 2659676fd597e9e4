/*
 * Wraps a FrameLayout root for several tab-container layouts, recording which one through variant
 * and dropping any child-view arguments. The constructors either fix variant at 4 or 2 or take it
 * from the caller, and bind always produces variant 6. getRoot returns the same root for every
 * variant.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.DepartmentView;
import eu.galdarex.bgrouplibrary.views.ProductTabContainer;
import eu.galdarex.bgrouplibrary.views.ViewPagerFix;
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

public final class TabContainerBinding implements ViewBinding {
    // Which layout this binding was created for.
    public final int variant;
    public final FrameLayout rootView;

    /**
     * The variant is stored as given. Nothing limits it to the values getRoot lists, and any other
     * number reaches the default branch, which still returns the root.
     */
    public TabContainerBinding(FrameLayout rootView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
    }

    public TabContainerBinding(FrameLayout cde_info_value, ProductTabContainer ll_date, LinearLayout linearLayout5, ViewPagerFix rl_checkout) {
        this.variant = 4;
        this.rootView = cde_info_value;
    }

    public TabContainerBinding(FrameLayout fragment_edc_detail_page, ButtonLocalizable btn_tag, TextViewLocalizable btnsAccept, AdvancedToolbar fl_container_controls, DepartmentView header_text) {
        this.variant = 2;
        this.rootView = fragment_edc_detail_page;
    }

    /**
     * The int argument becomes variant; the ViewGroup argument is not kept.
     */
    public TabContainerBinding(FrameLayout b0_bottombar, ViewGroup ll_left_img_price, int bottom_line) {
        this.variant = bottom_line;
        this.rootView = b0_bottombar;
    }

    /**
     * Casts without checking any children, so it fails only when view is not a FrameLayout, with a
     * ClassCastException.
     */
    public static TabContainerBinding bind(View view) {
        return new TabContainerBinding((FrameLayout) view, 6);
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
            case 4:
                return this.rootView;
            case 5:
                return this.rootView;
            case 6:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
}
