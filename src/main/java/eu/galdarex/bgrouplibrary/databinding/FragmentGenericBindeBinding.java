/*
 * Holds the children of a layout rooted at a FrameLayout: one inner LinearLayout and four
 * TextViews. inflate builds the tree from R.layout.fragment_generic_binde and passes it to bind,
 * and bind can also wrap an existing tree. bind looks each child up once, in a fixed order, and
 * returns an instance only when all five exist, so no public field of a returned instance is null.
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

public final class FragmentGenericBindeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout frame;

  @NonNull
  public final TextView successorMessage;

  @NonNull
  public final TextView successorTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, where each argument has been checked against null.
   */
  private FragmentGenericBindeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout frame,
      @NonNull TextView successorMessage, @NonNull TextView successorTitle,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.frame = frame;
    this.successorMessage = successorMessage;
    this.successorTitle = successorTitle;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenericBindeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes do not become layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenericBindeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root, which bind needs. The manual addView
    // then attaches it, and this requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_generic_binde, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenericBindeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id names the missing view.
    int id;
    // Leaving the block by break skips the return, and id keeps the id of the view that was not
    // found.
    missingId: {
      id = R.id.frame;
      LinearLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.successorMessage;
      TextView successorMessage = ViewBindings.findChildViewById(rootView, id);
      if (successorMessage == null) {
        break missingId;
      }

      id = R.id.successorTitle;
      TextView successorTitle = ViewBindings.findChildViewById(rootView, id);
      if (successorTitle == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // ClassCastException results if the given root is not a FrameLayout.
      return new FragmentGenericBindeBinding((FrameLayout) rootView, frame, successorMessage,
          successorTitle, tvContent, tvTitle);
    }
    // Example: with tvContent missing, frame and both successor texts are found, the fourth lookup
    // fails, and the message names package:id/tvContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
