/*
 * Holds typed references to the views of the fragment_checkout_edit_address layout, so callers use
 * fields instead of repeated id lookups. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each required child in a fixed order, throws with the id of the first one
 * missing, and calls the private constructor only when all are found. The root FrameLayout is
 * exposed through getRoot and also as editAddressRoot, and the progress indicator comes wrapped in
 * its own nested binding.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SearchView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

/**
 * View binding for the layout file fragment_checkout_edit_address.xml.
 */
public final class FragmentCheckoutEditAddressBinding implements ViewBinding {
    /**
     * The same FrameLayout object as editAddressRoot, because bind passes the cast root for both
     * arguments.
     */
    private final FrameLayout rootView;
    public final TextViewFont btnAddNewDeliveryAddress;
    public final FrameLayout editAddressRoot;
    public final TextViewFont fragmentCheckoutEditAddressSubtitle;
    public final AdvancedToolbar fragmentCheckoutEditAddressToolbar;
    public final SearchView fragmentCheckoutSearchview;
    /**
     * Binding of an included layout, built by its own bind from the view found under the
     * progressLarge id.
     */
    public final ProgressBarIndeterminateCenterDarkBinding progressLarge;

    /**
     * Private, so instances come only from bind, and there every looked-up view has already passed
     * a null check.
     */
    private FragmentCheckoutEditAddressBinding(FrameLayout rootView, TextViewFont btnAddNewDeliveryAddress,
            FrameLayout editAddressRoot, TextViewFont fragmentCheckoutEditAddressSubtitle,
            AdvancedToolbar fragmentCheckoutEditAddressToolbar, SearchView fragmentCheckoutSearchview,
            ProgressBarIndeterminateCenterDarkBinding progressLarge) {
        this.rootView = rootView;
        this.btnAddNewDeliveryAddress = btnAddNewDeliveryAddress;
        this.editAddressRoot = editAddressRoot;
        this.fragmentCheckoutEditAddressSubtitle = fragmentCheckoutEditAddressSubtitle;
        this.fragmentCheckoutEditAddressToolbar = fragmentCheckoutEditAddressToolbar;
        this.fragmentCheckoutSearchview = fragmentCheckoutSearchview;
        this.progressLarge = progressLarge;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentCheckoutEditAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCheckoutEditAddressBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets false and attaching is done by hand below, so parent only supplies
        // layout params here; parent must be non-null whenever attachToParent is true, or addView
        // throws a NullPointerException.
        View view = inflater.inflate(R.layout.fragment_checkout_edit_address, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentCheckoutEditAddressBinding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id = R.id.btnAddNewDeliveryAddress;
        TextViewFont btnAddNewDeliveryAddress = (TextViewFont) ViewBindings.findChildViewById(rootView, id);
        if (btnAddNewDeliveryAddress != null) {
            // The root itself serves as editAddressRoot; a root that is not a FrameLayout fails
            // here with a ClassCastException, not with the missing-view message.
            FrameLayout editAddressRoot = (FrameLayout) rootView;
            id = R.id.fragment_checkout_edit_address_subtitle;
            TextViewFont subtitle = (TextViewFont) ViewBindings.findChildViewById(rootView, id);
            if (subtitle != null) {
                id = R.id.fragment_checkout_edit_address_toolbar;
                AdvancedToolbar toolbar = (AdvancedToolbar) ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    id = R.id.fragment_checkout_searchview;
                    SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
                    if (searchView != null) {
                        id = R.id.progressLarge;
                        View progressLargeView = ViewBindings.findChildViewById(rootView, id);
                        if (progressLargeView != null) {
                            // The nested bind checks the included layout's own views and may throw
                            // its own missing-view error.
                            ProgressBarIndeterminateCenterDarkBinding progressLarge =
                                    ProgressBarIndeterminateCenterDarkBinding.bind(progressLargeView);
                            return new FragmentCheckoutEditAddressBinding(editAddressRoot, btnAddNewDeliveryAddress,
                                    editAddressRoot, subtitle, toolbar, searchView, progressLarge);
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, with the subtitle present but the
        // toolbar missing, id still holds fragment_checkout_edit_address_toolbar, and the message
        // ends with that id's full resource name in package:id/entry form.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
