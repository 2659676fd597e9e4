/*
 * Binds the cost-center layout, a RelativeLayout root holding a text view and an image view, and
 * exposes both along with the root itself. Inflating and binding an existing view both finish in
 * bind. bind throws an exception naming the first child ID it cannot find rather than returning an
 * incomplete binding.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class LayoutArticleItemCostcenterContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fragmentCartCostCenter;

  @NonNull
  public final AppCompatImageView fragmentCartCostCenterEditButton;

  /**
   * Refers to the same RelativeLayout object that getRoot returns, since bind passes rootView for
   * both.
   */
  @NonNull
  public final RelativeLayout fragmentCartCostCenterFrame;

  private LayoutArticleItemCostcenterContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fragmentCartCostCenter,
      @NonNull AppCompatImageView fragmentCartCostCenterEditButton,
      @NonNull RelativeLayout fragmentCartCostCenterFrame) {
    this.rootView = rootView;
    this.fragmentCartCostCenter = fragmentCartCostCenter;
    this.fragmentCartCostCenterEditButton = fragmentCartCostCenterEditButton;
    this.fragmentCartCostCenterFrame = fragmentCartCostCenterFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's own layout attributes produce no layout params until the caller
   * adds the view to a container.
   */
  @NonNull
  public static LayoutArticleItemCostcenterContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArticleItemCostcenterContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_article_item_costcenter_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArticleItemCostcenterContainerBinding bind(@NonNull View rootView) {
    // Only the text view and the edit button are searched for, and the frame is the root itself,
    // so a missing-ID message can only name one of those two.
    int id;
    missingId: {
      id = R.id.fragment_cart_cost_center;
      TextView fragmentCartCostCenter = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartCostCenter == null) {
        break missingId;
      }

      id = R.id.fragment_cart_cost_center_edit_button;
      AppCompatImageView fragmentCartCostCenterEditButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartCostCenterEditButton == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout fragmentCartCostCenterFrame = (RelativeLayout) rootView;

      return new LayoutArticleItemCostcenterContainerBinding((RelativeLayout) rootView,
          fragmentCartCostCenter, fragmentCartCostCenterEditButton, fragmentCartCostCenterFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
