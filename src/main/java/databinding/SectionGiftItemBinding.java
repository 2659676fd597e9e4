/*
 * Binds one section_gift_item layout, resolving seven child views in a fixed order. It can be used
 * standalone through inflate, or through bind on a subtree that is already inflated;
 * SectionGiftsBinding does the latter for each of its three columns. Lookups run inside a labelled
 * block. Every failed lookup leaves the block, and the shared id variable then names the view that
 * could not be found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import eu.galdarex.bgrouplibrary.R;

/**
 * Binding for one gift column of the gift campaign section: threshold text, title, thumbnail on
 * its background, optional price, the selection overlay and the not-available info button.
 */
public final class SectionGiftItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView threshold;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final RelativeLayout giftBackground;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final RelativeLayout selected;

  @NonNull
  public final AppCompatTextView giftPrice;

  @NonNull
  public final AppCompatImageView exclamationButton;

  private SectionGiftItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView threshold, @NonNull AppCompatTextView title,
      @NonNull RelativeLayout giftBackground, @NonNull AppCompatImageView thumbnail,
      @NonNull RelativeLayout selected, @NonNull AppCompatTextView giftPrice,
      @NonNull AppCompatImageView exclamationButton) {
    this.rootView = rootView;
    this.threshold = threshold;
    this.title = title;
    this.giftBackground = giftBackground;
    this.thumbnail = thumbnail;
    this.selected = selected;
    this.giftPrice = giftPrice;
    this.exclamationButton = exclamationButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until it is
   * added to one.
   */
  @NonNull
  public static SectionGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that parent without attaching
    // it. addView then attaches it only when asked, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.section_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionGiftItemBinding bind(@NonNull View rootView) {
    // Declared outside the block so that its last assigned value survives a break and reaches the
    // error message.
    int id;
    // A break from any check jumps past the return straight to the exception. This keeps the seven
    // checks flat instead of nested. Completing the block always returns, so the code after it
    // runs only after a break.
    missingId: {
      id = R.id.threshold;
      AppCompatTextView threshold = ViewBindings.findChildViewById(rootView, id);
      if (threshold == null) {
        break missingId;
      }
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.giftBackground;
      RelativeLayout giftBackground = ViewBindings.findChildViewById(rootView, id);
      if (giftBackground == null) {
        break missingId;
      }
      id = R.id.thumbnail;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }
      id = R.id.selected;
      RelativeLayout selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }
      id = R.id.giftPrice;
      AppCompatTextView giftPrice = ViewBindings.findChildViewById(rootView, id);
      if (giftPrice == null) {
        break missingId;
      }
      // This is the one id written in snake case; the field still uses the camel-case name
      // exclamationButton.
      id = R.id.exclamation_button;
      AppCompatImageView exclamationButton = ViewBindings.findChildViewById(rootView, id);
      if (exclamationButton == null) {
        break missingId;
      }
      // The cast requires the bound view itself to be a RelativeLayout, in addition to having all
      // seven children.
      return new SectionGiftItemBinding((RelativeLayout) rootView, threshold, title,
          giftBackground, thumbnail, selected, giftPrice, exclamationButton);
    }
    // If, for example, thumbnail is absent, id was last set to R.id.thumbnail, so the message
    // names thumbnail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
