/*
 * Binds one scanner-queue list row: a ConstraintLayout root plus ten child views exposed as final
 * public fields. The children are a divider, two action icons each paired with a progress bar, a
 * thumbnail, a loading overlay and three text views. inflate turns the item_scanner_queue layout
 * into a view tree and passes it to bind, and bind can also be called directly on a row that was
 * already inflated. bind resolves the ten ids one after another and builds the binding only when
 * all are found, so every field is non-null for the life of the binding.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.CustomProgressBar;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

public final class ItemScannerQueueBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as ConstraintLayout, which is narrower than the
   * View type the ViewBinding interface declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivAddtoCart;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ThumbnailView ivIcon;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final CustomProgressBar progressAddToCart;

  @NonNull
  public final CustomProgressBar progressDelete;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ItemScannerQueueBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivAddtoCart, @NonNull ImageView ivDelete, @NonNull ThumbnailView ivIcon,
      @NonNull FrameLayout loadingOverlay, @NonNull CustomProgressBar progressAddToCart,
      @NonNull CustomProgressBar progressDelete, @NonNull TextView tvAmount,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivAddtoCart = ivAddtoCart;
    this.ivDelete = ivDelete;
    this.ivIcon = ivIcon;
    this.loadingOverlay = loadingOverlay;
    this.progressAddToCart = progressAddToCart;
    this.progressDelete = progressDelete;
    this.tvAmount = tvAmount;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScannerQueueBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates with no parent and no attaching; the caller adds
    // getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScannerQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView below, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_scanner_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScannerQueueBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // Ten lookups run in field order, and the first one that returns null exits with its id. For
    // example, if ivIcon and tvTitle are both missing, only ivIcon is reported, because it is
    // checked fourth and tvTitle tenth.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivAddtoCart;
      ImageView ivAddtoCart = ViewBindings.findChildViewById(rootView, id);
      if (ivAddtoCart == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ThumbnailView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.progressAddToCart;
      CustomProgressBar progressAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (progressAddToCart == null) {
        break missingId;
      }

      id = R.id.progressDelete;
      CustomProgressBar progressDelete = ViewBindings.findChildViewById(rootView, id);
      if (progressDelete == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root of the tree is not a ConstraintLayout. It
      // runs only after all ten children have been found.
      return new ItemScannerQueueBinding((ConstraintLayout) rootView, divider, ivAddtoCart, ivDelete,
          ivIcon, loadingOverlay, progressAddToCart, progressDelete, tvAmount, tvSubtitle, tvTitle);
    }
    // Runs only when a break was taken, so id still holds the id whose lookup failed.
    // getResourceName turns that numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
