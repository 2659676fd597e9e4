/*
 * Binds one section_gifts row, whose three columns gift_one, gift_two and gift_three are each
 * bound through SectionGiftItemBinding. The row's bind finds each column by id and immediately
 * binds its content, so one call builds the whole tree of bindings. Columns are handled strictly
 * in order. An absent column ends the process with this class's own exception, while a column
 * present but incomplete fails inside SectionGiftItemBinding.bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import eu.galdarex.bgrouplibrary.R;

/**
 * Binding for one row of the gift campaign section: a LinearLayout root with three gift columns
 * (gift_one, gift_two, gift_three), each a section_gift_item.
 */
public final class SectionGiftsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SectionGiftItemBinding giftOne;

  @NonNull
  public final SectionGiftItemBinding giftTwo;

  @NonNull
  public final SectionGiftItemBinding giftThree;

  private SectionGiftsBinding(@NonNull LinearLayout rootView, @NonNull SectionGiftItemBinding giftOne,
      @NonNull SectionGiftItemBinding giftTwo, @NonNull SectionGiftItemBinding giftThree) {
    this.rootView = rootView;
    this.giftOne = giftOne;
    this.giftTwo = giftTwo;
    this.giftThree = giftThree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row root takes its layout params from parent without being attached. It is added to
    // parent only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.section_gifts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionGiftsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gift_one;
      View giftOne = ViewBindings.findChildViewById(rootView, id);
      if (giftOne == null) {
        break missingId;
      }
      // Binds this column before the next one is even looked up. If gift_one lacks an inner view,
      // the exception comes from SectionGiftItemBinding.bind and names that inner id, and gift_two
      // and gift_three are never checked.
      SectionGiftItemBinding binding_giftOne = SectionGiftItemBinding.bind(giftOne);

      id = R.id.gift_two;
      View giftTwo = ViewBindings.findChildViewById(rootView, id);
      if (giftTwo == null) {
        break missingId;
      }
      SectionGiftItemBinding binding_giftTwo = SectionGiftItemBinding.bind(giftTwo);

      id = R.id.gift_three;
      View giftThree = ViewBindings.findChildViewById(rootView, id);
      if (giftThree == null) {
        break missingId;
      }
      SectionGiftItemBinding binding_giftThree = SectionGiftItemBinding.bind(giftThree);

      return new SectionGiftsBinding((LinearLayout) rootView, binding_giftOne, binding_giftTwo,
          binding_giftThree);
    }
    // Reached only after a break, so id holds the column that could not be found. For example,
    // with gift_one and gift_two present and gift_three absent, the message names gift_three.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
