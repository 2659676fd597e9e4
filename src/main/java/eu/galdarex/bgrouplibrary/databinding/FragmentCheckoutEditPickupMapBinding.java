/*
 * Holds typed references to the views of fragment_checkout_edit_pickup_map: a toolbar inside its
 * wrapper, an info panel with an OK button, and a set of address-row views that use the same ids
 * as the address item layout. inflate builds the tree and calls bind. bind resolves fifteen child
 * ids in a fixed order and throws on the first one that is absent. The address-row views are
 * looked up one by one here, with no nested binding, and the root RelativeLayout is also exposed
 * as editPickupMapRoot.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

/**
 * View binding for the layout file fragment_checkout_edit_pickup_map.xml.
 */
public final class FragmentCheckoutEditPickupMapBinding implements ViewBinding {
    /**
     * The same RelativeLayout as editPickupMapRoot; getRoot returns it.
     */
    private final RelativeLayout rootView;
    public final RelativeLayout editPickupInfoWrapper;
    public final AppCompatButton editPickupInfoWrapperButtonOk;
    /**
     * The root view itself, cast in bind rather than found by id.
     */
    public final RelativeLayout editPickupMapRoot;
    /**
     * The fields from here through fragmentCheckoutEditAddressItemTemporaryAddressFlag share their
     * ids with FragmentCheckoutEditAddressItemBinding, but they are resolved inside this layout's
     * own tree.
     */
    public final AppCompatImageView fragmentCheckoutEditAddressItemAccept;
    public final RelativeLayout fragmentCheckoutEditAddressItemAcceptPriceWrapper;
    public final AppCompatTextView fragmentCheckoutEditAddressItemAddress;
    public final TextViewFont fragmentCheckoutEditAddressItemCompanyName;
    public final TextViewFont fragmentCheckoutEditAddressItemDistance;
    public final AppCompatImageView fragmentCheckoutEditAddressItemIcon;
    public final AppCompatImageView fragmentCheckoutEditAddressItemInfo;
    public final AppCompatTextView fragmentCheckoutEditAddressItemLine1;
    public final TextViewFont fragmentCheckoutEditAddressItemPrice;
    public final AppCompatTextView fragmentCheckoutEditAddressItemTemporaryAddressFlag;
    /**
     * Shares its id with the toolbar field of FragmentCheckoutEditAddressBinding; each binding
     * finds it under its own root.
     */
    public final AdvancedToolbar fragmentCheckoutEditAddressToolbar;
    public final LinearLayout fragmentCheckoutEditItemAddressWrapper;
    public final LinearLayout toolbarWrapper;

