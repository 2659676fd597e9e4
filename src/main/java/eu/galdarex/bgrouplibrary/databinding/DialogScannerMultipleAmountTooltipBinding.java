/*
 * Binds the views of the dialog_scanner_multiple_amount_tooltip layout to typed final fields, so
 * callers can reach them without repeated lookups. Callers either use one of the two inflate
 * methods, which both end in bind, or pass an already inflated root to bind directly. bind looks
 * up nine children by id in a fixed order. It then either builds the holder with all of them or
 * throws, naming the first id it could not find. An instance never changes after construction, and
 * getRoot returns the ConstraintLayout that the lookups ran against.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedScannerButton;
import eu.galdarex.bgrouplibrary.views.productdetail.ViewPagerIndicator;

public final class DialogScannerMultipleAmountTooltipBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which the ViewBinding interface requires; its
   * type means the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundImage;

  @NonNull
  public final View backgroundText;

  @NonNull
  public final AdvancedScannerButton fakeButton;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFinger;

  @NonNull
  public final FrameLayout scannerButton;

  @NonNull
  public final View shadow;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ViewPagerIndicator viewPagerIndicator;

  /**
   * Private so that every instance comes from bind, which makes sure each argument is a non-null
   * view found under rootView.
   */
  private DialogScannerMultipleAmountTooltipBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundImage, @NonNull View backgroundText,
      @NonNull AdvancedScannerButton fakeButton, @NonNull ImageView ivClose,
      @NonNull ImageView ivFinger, @NonNull FrameLayout scannerButton, @NonNull View shadow,
      @NonNull ViewPager viewPager, @NonNull ViewPagerIndicator viewPagerIndicator) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.backgroundText = backgroundText;
    this.fakeButton = fakeButton;
    this.ivClose = ivClose;
    this.ivFinger = ivFinger;
    this.scannerButton = scannerButton;
    this.shadow = shadow;
    this.viewPager = viewPager;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScannerMultipleAmountTooltipBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout parameters are not built for any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScannerMultipleAmountTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so bind receives the
    // inflated root rather than the parent that the inflater would return when attaching. The
    // parent is still passed so that the root's layout parameters are created for that container
    // type.
    View root = inflater.inflate(R.layout.dialog_scanner_multiple_amount_tooltip, parent, false);
    // A true attachToParent requires a non-null parent; the single-argument inflate always passes
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScannerMultipleAmountTooltipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup so that, when a break leaves the block, it still holds
      // the id that failed. For example, a layout lacking ivClose exits at the fourth check with
      // id equal to R.id.ivClose.
      id = R.id.backgroundImage;
      View backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.backgroundText;
      View backgroundText = ViewBindings.findChildViewById(rootView, id);
      if (backgroundText == null) {
        break missingId;
      }

      id = R.id.fakeButton;
      AdvancedScannerButton fakeButton = ViewBindings.findChildViewById(rootView, id);
      if (fakeButton == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFinger;
      ImageView ivFinger = ViewBindings.findChildViewById(rootView, id);
      if (ivFinger == null) {
        break missingId;
      }

      id = R.id.scannerButton;
      FrameLayout scannerButton = ViewBindings.findChildViewById(rootView, id);
      if (scannerButton == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewPagerIndicator;
      ViewPagerIndicator viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogScannerMultipleAmountTooltipBinding((ConstraintLayout) rootView,
          backgroundImage, backgroundText, fakeButton, ivClose, ivFinger, scannerButton, shadow,
          viewPager, viewPagerIndicator);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the exception
    // names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
