/*
 * Binds the fragment_my_bgroup layout, whose root is a SwipeRefreshLayout, to typed fields:
 * inflate loads the layout and bind looks up five required children (an icon holder, the main
 * content, a progress container, a recommendation container and a tile list), throwing with the
 * first missing id. The refresh layout is not looked up by id; it is the root itself, so getRoot
 * and fragmentCustomerMenuRefresh return the same object.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class FragmentMyBgroupBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Holds the same object as rootView, set from the root cast in bind rather than from a lookup.
   */
  @NonNull
  public final SwipeRefreshLayout fragmentCustomerMenuRefresh;

  @NonNull
  public final LinearLayout iconholder;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final FrameLayout recommendationContainer;

  @NonNull
  public final RecyclerView tileList;

  private FragmentMyBgroupBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout fragmentCustomerMenuRefresh, @NonNull LinearLayout iconholder,
      @NonNull LinearLayout mainContent, @NonNull LinearLayout progressContainer,
      @NonNull FrameLayout recommendationContainer, @NonNull RecyclerView tileList) {
    this.rootView = rootView;
    this.fragmentCustomerMenuRefresh = fragmentCustomerMenuRefresh;
    this.iconholder = iconholder;
    this.mainContent = mainContent;
    this.progressContainer = progressContainer;
    this.recommendationContainer = recommendationContainer;
    this.tileList = tileList;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBgroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBgroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching keeps the root as the return value and gives it layout
    // parameters suited to that parent; the addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_my_bgroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBgroupBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and its id is reported.
    int id;
    missingId: {
      // The root cast happens before any lookup, so a root that is not a SwipeRefreshLayout fails
      // with ClassCastException even when every child exists, and never reaches the missing-id
      // message.
      SwipeRefreshLayout fragmentCustomerMenuRefresh = (SwipeRefreshLayout) rootView;
      // Each lookup stores its id first, so a break leaves id naming that view; e.g. if only
      // tile_list is missing, the four earlier lookups succeed and the message names tile_list.
      id = R.id.iconholder;
      LinearLayout iconholder = ViewBindings.findChildViewById(rootView, id);
      if (iconholder == null) {
        break missingId;
      }

      id = R.id.main_content;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.progress_container;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.recommendation_container;
      FrameLayout recommendationContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendationContainer == null) {
        break missingId;
      }

      id = R.id.tile_list;
      RecyclerView tileList = ViewBindings.findChildViewById(rootView, id);
      if (tileList == null) {
        break missingId;
      }

      // rootView is cast again here, yielding the same object already held as
      // fragmentCustomerMenuRefresh.
      return new FragmentMyBgroupBinding((SwipeRefreshLayout) rootView,
          fragmentCustomerMenuRefresh, iconholder, mainContent, progressContainer,
          recommendationContainer, tileList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
