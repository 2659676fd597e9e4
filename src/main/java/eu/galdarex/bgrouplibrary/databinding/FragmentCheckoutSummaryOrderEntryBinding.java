/*
 * Binds the fragment_checkout_summary_order_entry layout to one typed field per child view.
 * inflate either creates the tree without a parent or sizes it for one and optionally attaches it,
 * then always passes it to bind. bind checks eighteen ids in a fixed order, from add_to_cart to
 * overlay. If all are present, it passes them to the private constructor. If one is absent, it
 * throws a NullPointerException naming that id. Every public field is therefore set on any
 * instance a caller receives, and the whole object is immutable after construction.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AvailabilityStatusView;
import eu.galdarex.bgrouplibrary.views.BasicPriceTextView;
import eu.galdarex.bgrouplibrary.views.CustomProgressBar;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

public final class FragmentCheckoutSummaryOrderEntryBinding implements ViewBinding {
    /**
     * Kept private; callers read it through getRoot, which returns it already typed as
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView addToCart;

    @NonNull
    public final CustomProgressBar addToCartProgress;

    @NonNull
    public final TextView orderEntryAmount;

    @NonNull
    public final TextView orderEntryAvailability;

    @NonNull
    public final ImageView orderEntryAvailabilityIcon;

    @NonNull
    public final TextView orderEntryAvailabilityLabel;

    @NonNull
    public final TextView orderEntryCcm;

    @NonNull
    public final TextView orderEntryComment;

    @NonNull
    public final TextView orderEntryCommentExplanation;

    /**
     * Declared as a plain View, so bind accepts any view type carrying this id.
     */
    @NonNull
    public final View orderEntryDivider;

    @NonNull
    public final ThumbnailView orderEntryImage;

    @NonNull
    public final TextView orderEntryPosition;

    @NonNull
    public final BasicPriceTextView orderEntryPrice;

    @NonNull
    public final AvailabilityStatusView orderEntryStock;

    @NonNull
    public final TextView orderEntrySubtitle;

    @NonNull
    public final TextViewFont orderEntryTitle;

    @NonNull
    public final TextViewFont orderEntryTotal;

    @NonNull
    public final TextView orderEntryUnit;

    /**
     * Like orderEntryDivider, typed only as View, so nothing about its class is checked at bind
     * time.
     */
    @NonNull
    public final View overlay;

    /**
     * Private; bind is the only caller, and it passes each argument only after a successful
     * lookup, so no field is ever null.
     */
    private FragmentCheckoutSummaryOrderEntryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView addToCart, @NonNull CustomProgressBar addToCartProgress,
            @NonNull TextView orderEntryAmount, @NonNull TextView orderEntryAvailability,
            @NonNull ImageView orderEntryAvailabilityIcon,
            @NonNull TextView orderEntryAvailabilityLabel, @NonNull TextView orderEntryCcm,
            @NonNull TextView orderEntryComment, @NonNull TextView orderEntryCommentExplanation,
            @NonNull View orderEntryDivider, @NonNull ThumbnailView orderEntryImage,
            @NonNull TextView orderEntryPosition, @NonNull BasicPriceTextView orderEntryPrice,
            @NonNull AvailabilityStatusView orderEntryStock, @NonNull TextView orderEntrySubtitle,
            @NonNull TextViewFont orderEntryTitle, @NonNull TextViewFont orderEntryTotal,
            @NonNull TextView orderEntryUnit, @NonNull View overlay) {
        this.rootView = rootView;
        this.addToCart = addToCart;
        this.addToCartProgress = addToCartProgress;
        this.orderEntryAmount = orderEntryAmount;
        this.orderEntryAvailability = orderEntryAvailability;
        this.orderEntryAvailabilityIcon = orderEntryAvailabilityIcon;
        this.orderEntryAvailabilityLabel = orderEntryAvailabilityLabel;
        this.orderEntryCcm = orderEntryCcm;
        this.orderEntryComment = orderEntryComment;
        this.orderEntryCommentExplanation = orderEntryCommentExplanation;
        this.orderEntryDivider = orderEntryDivider;
        this.orderEntryImage = orderEntryImage;
        this.orderEntryPosition = orderEntryPosition;
        this.orderEntryPrice = orderEntryPrice;
        this.orderEntryStock = orderEntryStock;
        this.orderEntrySubtitle = orderEntrySubtitle;
        this.orderEntryTitle = orderEntryTitle;
        this.orderEntryTotal = orderEntryTotal;
        this.orderEntryUnit = orderEntryUnit;
        this.overlay = overlay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCheckoutSummaryOrderEntryBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflater has nothing to derive layout params from, and the result
        // is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCheckoutSummaryOrderEntryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false here means inflate never attaches the view itself; the addView below does that
        // when asked, so attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_checkout_summary_order_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCheckoutSummaryOrderEntryBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this labeled block to the shared error path. id
        // records which lookup was running, so one throw site can report any of the eighteen
        // children.
        missingId: {
            // Lookups run in this fixed order, and only the first absent id is reported; the later
            // ones are never examined.
            id = R.id.add_to_cart;
            // The result type is inferred from the assignment, so a view found under this id but
            // of another class throws ClassCastException rather than the missing-view error.
            ImageView addToCart = ViewBindings.findChildViewById(rootView, id);
            if (addToCart == null) {
                break missingId;
            }

            id = R.id.add_to_cart_progress;
            CustomProgressBar addToCartProgress = ViewBindings.findChildViewById(rootView, id);
            if (addToCartProgress == null) {
                break missingId;
            }

            id = R.id.order_entry_amount;
            TextView orderEntryAmount = ViewBindings.findChildViewById(rootView, id);
            if (orderEntryAmount == null) {
                break missingId;
            }

            id = R.id.order_entry_availability;
            TextView orderEntryAvailability = ViewBindings.findChildViewById(rootView, id);
            if (orderEntryAvailability == null) {
                break missingId;
            }

            id = R.id.order_entry_availability_icon;
            ImageView orderEntryAvailabilityIcon = ViewBindings.findChildViewById(rootView, id);
            if (orderEntryAvailabilityIcon == null) {
                break missingId;
            }

            id = R.id.order_entry_availability_label;
            TextView orderEntryAvailabilityLabel = ViewBindings.findChildViewById(rootView, id);
            if (orderEntryAvailabilityLabel == null) {
                break missingId;
            }

            id = R.id.order_entry_ccm;
            TextView orderEntryCcm = ViewBindings.findChildViewById(rootView, id);
            if (orderEntryCcm == null) {
                break missingId;
            }

            id = R.id.order_entry_comment;
            TextView orderEntryComment = ViewBindings.findChildViewById(rootView, id);
            if (orderEntryComment == null) {
                break missingId;
            }

            id = R.id.order_entry_comment_explanation;
            TextView orderEntryCommentExplanation = ViewBindings.findChildViewById(rootView, id);
            if (orderEntryCommentExplanation == null) {
                break missingId;
            }

            id = R.id.order_entry_divider;
            View orderEntryDivider = ViewBindings.findChildViewById(rootView, id);
            if (orderEntryDivider == null) {
                break missingId;
            }

            // Must be a ThumbnailView or a subclass; a plain ImageView with this id would fail the
            // implicit cast.
            id = R.id.order_entry_image;
            ThumbnailView orderEntryImage = ViewBindings.findChildViewById(rootView, id);
            if (orderEntryImage == null) {
                break missingId;
            }

            id = R.id.order_entry_position;
            TextView orderEntryPosition = ViewBindings.findChildViewById(rootView, id);
            if (orderEntryPosition == null) {
                break missingId;
            }

            id = R.id.order_entry_price;
            BasicPriceTextView orderEntryPrice = ViewBindings.findChildViewById(rootView, id);
            if (orderEntryPrice == null) {
                break missingId;
            }

            id = R.id.order_entry_stock;
            // The custom AvailabilityStatusView type is enforced the same way; only presence is
            // reported through the missing-id message.
            AvailabilityStatusView orderEntryStock = ViewBindings.findChildViewById(rootView, id);
            if (orderEntryStock == null) {
                break missingId;
            }

            id = R.id.order_entry_subtitle;
            TextView orderEntrySubtitle = ViewBindings.findChildViewById(rootView, id);
            if (orderEntrySubtitle == null) {
                break missingId;
            }

            id = R.id.order_entry_title;
            TextViewFont orderEntryTitle = ViewBindings.findChildViewById(rootView, id);
            if (orderEntryTitle == null) {
                break missingId;
            }

            id = R.id.order_entry_total;
            TextViewFont orderEntryTotal = ViewBindings.findChildViewById(rootView, id);
            if (orderEntryTotal == null) {
                break missingId;
            }

            id = R.id.order_entry_unit;
            TextView orderEntryUnit = ViewBindings.findChildViewById(rootView, id);
            if (orderEntryUnit == null) {
                break missingId;
            }

            // Last required id; reaching the return means all eighteen lookups returned a view.
            id = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after every child is found, so a root of
            // another type surfaces as ClassCastException here rather than at the first lookup.
            return new FragmentCheckoutSummaryOrderEntryBinding((ConstraintLayout) rootView, addToCart, addToCartProgress, orderEntryAmount, orderEntryAvailability, orderEntryAvailabilityIcon, orderEntryAvailabilityLabel, orderEntryCcm, orderEntryComment, orderEntryCommentExplanation, orderEntryDivider, orderEntryImage, orderEntryPosition, orderEntryPrice, orderEntryStock, orderEntrySubtitle, orderEntryTitle, orderEntryTotal, orderEntryUnit, overlay);
        }
        // Example: if order_entry_ccm is absent, the six earlier lookups succeed, id is set to
        // R.id.order_entry_ccm, and the break lands here. getResourceName then gives its
        // package:id/order_entry_ccm form, and order_entry_comment onward is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never holds a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
