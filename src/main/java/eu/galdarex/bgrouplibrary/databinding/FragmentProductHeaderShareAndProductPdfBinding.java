/*
 * Binds a layout rooted at a LinearLayoutCompat that holds two parallel entries, PDF and share,
 * each made of a RelativeLayout container, an AppCompatImageView icon and a TextViewLocalizable
 * label. Inflate produces the view tree and passes its root to bind. Bind finds all six children
 * and throws on the first one missing. Otherwise it builds an instance whose final fields callers
 * use directly.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

/**
 * None of the public fields refers to the root; it is reachable only through getRoot.
 */
public final class FragmentProductHeaderShareAndProductPdfBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final RelativeLayout productDetailsPdfProductContainer;

    @NonNull
    public final AppCompatImageView productDetailsPdfProductIcon;

    /**
     * Bind requires the view under this ID to be a TextViewLocalizable; another view class fails
     * with ClassCastException at the lookup's assignment.
     */
    @NonNull
    public final TextViewLocalizable productDetailsPdfProductLabel;

    @NonNull
    public final RelativeLayout productDetailsShareProductContainer;

    @NonNull
    public final AppCompatImageView productDetailsShareProductIcon;

    @NonNull
    public final TextViewLocalizable productDetailsShareProductLabel;

    /**
     * Private; bind is the only caller, and it passes six non-null children plus the root cast to
     * LinearLayoutCompat.
     */
    private FragmentProductHeaderShareAndProductPdfBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull RelativeLayout productDetailsPdfProductContainer,
            @NonNull AppCompatImageView productDetailsPdfProductIcon,
            @NonNull TextViewLocalizable productDetailsPdfProductLabel,
            @NonNull RelativeLayout productDetailsShareProductContainer,
            @NonNull AppCompatImageView productDetailsShareProductIcon,
            @NonNull TextViewLocalizable productDetailsShareProductLabel) {
        this.rootView = rootView;
        this.productDetailsPdfProductContainer = productDetailsPdfProductContainer;
        this.productDetailsPdfProductIcon = productDetailsPdfProductIcon;
        this.productDetailsPdfProductLabel = productDetailsPdfProductLabel;
        this.productDetailsShareProductContainer = productDetailsShareProductContainer;
        this.productDetailsShareProductIcon = productDetailsShareProductIcon;
        this.productDetailsShareProductLabel = productDetailsShareProductLabel;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, leaving attachment and layout parameters to the caller.
     */
    @NonNull
    public static FragmentProductHeaderShareAndProductPdfBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since addView is then called on it; false with
     * a null parent behaves like the one-argument overload.
     */
    @NonNull
    public static FragmentProductHeaderShareAndProductPdfBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the layout root instead of parent, which bind later casts
        // to LinearLayoutCompat.
        View root = inflater.inflate(R.layout.fragment_product_header_share_and_product_pdf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayoutCompat; its type is not checked up front and fails only as
     * ClassCastException at the final constructor call, after all six lookups pass.
     */
    @NonNull
    public static FragmentProductHeaderShareAndProductPdfBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first one missing breaks out and is reported by its ID.
        int id;
        missingId: {
            // Entries are checked container, icon, label, PDF before share; with the share icon
            // and the PDF label both absent, id ends as R.id.product_details_pdf_product_label and
            // only that is reported.
            id = R.id.product_details_pdf_product_container;
            RelativeLayout productDetailsPdfProductContainer = ViewBindings.findChildViewById(rootView, id);
            if (productDetailsPdfProductContainer == null) {
                break missingId;
            }

            id = R.id.product_details_pdf_product_icon;
            AppCompatImageView productDetailsPdfProductIcon = ViewBindings.findChildViewById(rootView, id);
            if (productDetailsPdfProductIcon == null) {
                break missingId;
            }

            id = R.id.product_details_pdf_product_label;
            TextViewLocalizable productDetailsPdfProductLabel = ViewBindings.findChildViewById(rootView, id);
            if (productDetailsPdfProductLabel == null) {
                break missingId;
            }

            id = R.id.product_details_share_product_container;
            RelativeLayout productDetailsShareProductContainer = ViewBindings.findChildViewById(rootView, id);
            if (productDetailsShareProductContainer == null) {
                break missingId;
            }

            id = R.id.product_details_share_product_icon;
            AppCompatImageView productDetailsShareProductIcon = ViewBindings.findChildViewById(rootView, id);
            if (productDetailsShareProductIcon == null) {
                break missingId;
            }

            id = R.id.product_details_share_product_label;
            TextViewLocalizable productDetailsShareProductLabel = ViewBindings.findChildViewById(rootView, id);
            if (productDetailsShareProductLabel == null) {
                break missingId;
            }

            return new FragmentProductHeaderShareAndProductPdfBinding((LinearLayoutCompat) rootView,
                    productDetailsPdfProductContainer, productDetailsPdfProductIcon,
                    productDetailsPdfProductLabel, productDetailsShareProductContainer,
                    productDetailsShareProductIcon, productDetailsShareProductLabel);
        }
        // Runs only after a break and converts the last assigned id into its package:id/entry
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
