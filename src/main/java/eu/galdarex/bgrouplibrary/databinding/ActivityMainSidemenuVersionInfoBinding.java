/*
 * Binds the activity_main_sidemenu_version_info layout, a RelativeLayout with three text lines, to
 * typed fields. inflate loads the layout and hands its root to bind. bind finds the lines by id
 * and fails with a NullPointerException naming the first id it cannot find.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class ActivityMainSidemenuVersionInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three lines are declared and looked up in the order one, three, two.
   */
  @NonNull
  public final TextView sidemenuItemLineOne;

  @NonNull
  public final TextView sidemenuItemLineThree;

  @NonNull
  public final TextView sidemenuItemLineTwo;

  private ActivityMainSidemenuVersionInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView sidemenuItemLineOne, @NonNull TextView sidemenuItemLineThree,
      @NonNull TextView sidemenuItemLineTwo) {
    this.rootView = rootView;
    this.sidemenuItemLineOne = sidemenuItemLineOne;
    this.sidemenuItemLineThree = sidemenuItemLineThree;
    this.sidemenuItemLineTwo = sidemenuItemLineTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainSidemenuVersionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainSidemenuVersionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params. Because the view is added by hand, an attachToParent of
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_sidemenu_version_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainSidemenuVersionInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // A break carries the failed id to the throw below. Line three is looked up before line two,
    // so if both are missing, the message names sidemenu_item_line_three.
    missingId: {
      id = R.id.sidemenu_item_line_one;
      TextView sidemenuItemLineOne = ViewBindings.findChildViewById(rootView, id);
      if (sidemenuItemLineOne == null) {
        break missingId;
      }

      id = R.id.sidemenu_item_line_three;
      TextView sidemenuItemLineThree = ViewBindings.findChildViewById(rootView, id);
      if (sidemenuItemLineThree == null) {
        break missingId;
      }

      id = R.id.sidemenu_item_line_two;
      TextView sidemenuItemLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (sidemenuItemLineTwo == null) {
        break missingId;
      }

      // The root is cast after all lookups; a root that is not a RelativeLayout throws
      // ClassCastException.
      return new ActivityMainSidemenuVersionInfoBinding((RelativeLayout) rootView,
          sidemenuItemLineOne, sidemenuItemLineThree, sidemenuItemLineTwo);
    }
    // getResourceName gives the id's full name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
