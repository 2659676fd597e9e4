/*
 * Binds the subscription address block. Unlike ItemMaterialUnitSelectionBinding, bind has no
 * lookup chain of its own. Each child is fetched with SubscriptionDetailsTileBinding.require,
 * whose generic result takes its type from the constructor parameter it is passed to. The fields
 * are public and final and carry no nullness annotations.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.R;

/**
 * The views of subscription_details_address: the delivery address lines, the distance (with its
 * icon) and the edit icon.
 */
public final class SubscriptionDetailsAddressBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final TextView companyName;
    public final TextView street;
    public final TextView postcode;
    public final TextView town;
    public final TextView distance;
    public final ImageView distanceIcon;
    public final ImageView editIcon;

    private SubscriptionDetailsAddressBinding(LinearLayout rootView, TextView companyName, TextView street,
            TextView postcode, TextView town, TextView distance, ImageView distanceIcon, ImageView editIcon) {
        this.rootView = rootView;
        this.companyName = companyName;
        this.street = street;
        this.postcode = postcode;
        this.town = town;
        this.distance = distance;
        this.distanceIcon = distanceIcon;
        this.editIcon = editIcon;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SubscriptionDetailsAddressBinding bind(View view) {
        // The root is cast before any lookup. Java evaluates the arguments left to right, so the
        // first missing id in this list is the one reported. A view of the wrong class fails with
        // ClassCastException at this call.
        return new SubscriptionDetailsAddressBinding((LinearLayout) view,
                SubscriptionDetailsTileBinding.require(view, R.id.subscription_address_company),
                SubscriptionDetailsTileBinding.require(view, R.id.subscription_address_street),
                SubscriptionDetailsTileBinding.require(view, R.id.subscription_address_postcode),
                SubscriptionDetailsTileBinding.require(view, R.id.subscription_address_town),
                SubscriptionDetailsTileBinding.require(view, R.id.subscription_address_distance),
                SubscriptionDetailsTileBinding.require(view, R.id.subscription_address_distance_icon),
                SubscriptionDetailsTileBinding.require(view, R.id.subscription_address_edit));
    }
}
