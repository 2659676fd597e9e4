/*
 * Binds the fragment_country_language_dialog layout: a LinearLayout root with a
 * ProgressButtonLocalizable OK button, a Space and a TextViewFont title. inflate creates the view
 * tree, and bind looks up the three children by ID before calling the private constructor. An
 * instance therefore exists only with all three fields found.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.ProgressButtonLocalizable;

public final class FragmentCountryLanguageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressButtonLocalizable btnOk;

  @NonNull
  public final Space space;

  @NonNull
  public final TextViewFont tvTitle;

  private FragmentCountryLanguageDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressButtonLocalizable btnOk, @NonNull Space space, @NonNull TextViewFont tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.space = space;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountryLanguageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout params for the root, so the root
    // element's layout_ attributes are dropped until a container assigns its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountryLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the LinearLayout root and not parent;
    // parent only shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_country_language_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountryLanguageDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btnOk;
      // id is overwritten before each search, so the exception reports the first absent view in
      // the order btnOk, space, tvTitle.
      ProgressButtonLocalizable btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewFont tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs after the lookups. A root of another type throws
      // ClassCastException, not the missing-view exception.
      return new FragmentCountryLanguageDialogBinding((LinearLayout) rootView, btnOk, space,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
