/*
 * Binds the first-aid layout to typed fields. The layout has a title and four heading and text
 * pairs: choking, eye contact, inhaling and skin contact. inflate builds the tree and passes its
 * root to bind. bind fetches all nine children by id in a fixed order and hands them to the
 * private constructor. If any child is absent, the binding is never built and a
 * NullPointerException names the first missing id. The root must be a LinearLayout, and getRoot
 * returns it.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

public final class LayoutChemicalHazardFirstAidBinding implements ViewBinding {
  /**
   * The inflated root cast to LinearLayout in bind; unlike the other fields, it is reachable only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Heading views use TextViewFont while the paired body views are plain TextView; bind assigns
   * each one from its own id, so each field's declared type must match the view's class.
   */
  @NonNull
  public final TextViewFont tvFirstAidChoking;

  @NonNull
  public final TextView tvFirstAidChokingText;

  @NonNull
  public final TextViewFont tvFirstAidEyeContact;

  @NonNull
  public final TextView tvFirstAidEyeContactText;

  @NonNull
  public final TextViewFont tvFirstAidInhale;

  @NonNull
  public final TextView tvFirstAidInhaleText;

  @NonNull
  public final TextViewFont tvFirstAidSkinContact;

  @NonNull
  public final TextView tvFirstAidSkinContactText;

  @NonNull
  public final TextViewFont tvFirstAidTitle;

  /**
   * Private and called only from bind after every lookup succeeded, so no field is ever null; all
   * fields are final and set exactly once.
   */
  private LayoutChemicalHazardFirstAidBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewFont tvFirstAidChoking, @NonNull TextView tvFirstAidChokingText,
      @NonNull TextViewFont tvFirstAidEyeContact, @NonNull TextView tvFirstAidEyeContactText,
      @NonNull TextViewFont tvFirstAidInhale, @NonNull TextView tvFirstAidInhaleText,
      @NonNull TextViewFont tvFirstAidSkinContact, @NonNull TextView tvFirstAidSkinContactText,
      @NonNull TextViewFont tvFirstAidTitle) {
    this.rootView = rootView;
    this.tvFirstAidChoking = tvFirstAidChoking;
    this.tvFirstAidChokingText = tvFirstAidChokingText;
    this.tvFirstAidEyeContact = tvFirstAidEyeContact;
    this.tvFirstAidEyeContactText = tvFirstAidEyeContactText;
    this.tvFirstAidInhale = tvFirstAidInhale;
    this.tvFirstAidInhaleText = tvFirstAidInhaleText;
    this.tvFirstAidSkinContact = tvFirstAidSkinContact;
    this.tvFirstAidSkinContactText = tvFirstAidSkinContactText;
    this.tvFirstAidTitle = tvFirstAidTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given and nothing is attached; the caller adds the returned getRoot() to a
   * container itself.
   */
  @NonNull
  public static LayoutChemicalHazardFirstAidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChemicalHazardFirstAidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params for that parent while keeping
    // root as the inflated view and not the parent.
    View root = inflater.inflate(R.layout.layout_chemical_hazard_first_aid, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChemicalHazardFirstAidBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each lookup sets id first, so after any break id names the view that was missing. Later ids
    // are never checked, so only the first gap is reported.
    missingId: {
      id = R.id.tvFirstAidChoking;
      // The result's type is inferred from the variable, so a view of another class under this id
      // throws ClassCastException instead of the missing-view exception.
      TextViewFont tvFirstAidChoking = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstAidChoking == null) {
        break missingId;
      }

      id = R.id.tvFirstAidChokingText;
      TextView tvFirstAidChokingText = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstAidChokingText == null) {
        break missingId;
      }

      id = R.id.tvFirstAidEyeContact;
      TextViewFont tvFirstAidEyeContact = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstAidEyeContact == null) {
        break missingId;
      }

      id = R.id.tvFirstAidEyeContactText;
      TextView tvFirstAidEyeContactText = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstAidEyeContactText == null) {
        break missingId;
      }

      id = R.id.tvFirstAidInhale;
      TextViewFont tvFirstAidInhale = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstAidInhale == null) {
        break missingId;
      }

      id = R.id.tvFirstAidInhaleText;
      TextView tvFirstAidInhaleText = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstAidInhaleText == null) {
        break missingId;
      }

      id = R.id.tvFirstAidSkinContact;
      TextViewFont tvFirstAidSkinContact = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstAidSkinContact == null) {
        break missingId;
      }

      id = R.id.tvFirstAidSkinContactText;
      TextView tvFirstAidSkinContactText = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstAidSkinContactText == null) {
        break missingId;
      }

      id = R.id.tvFirstAidTitle;
      TextViewFont tvFirstAidTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstAidTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view. A root that is not a LinearLayout
      // throws ClassCastException at this cast.
      return new LayoutChemicalHazardFirstAidBinding((LinearLayout) rootView, tvFirstAidChoking,
          tvFirstAidChokingText, tvFirstAidEyeContact, tvFirstAidEyeContactText, tvFirstAidInhale,
          tvFirstAidInhaleText, tvFirstAidSkinContact, tvFirstAidSkinContactText, tvFirstAidTitle);
    }
    // Example: if tvFirstAidChoking and tvFirstAidChokingText are found but tvFirstAidEyeContact
    // is not, id holds R.id.tvFirstAidEyeContact. The message then reads "Missing required view
    // with ID: " followed by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
