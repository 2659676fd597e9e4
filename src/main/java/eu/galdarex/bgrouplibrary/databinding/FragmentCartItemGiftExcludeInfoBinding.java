/*
 * Binds the fragment_cart_item_gift_exclude_info layout, a RelativeLayout root with one required
 * AppCompatImageView exposed as exclamationMarkGiftImage. inflate always defers to bind, which
 * finds that view by id, casts the root and constructs the object. If the view is absent, bind
 * throws a NullPointerException carrying the id's resource name.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class FragmentCartItemGiftExcludeInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView exclamationMarkGiftImage;

  private FragmentCartItemGiftExcludeInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView exclamationMarkGiftImage) {
    this.rootView = rootView;
    this.exclamationMarkGiftImage = exclamationMarkGiftImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartItemGiftExcludeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartItemGiftExcludeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its own root; parent, if given,
    // only supplies layout params until addView runs.
    View root = inflater.inflate(R.layout.fragment_cart_item_gift_exclude_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartItemGiftExcludeInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.exclamationMarkGiftImage;
      AppCompatImageView exclamationMarkGiftImage = ViewBindings.findChildViewById(rootView, id);
      if (exclamationMarkGiftImage == null) {
        break missingId;
      }

      // Reached only after the lookup returned non-null; the root must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new FragmentCartItemGiftExcludeInfoBinding((RelativeLayout) rootView,
          exclamationMarkGiftImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
