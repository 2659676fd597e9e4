/*
 * Binds the view_scanner_focus layout into a caller-provided parent, exposing four
 * AppCompatImageView fields and the plain View laser. inflate attaches the layout content to
 * parent. bind then treats parent as the root and searches it for all five children, so getRoot
 * hands back the same ViewGroup the caller passed in.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

import java.util.Objects;

public final class ViewScannerFocusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView finderBottom;

  @NonNull
  public final AppCompatImageView finderBottomRight;

  @NonNull
  public final AppCompatImageView finderTop;

  @NonNull
  public final View laser;

  @NonNull
  public final AppCompatImageView topRight;

  private ViewScannerFocusBinding(@NonNull View rootView,
      @NonNull AppCompatImageView finderBottom,
      @NonNull AppCompatImageView finderBottomRight, @NonNull AppCompatImageView finderTop,
      @NonNull View laser, @NonNull AppCompatImageView topRight) {
    this.rootView = rootView;
    this.finderBottom = finderBottom;
    this.finderBottomRight = finderBottomRight;
    this.finderTop = finderTop;
    this.laser = laser;
    this.topRight = topRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScannerFocusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, with the message parent, since the content has
    // nowhere else to go.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to a non-null root, so the new views become children of
    // parent.
    inflater.inflate(R.layout.view_scanner_focus, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewScannerFocusBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // Resource ids use underscores (finder_bottom) while fields are camelCase (finderBottom);
      // the lookup order follows the field order.
      id = R.id.finder_bottom;
      AppCompatImageView finderBottom = ViewBindings.findChildViewById(rootView, id);
      if (finderBottom == null) {
        break missingId;
      }

      id = R.id.finder_bottom_right;
      AppCompatImageView finderBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (finderBottomRight == null) {
        break missingId;
      }

      id = R.id.finder_top;
      AppCompatImageView finderTop = ViewBindings.findChildViewById(rootView, id);
      if (finderTop == null) {
        break missingId;
      }

      id = R.id.laser;
      // Typed as View, so any view class with the laser id is accepted.
      View laser = ViewBindings.findChildViewById(rootView, id);
      if (laser == null) {
        break missingId;
      }

      id = R.id.top_right;
      AppCompatImageView topRight = ViewBindings.findChildViewById(rootView, id);
      if (topRight == null) {
        break missingId;
      }

      // Reached only once all five are found. If only top_right is absent, the four earlier
      // lookups succeed and the break leaves id as R.id.top_right, so the exception names it.
      return new ViewScannerFocusBinding(rootView, finderBottom, finderBottomRight, finderTop,
          laser, topRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