    /**
     * Private, so only bind creates instances, after all fifteen lookups have returned non-null
     * views.
     */
    private FragmentCheckoutEditPickupMapBinding(RelativeLayout rootView, RelativeLayout editPickupInfoWrapper,
            AppCompatButton editPickupInfoWrapperButtonOk, RelativeLayout editPickupMapRoot,
            AppCompatImageView fragmentCheckoutEditAddressItemAccept,
            RelativeLayout fragmentCheckoutEditAddressItemAcceptPriceWrapper,
            AppCompatTextView fragmentCheckoutEditAddressItemAddress,
            TextViewFont fragmentCheckoutEditAddressItemCompanyName,
            TextViewFont fragmentCheckoutEditAddressItemDistance,
            AppCompatImageView fragmentCheckoutEditAddressItemIcon,
            AppCompatImageView fragmentCheckoutEditAddressItemInfo,
            AppCompatTextView fragmentCheckoutEditAddressItemLine1, TextViewFont fragmentCheckoutEditAddressItemPrice,
            AppCompatTextView fragmentCheckoutEditAddressItemTemporaryAddressFlag,
            AdvancedToolbar fragmentCheckoutEditAddressToolbar, LinearLayout fragmentCheckoutEditItemAddressWrapper,
            LinearLayout toolbarWrapper) {
        this.rootView = rootView;
        this.editPickupInfoWrapper = editPickupInfoWrapper;
        this.editPickupInfoWrapperButtonOk = editPickupInfoWrapperButtonOk;
        this.editPickupMapRoot = editPickupMapRoot;
        this.fragmentCheckoutEditAddressItemAccept = fragmentCheckoutEditAddressItemAccept;
        this.fragmentCheckoutEditAddressItemAcceptPriceWrapper = fragmentCheckoutEditAddressItemAcceptPriceWrapper;
        this.fragmentCheckoutEditAddressItemAddress = fragmentCheckoutEditAddressItemAddress;
        this.fragmentCheckoutEditAddressItemCompanyName = fragmentCheckoutEditAddressItemCompanyName;
        this.fragmentCheckoutEditAddressItemDistance = fragmentCheckoutEditAddressItemDistance;
        this.fragmentCheckoutEditAddressItemIcon = fragmentCheckoutEditAddressItemIcon;
        this.fragmentCheckoutEditAddressItemInfo = fragmentCheckoutEditAddressItemInfo;
        this.fragmentCheckoutEditAddressItemLine1 = fragmentCheckoutEditAddressItemLine1;
        this.fragmentCheckoutEditAddressItemPrice = fragmentCheckoutEditAddressItemPrice;
        this.fragmentCheckoutEditAddressItemTemporaryAddressFlag = fragmentCheckoutEditAddressItemTemporaryAddressFlag;
        this.fragmentCheckoutEditAddressToolbar = fragmentCheckoutEditAddressToolbar;
        this.fragmentCheckoutEditItemAddressWrapper = fragmentCheckoutEditItemAddressWrapper;
        this.toolbarWrapper = toolbarWrapper;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentCheckoutEditPickupMapBinding inflate(LayoutInflater inflater) {
        // Parentless inflation; the caller is responsible for adding the returned root to a
        // container.
        return inflate(inflater, null, false);
    }

    public static FragmentCheckoutEditPickupMapBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout params during inflation; when attachToParent is true it
        // must be non-null, or addView throws.
        View view = inflater.inflate(R.layout.fragment_checkout_edit_pickup_map, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookups run in the same order as the field declarations, and each step runs only if the
     * previous view was found. When several views are missing, the earliest one in that order is
     * the one reported.
     */
    public static FragmentCheckoutEditPickupMapBinding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id = R.id.editPickupInfoWrapper;
        RelativeLayout infoWrapper = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (infoWrapper != null) {
            id = R.id.editPickupInfoWrapperButtonOk;
            AppCompatButton buttonOk = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (buttonOk != null) {
                // The root cast comes after the first two lookups, so a root that is not a
                // RelativeLayout fails with a ClassCastException only when the info panel and OK
                // button both exist.
                RelativeLayout mapRoot = (RelativeLayout) rootView;
                id = R.id.fragment_checkout_edit_address_item_accept;
                AppCompatImageView accept = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (accept != null) {
                    id = R.id.fragment_checkout_edit_address_item_accept_price_wrapper;
                    RelativeLayout acceptPriceWrapper = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                    if (acceptPriceWrapper != null) {
                        id = R.id.fragment_checkout_edit_address_item_address;
                        AppCompatTextView address = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (address != null) {
                            id = R.id.fragment_checkout_edit_address_item_companyName;
                            TextViewFont companyName = (TextViewFont) ViewBindings.findChildViewById(rootView, id);
                            if (companyName != null) {
                                id = R.id.fragment_checkout_edit_address_item_distance;
                                TextViewFont distance = (TextViewFont) ViewBindings.findChildViewById(rootView, id);
                                if (distance != null) {
                                    id = R.id.fragment_checkout_edit_address_item_icon;
                                    AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (icon != null) {
                                        id = R.id.fragment_checkout_edit_address_item_info;
                                        AppCompatImageView info = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (info != null) {
                                            id = R.id.fragment_checkout_edit_address_item_line1;
                                            AppCompatTextView line1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (line1 != null) {
                                                id = R.id.fragment_checkout_edit_address_item_price;
                                                TextViewFont price = (TextViewFont) ViewBindings.findChildViewById(rootView, id);
                                                if (price != null) {
                                                    id = R.id.fragment_checkout_edit_address_item_temporary_address_flag;
                                                    AppCompatTextView temporaryAddressFlag =
                                                            (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (temporaryAddressFlag != null) {
                                                        // Because the toolbar is checked after every row
                                                        // view, a layout missing both a row view and the
                                                        // toolbar reports the row view's id.
                                                        id = R.id.fragment_checkout_edit_address_toolbar;
                                                        AdvancedToolbar toolbar =
                                                                (AdvancedToolbar) ViewBindings.findChildViewById(rootView, id);
                                                        if (toolbar != null) {
                                                            id = R.id.fragment_checkout_edit_item_address_wrapper;
                                                            LinearLayout addressWrapper =
                                                                    (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (addressWrapper != null) {
                                                                // The last lookup; once it succeeds no exit path
                                                                // remains, and construction follows.
                                                                id = R.id.toolbarWrapper;
                                                                LinearLayout toolbarWrapper =
                                                                        (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (toolbarWrapper != null) {
                                                                    // mapRoot fills both the first and the fourth
                                                                    // constructor arguments, so getRoot and
                                                                    // editPickupMapRoot return the same object.
                                                                    return new FragmentCheckoutEditPickupMapBinding(mapRoot,
                                                                            infoWrapper, buttonOk, mapRoot, accept,
                                                                            acceptPriceWrapper, address, companyName,
                                                                            distance, icon, info, line1, price,
                                                                            temporaryAddressFlag, toolbar,
                                                                            addressWrapper, toolbarWrapper);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If the layout lacks only toolbarWrapper, fourteen lookups succeed and id ends at
        // toolbarWrapper. The message then reads "Missing required view with ID:" followed by that
        // id's full resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
