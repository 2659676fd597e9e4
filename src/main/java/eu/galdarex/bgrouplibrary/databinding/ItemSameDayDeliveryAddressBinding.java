/*
 * Binds the item_same_day_delivery_address layout, giving one image view and five text views as
 * typed fields. The inflate overloads create the view tree and defer to bind. bind resolves the
 * six children in declaration order and either returns a complete instance or throws, naming the
 * first ID it could not find.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

/**
 * A view binding class for the layout {@code item_same_day_delivery_address}.
 */
public final class ItemSameDayDeliveryAddressBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  /**
   * All six child fields are non-null after construction, since bind calls the constructor only
   * when each lookup succeeded.
   */
  public final AppCompatImageView ivSameDay;
  public final TextView tvSameDayAvailability;
  public final TextView tvSameDayAvailabilityCount;
  public final TextView tvSameDayName;
  public final TextView tvSameDayPostalAndCity;
  public final TextView tvStreet;

  private ItemSameDayDeliveryAddressBinding(ConstraintLayout rootView, AppCompatImageView ivSameDay,
      TextView tvSameDayAvailability, TextView tvSameDayAvailabilityCount, TextView tvSameDayName,
      TextView tvSameDayPostalAndCity, TextView tvStreet) {
    this.rootView = rootView;
    this.ivSameDay = ivSameDay;
    this.tvSameDayAvailability = tvSameDayAvailability;
    this.tvSameDayAvailabilityCount = tvSameDayAvailabilityCount;
    this.tvSameDayName = tvSameDayName;
    this.tvSameDayPostalAndCity = tvSameDayPostalAndCity;
    this.tvStreet = tvStreet;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates an instance of {@link ItemSameDayDeliveryAddressBinding}
   *   from the given {@link LayoutInflater}, without a parent.
   */
  public static ItemSameDayDeliveryAddressBinding inflate(LayoutInflater layoutInflater) {
    // Detached inflation: with no parent, the root's layout_ attributes are dropped because
    // nothing supplies layout params.
    return inflate(layoutInflater, null, false);
  }

  /**
   * Inflates an instance of {@link ItemSameDayDeliveryAddressBinding} from the given
   * <var>layoutInflater</var>, optionally attaching it to <var>parent</var> as
   * a {@code boolean} indicates.
   */
  public static ItemSameDayDeliveryAddressBinding inflate(LayoutInflater layoutInflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view separately makes inflate return the layout root
    // rather than parent, which is the view bind casts.
    View view = layoutInflater.inflate(R.layout.item_same_day_delivery_address, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the given {@code root} view to its view binding instance.
   *
   * @throws NullPointerException if any of the required views cannot be found in it.
   *
   * @return a new fully bound view binding instance.
   */
  public static ItemSameDayDeliveryAddressBinding bind(View root) {
    int id;
    // A null lookup breaks past the constructor call to the throw, with id still set to the
    // failing lookup's ID. E.g. a layout that lacks tvSameDayName but has the three views before
    // it fails with that ID, and tvSameDayPostalAndCity is never looked up.
    missingId: {
      id = R.id.ivSameDay;
      AppCompatImageView ivSameDay = ViewBindings.findChildViewById(root, id);
      if (ivSameDay == null) {
        break missingId;
      }

      id = R.id.tvSameDayAvailability;
      TextView tvSameDayAvailability = ViewBindings.findChildViewById(root, id);
      if (tvSameDayAvailability == null) {
        break missingId;
      }

      id = R.id.tvSameDayAvailabilityCount;
      TextView tvSameDayAvailabilityCount = ViewBindings.findChildViewById(root, id);
      if (tvSameDayAvailabilityCount == null) {
        break missingId;
      }

      id = R.id.tvSameDayName;
      TextView tvSameDayName = ViewBindings.findChildViewById(root, id);
      if (tvSameDayName == null) {
        break missingId;
      }

      id = R.id.tvSameDayPostalAndCity;
      TextView tvSameDayPostalAndCity = ViewBindings.findChildViewById(root, id);
      if (tvSameDayPostalAndCity == null) {
        break missingId;
      }

      id = R.id.tvStreet;
      TextView tvStreet = ViewBindings.findChildViewById(root, id);
      if (tvStreet == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ItemSameDayDeliveryAddressBinding((ConstraintLayout) root, ivSameDay,
          tvSameDayAvailability, tvSameDayAvailabilityCount, tvSameDayName, tvSameDayPostalAndCity,
          tvStreet);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
