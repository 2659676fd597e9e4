/*
 * Holds typed references to the views of one fragment_checkout_edit_address_item row: icon, texts,
 * price, accept mark, temporary-address flag, wrapper layouts and an embedded edit button. inflate
 * creates the row from its layout and passes it to bind. bind checks twelve child ids in a fixed
 * order and builds the binding only after every one resolves. The root RelativeLayout is stored
 * twice, as rootView and as fragmentShippingDefaultShippingAddress, and the edit button is held as
 * a nested CheckoutEditButtonBinding.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

/**
 * View binding for the layout file fragment_checkout_edit_address_item.xml.
 */
public final class FragmentCheckoutEditAddressItemBinding implements ViewBinding {
    /**
     * The same RelativeLayout as fragmentShippingDefaultShippingAddress; getRoot returns it.
     */
    private final RelativeLayout rootView;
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
    public final LinearLayout fragmentCheckoutEditItemAddressWrapper;
    /**
     * Nested binding for the included edit button layout, created from the view found under
     * fragment_shipping_default_pickup_address_edit.
     */
    public final CheckoutEditButtonBinding fragmentShippingDefaultPickupAddressEdit;
    /**
     * The row's root view itself, cast in bind rather than found by id.
     */
    public final RelativeLayout fragmentShippingDefaultShippingAddress;

    /**
     * Reachable only from bind, so each field of a built instance holds a view that has passed a
     * null check.
     */
    private FragmentCheckoutEditAddressItemBinding(RelativeLayout rootView,
            AppCompatImageView fragmentCheckoutEditAddressItemAccept,
            RelativeLayout fragmentCheckoutEditAddressItemAcceptPriceWrapper,
            AppCompatTextView fragmentCheckoutEditAddressItemAddress,
            TextViewFont fragmentCheckoutEditAddressItemCompanyName,
            TextViewFont fragmentCheckoutEditAddressItemDistance,
            AppCompatImageView fragmentCheckoutEditAddressItemIcon,
            AppCompatImageView fragmentCheckoutEditAddressItemInfo,
            AppCompatTextView fragmentCheckoutEditAddressItemLine1, TextViewFont fragmentCheckoutEditAddressItemPrice,
            AppCompatTextView fragmentCheckoutEditAddressItemTemporaryAddressFlag,
            LinearLayout fragmentCheckoutEditItemAddressWrapper,
            CheckoutEditButtonBinding fragmentShippingDefaultPickupAddressEdit,
            RelativeLayout fragmentShippingDefaultShippingAddress) {
        this.rootView = rootView;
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
        this.fragmentCheckoutEditItemAddressWrapper = fragmentCheckoutEditItemAddressWrapper;
        this.fragmentShippingDefaultPickupAddressEdit = fragmentShippingDefaultPickupAddressEdit;
        this.fragmentShippingDefaultShippingAddress = fragmentShippingDefaultShippingAddress;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentCheckoutEditAddressItemBinding inflate(LayoutInflater inflater) {
        // Parentless inflation for callers that will place the row themselves; attaching is
        // skipped.
        return inflate(inflater, null, false);
    }

    public static FragmentCheckoutEditAddressItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false and calling addView separately means a null parent is accepted only while
        // attachToParent is false.
        View view = inflater.inflate(R.layout.fragment_checkout_edit_address_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Checks ids in this order: accept, accept-price wrapper, address, company name, distance,
     * icon, info, line1, price, temporary flag, address wrapper, then the edit button. Each nested
     * if continues only when the previous lookup succeeded, so the first missing view ends the
     * chain and later ids are never looked up.
     */
    public static FragmentCheckoutEditAddressItemBinding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id = R.id.fragment_checkout_edit_address_item_accept;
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
                                                id = R.id.fragment_checkout_edit_item_address_wrapper;
                                                LinearLayout addressWrapper =
                                                        (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (addressWrapper != null) {
                                                    id = R.id.fragment_shipping_default_pickup_address_edit;
                                                    // Kept as a plain View because it is the root of an
                                                    // included layout, which is handed to
                                                    // CheckoutEditButtonBinding.bind instead of being
                                                    // cast.
                                                    View pickupAddressEditView = ViewBindings.findChildViewById(rootView, id);
                                                    if (pickupAddressEditView != null) {
                                                        // This nested bind runs its own checks and can fail
                                                        // with an id from the button layout rather than one
                                                        // from this row.
                                                        CheckoutEditButtonBinding pickupAddressEdit =
                                                                CheckoutEditButtonBinding.bind(pickupAddressEditView);
                                                        // The cast comes after all lookups, so a root that
                                                        // is not a RelativeLayout surfaces as a
                                                        // ClassCastException only when every child was
                                                        // found.
                                                        RelativeLayout shippingAddress = (RelativeLayout) rootView;
                                                        // shippingAddress fills both the root argument and
                                                        // the fragmentShippingDefaultShippingAddress
                                                        // argument, so getRoot and that field return the
                                                        // same object.
                                                        return new FragmentCheckoutEditAddressItemBinding(shippingAddress,
                                                                accept, acceptPriceWrapper, address, companyName,
                                                                distance, icon, info, line1, price,
                                                                temporaryAddressFlag, addressWrapper, pickupAddressEdit,
                                                                shippingAddress);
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
        // For instance, if every view up to line1 exists but price is missing, id is left at
        // fragment_checkout_edit_address_item_price. That id's full resource name is then appended
        // to the NullPointerException message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
