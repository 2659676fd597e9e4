/*
 * Binds the fragment_cart_item_bookmark layout, a FrameLayout root with one required
 * AppCompatTextView exposed as fragmentCartSuccessorInfo. Both inflate overloads feed into bind,
 * which looks up that single id under the root and either builds the object or throws a
 * NullPointerException naming the id.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class FragmentCartItemBookmarkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView fragmentCartSuccessorInfo;

  private FragmentCartItemBookmarkBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView fragmentCartSuccessorInfo) {
    this.rootView = rootView;
    this.fragmentCartSuccessorInfo = fragmentCartSuccessorInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartItemBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartItemBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; attaching happens
    // afterwards only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_cart_item_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartItemBookmarkBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break here always means fragment_cart_successor_info was absent, and id
    // still holds it for the message.
    missingId: {
      id = R.id.fragment_cart_successor_info;
      AppCompatTextView fragmentCartSuccessorInfo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartSuccessorInfo == null) {
        break missingId;
      }

      return new FragmentCartItemBookmarkBinding((FrameLayout) rootView,
          fragmentCartSuccessorInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
