/*
 * Gives typed, final references to the views of the product search categories layout, whose root
 * is a LinearLayout. Its required children are a TextViewToggle, a FrameLayout, a RecyclerView and
 * a TextViewFont. Callers either inflate the layout or bind an existing tree. bind casts the root,
 * looks up the four children in a fixed order and builds the instance through the private
 * constructor. A missing child ends bind with a NullPointerException naming its ID.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.TextViewToggle;

public final class FragmentProductSearchCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken from the cast at the start of bind.
   */
  @NonNull
  public final LinearLayout fragmentProductSearchCategories;

  @NonNull
  public final TextViewToggle fragmentProductSearchCategoriesClose;

  @NonNull
  public final FrameLayout recyclerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextViewFont recyclerViewEmpty;

  private FragmentProductSearchCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentProductSearchCategories,
      @NonNull TextViewToggle fragmentProductSearchCategoriesClose,
      @NonNull FrameLayout recyclerLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextViewFont recyclerViewEmpty) {
    this.rootView = rootView;
    this.fragmentProductSearchCategories = fragmentProductSearchCategories;
    this.fragmentProductSearchCategoriesClose = fragmentProductSearchCategoriesClose;
    this.recyclerLayout = recyclerLayout;
    this.recyclerView = recyclerView;
    this.recyclerViewEmpty = recyclerViewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductSearchCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductSearchCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Adding happens below and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_product_search_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductSearchCategoriesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any id is set, so a root that is not a LinearLayout fails here
      // with a ClassCastException rather than the missing-view message.
      LinearLayout fragmentProductSearchCategories = (LinearLayout) rootView;

      // From here each lookup sets id first. For example, if the close toggle and recycler_layout
      // exist but recycler_view does not, the break leaves id as recycler_view and
      // recycler_view_empty is never searched.
      id = R.id.fragment_product_search_categories_close;
      TextViewToggle fragmentProductSearchCategoriesClose = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductSearchCategoriesClose == null) {
        break missingId;
      }

      id = R.id.recycler_layout;
      FrameLayout recyclerLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_empty;
      TextViewFont recyclerViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEmpty == null) {
        break missingId;
      }

      return new FragmentProductSearchCategoriesBinding((LinearLayout) rootView,
          fragmentProductSearchCategories, fragmentProductSearchCategoriesClose, recyclerLayout,
          recyclerView, recyclerViewEmpty);
    }
    // This line is reached only by a break, so id always holds an assigned ID here. It is expanded
    // to the package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
