/*
 * Binds the auth_form layout: a cut-corner root with a submit button, four text fields, a group,
 * and title, subtitle and footer labels. An instance is built either from views the caller already
 * has or through inflate. inflate inflates the layout, attaches it to the parent only if asked,
 * then finds each child by id under the new root. getRoot returns the cut-corner root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.Group;

import eu.galdarex.bgrouplibrary.views.CutCornerView;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.R;

public final class AuthFormBinding implements ViewBinding {
  public final CutCornerView rootView;

  public final SimpleProgressButton submitButton;

  public final EditText fourthField;

  public final EditText secondField;

  public final TextViewLocalizable footerLabel;

  public final EditText thirdField;

  public final Group group;

  public final EditText firstField;

  public final TextViewLocalizable subtitleLabel;

  public final TextViewLocalizable titleLabel;

  public AuthFormBinding(CutCornerView rootView, SimpleProgressButton submitButton,
      EditText firstField, EditText secondField, EditText thirdField, EditText fourthField,
      Group group, TextViewLocalizable titleLabel, TextViewLocalizable subtitleLabel,
      TextViewLocalizable footerLabel) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.firstField = firstField;
    this.secondField = secondField;
    this.thirdField = thirdField;
    this.fourthField = fourthField;
    this.group = group;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.footerLabel = footerLabel;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates auth_form; the parent only lends its layout params unless attachToParent is true.
   */
  public static AuthFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches the view. When attachToParent is true, parent must be
    // non-null, or the addView call below throws a NullPointerException.
    View root = inflater.inflate(R.layout.auth_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root is cast to CutCornerView, so the layout's top element must be of that
    // type. Children are looked up under that root, not under parent, and are passed in the
    // constructor's parameter order.
    return new AuthFormBinding((CutCornerView) root, root.findViewById(R.id.submitButton),
        root.findViewById(R.id.firstField), root.findViewById(R.id.secondField),
        root.findViewById(R.id.thirdField), root.findViewById(R.id.fourthField),
        root.findViewById(R.id.group), root.findViewById(R.id.titleLabel),
        root.findViewById(R.id.subtitleLabel), root.findViewById(R.id.footerLabel));
  }
}
