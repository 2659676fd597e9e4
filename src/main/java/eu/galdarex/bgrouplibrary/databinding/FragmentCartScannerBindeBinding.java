/*
 * Binds the fragment_cart_scanner_binde layout: a FrameLayout root containing an included block,
 * bound through BindeContentBinding, plus an error frame with a title and a content TextView. bind
 * checks the ids in a fixed order and wraps the included view in its own binding as soon as it is
 * found. It builds the object only when all four ids resolve. Any missing id ends the lookup and
 * produces a NullPointerException naming it.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class FragmentCartScannerBindeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding rather than a View, so the included layout's children are reached
   * through this field's own members.
   */
  @NonNull
  public final BindeContentBinding bindeContentWrapper;

  @NonNull
  public final TextView fragmentScannerBindeErrorContent;

  @NonNull
  public final LinearLayout fragmentScannerBindeErrorFrame;

  @NonNull
  public final TextView fragmentScannerBindeErrorTitle;

  private FragmentCartScannerBindeBinding(@NonNull FrameLayout rootView,
      @NonNull BindeContentBinding bindeContentWrapper,
      @NonNull TextView fragmentScannerBindeErrorContent,
      @NonNull LinearLayout fragmentScannerBindeErrorFrame,
      @NonNull TextView fragmentScannerBindeErrorTitle) {
    this.rootView = rootView;
    this.bindeContentWrapper = bindeContentWrapper;
    this.fragmentScannerBindeErrorContent = fragmentScannerBindeErrorContent;
    this.fragmentScannerBindeErrorFrame = fragmentScannerBindeErrorFrame;
    this.fragmentScannerBindeErrorTitle = fragmentScannerBindeErrorTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartScannerBindeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartScannerBindeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cart_scanner_binde, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartScannerBindeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bindeContentWrapper;
      // Looked up as a plain View because here it serves only as the root passed to
      // BindeContentBinding.bind.
      View bindeContentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bindeContentWrapper == null) {
        break missingId;
      }
      // The nested bind runs before the error views are checked; if it throws, that exception
      // propagates directly instead of going through the missingId message below.
      BindeContentBinding bindeContentWrapperBinding = BindeContentBinding.bind(bindeContentWrapper);

      id = R.id.fragment_scanner_binde_error_content;
      TextView fragmentScannerBindeErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentScannerBindeErrorContent == null) {
        break missingId;
      }

      id = R.id.fragment_scanner_binde_error_frame;
      LinearLayout fragmentScannerBindeErrorFrame = ViewBindings.findChildViewById(rootView, id);
      if (fragmentScannerBindeErrorFrame == null) {
        break missingId;
      }

      id = R.id.fragment_scanner_binde_error_title;
      TextView fragmentScannerBindeErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentScannerBindeErrorTitle == null) {
        break missingId;
      }

      return new FragmentCartScannerBindeBinding((FrameLayout) rootView,
          bindeContentWrapperBinding, fragmentScannerBindeErrorContent,
          fragmentScannerBindeErrorFrame, fragmentScannerBindeErrorTitle);
    }
    // id here is whichever of the four ids was tried last, e.g. fragment_scanner_binde_error_frame
    // when the content TextView was found but the frame was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
