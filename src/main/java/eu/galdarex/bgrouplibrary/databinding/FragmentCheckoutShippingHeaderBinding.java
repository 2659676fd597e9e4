/*
 * Binds the fragment_checkout_shipping_header layout to typed fields. inflate builds the view tree
 * and passes it to bind. bind looks up each required child by id, stops at the first one it cannot
 * find, and throws a NullPointerException naming that id. The root RelativeLayout is both getRoot
 * and fragmentCheckoutHeader. The error area is bound as a nested CommonReloadButtonBinding rather
 * than as a plain view.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

public final class FragmentCheckoutShippingHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout fragmentCheckoutHeader;

    /**
     * Nested binding for an included layout; reach the views inside it through this object.
     */
    @NonNull
    public final CommonReloadButtonBinding fragmentCheckoutHeaderError;

    @NonNull
    public final TextViewFont fragmentCheckoutHeaderTitle;

    /**
     * Private, so bind is the only way to get an instance, and bind calls this only after every
     * argument has been found.
     */
    private FragmentCheckoutShippingHeaderBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout fragmentCheckoutHeader,
            @NonNull CommonReloadButtonBinding fragmentCheckoutHeaderError,
            @NonNull TextViewFont fragmentCheckoutHeaderTitle) {
        this.rootView = rootView;
        this.fragmentCheckoutHeader = fragmentCheckoutHeader;
        this.fragmentCheckoutHeaderError = fragmentCheckoutHeaderError;
        this.fragmentCheckoutHeaderTitle = fragmentCheckoutHeaderTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCheckoutShippingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCheckoutShippingHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater derive layout params from it, while false keeps the
        // view detached; attaching happens below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_checkout_shipping_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCheckoutShippingHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root itself is the header, so a root that is not a RelativeLayout throws
            // ClassCastException here, before any id is checked.
            RelativeLayout fragmentCheckoutHeader = (RelativeLayout) rootView;

            id = R.id.fragment_checkout_header_error;
            View fragmentCheckoutHeaderError = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCheckoutHeaderError == null) {
                break missingId;
            }
            CommonReloadButtonBinding binding_fragmentCheckoutHeaderError = CommonReloadButtonBinding.bind(fragmentCheckoutHeaderError);

            id = R.id.fragment_checkout_header_title;
            TextViewFont fragmentCheckoutHeaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCheckoutHeaderTitle == null) {
                break missingId;
            }

            // The same root object fills both rootView and fragmentCheckoutHeader.
            return new FragmentCheckoutShippingHeaderBinding((RelativeLayout) rootView, fragmentCheckoutHeader, binding_fragmentCheckoutHeaderError, fragmentCheckoutHeaderTitle);
        }
        // id still holds the last id tried, so the message names the first missing child; the
        // String and the label may share the name missingId because labels have their own
        // namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
