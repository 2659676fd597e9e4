/*
 * Checks and wraps a loading layout rooted in a ConstraintLayout. bind confirms that three images
 * and three localizable texts exist beneath the root and, if they do, keeps only the root. The
 * constructors record a variant number without storing their other arguments, and getRoot returns
 * the root for every variant.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.views.ChildItemBinding;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.CustomProgressBar;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

import app.ui.util.BaseDecoder;

public final class LoadingBinding implements ViewBinding {
    // Which layout this binding was created for.
    public final int variant;
    public final ConstraintLayout rootView;

    public LoadingBinding(ConstraintLayout lyt_metrics_info, CustomProgressBar line, WebView web_qr_holder) {
        this.variant = 0;
        this.rootView = lyt_metrics_info;
    }

    /**
     * Variant 2, although this is the second constructor: variant numbers do not follow
     * declaration order.
     */
    public LoadingBinding(ConstraintLayout mContainerButton, ChildItemBinding btnSaveCard) {
        this.variant = 2;
        this.rootView = mContainerButton;
    }

    /**
     * Variant 1, the shape that bind produces.
     */
    public LoadingBinding(ConstraintLayout mContainerButton) {
        this.variant = 1;
        this.rootView = mContainerButton;
    }

    public static LoadingBinding bind(View rootView) {
        // Checks run in the order image_1, image_2, image_3, then tv_loading_1 to tv_loading_3,
        // and every search starts at rootView. missingId is moved forward before each lookup, so a
        // missing tv_loading_2 is reported as tv_loading_2.
        int missingId = R.id.loading_image_1;
        if(((AppCompatImageView) BaseDecoder.findDescendantView(rootView, R.id.loading_image_1)) != null) {
            missingId = R.id.loading_image_2;
            if(((AppCompatImageView) BaseDecoder.findDescendantView(rootView, R.id.loading_image_2)) != null) {
                missingId = R.id.loading_image_3;
                if(((AppCompatImageView) BaseDecoder.findDescendantView(rootView, R.id.loading_image_3)) != null) {
                    missingId = R.id.tv_loading_1;
                    if(((TextViewLocalizable) BaseDecoder.findDescendantView(rootView, R.id.tv_loading_1)) != null) {
                        missingId = R.id.tv_loading_2;
                        if(((TextViewLocalizable) BaseDecoder.findDescendantView(rootView, R.id.tv_loading_2)) != null) {
                            missingId = R.id.tv_loading_3;
                            if(((TextViewLocalizable) BaseDecoder.findDescendantView(rootView, R.id.tv_loading_3)) != null) {
                                // The root must be a ConstraintLayout, or this cast throws
                                // ClassCastException after all the checks have passed.
                                return new LoadingBinding((ConstraintLayout)rootView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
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
