package app.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.views.CutCornerViewProgressButton;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

/**
 * The root here is a NestedScrollView, not a ConstraintLayout. Fields are final and set once.
 */
public final class ButtonFontsBinding implements ViewBinding {
    public final NestedScrollView scrollView;

    public final CutCornerViewProgressButton submitButton;

    public final TextViewFont titleText;

    public final TextViewFont subtitleText;

    /**
     * titleText and subtitleText share a type, so passing them in the wrong order still compiles.
     */
    public ButtonFontsBinding(
            NestedScrollView scrollView,
            CutCornerViewProgressButton submitButton,
            TextViewFont titleText,
            TextViewFont subtitleText
    ) {
        this.scrollView = scrollView;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return scrollView;
    }
}
