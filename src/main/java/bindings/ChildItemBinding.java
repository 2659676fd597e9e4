/*
 * Holds already-found views of the screen as final fields, so callers reach them without lookups.
 * The public constructor takes every view ready-made and does no lookup or null check of its own,
 * and getRoot hands back the ConstraintLayout that frames them.
 */
package bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.binding.TabContainerBinding;
import eu.galdarex.bgrouplibrary.views.EditTextFont;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

/**
 * Views of the one-time password screen: the new password and its repetition, the change button,
 * the description and title, and the included progress layout.
 */
public final class ChildItemBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final EditTextFont newPasswordField;
    public final EditTextFont retypePasswordField;
    public final AppCompatButton changeButton;
    public final TextViewFont descriptionText;
    public final TextViewFont titleText;
    public final TabContainerBinding progressLayout;

    public ChildItemBinding(ConstraintLayout rootView, EditTextFont newPasswordField, EditTextFont retypePasswordField,
            AppCompatButton changeButton, TextViewFont descriptionText, TextViewFont titleText,
            TabContainerBinding progressLayout) {
        this.rootView = rootView;
        this.newPasswordField = newPasswordField;
        this.retypePasswordField = retypePasswordField;
        this.changeButton = changeButton;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.progressLayout = progressLayout;
    }

    /**
     * Declared to return View although the field is a ConstraintLayout, so callers that need the
     * layout type read rootView directly.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
