/*
 * Gives typed, final references to the views of the product search filter layout, whose root is a
 * LinearLayout. Its required children are an ExpandableListView, a TextViewToggle and a
 * FrameLayout. Callers inflate the layout or bind an existing tree. bind looks up the three
 * children in order and builds the instance through the private constructor. A missing child ends
 * bind with a NullPointerException naming its ID, and a root of another type fails at the final
 * cast.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewToggle;

public final class FragmentProductSearchFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView expandableListView;

  @NonNull
  public final TextViewToggle fragmentProductSearchFilterClose;

  @NonNull
  public final FrameLayout fragmentProductSearchFilterProgressFrame;

  private FragmentProductSearchFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView expandableListView,
      @NonNull TextViewToggle fragmentProductSearchFilterClose,
      @NonNull FrameLayout fragmentProductSearchFilterProgressFrame) {
    this.rootView = rootView;
    this.expandableListView = expandableListView;
    this.fragmentProductSearchFilterClose = fragmentProductSearchFilterClose;
    this.fragmentProductSearchFilterProgressFrame = fragmentProductSearchFilterProgressFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no container supplies layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here. The view is added below when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_product_search_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductSearchFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that a break leaves the failing ID in place. For example, if
    // expandableListView is found but the close toggle is not, id is
    // fragment_product_search_filter_close and the progress frame is not searched.
    missingId: {
      id = R.id.expandableListView;
      ExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      id = R.id.fragment_product_search_filter_close;
      TextViewToggle fragmentProductSearchFilterClose = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductSearchFilterClose == null) {
        break missingId;
      }

      id = R.id.fragment_product_search_filter_progress_frame;
      FrameLayout fragmentProductSearchFilterProgressFrame = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductSearchFilterProgressFrame == null) {
        break missingId;
      }

      // The LinearLayout cast is done only after every child was found.
      return new FragmentProductSearchFilterBinding((LinearLayout) rootView, expandableListView,
          fragmentProductSearchFilterClose, fragmentProductSearchFilterProgressFrame);
    }
    // This line is reached only by a break, and it expands id into its package:id/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
