/*
 * Binds the fragment_checkout_summary_order_entry_bookmark layout to typed fields. It has the same
 * eighteen children, types and check order as FragmentCheckoutSummaryOrderEntryBinding, plus one
 * more required child, space_bookmark, looked up last as a Space. inflate creates the tree,
 * optionally under and attached to a parent, and always hands it to bind. bind either returns a
 * fully populated, immutable instance or throws a NullPointerException naming the first id it
 * could not find.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AvailabilityStatusView;
import eu.galdarex.bgrouplibrary.views.BasicPriceTextView;
import eu.galdarex.bgrouplibrary.views.CustomProgressBar;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

public final class FragmentCheckoutSummaryOrderEntryBookmarkBinding implements ViewBinding {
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
     * Only presence is checked for this child, since any View subclass matches the declared type.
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

    @NonNull
    public final View overlay;

    /**
     * androidx.legacy Space, not android.widget.Space; a view with this id of the other Space
     * class would not pass the implicit cast in bind.
     */
    @NonNull
    public final Space spaceBookmark;

    /**
     * Reached only from bind, after all nineteen children are found, so every field is non-null
     * once set.
     */
    private FragmentCheckoutSummaryOrderEntryBookmarkBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView addToCart, @NonNull CustomProgressBar addToCartProgress,
            @NonNull TextView orderEntryAmount, @NonNull TextView orderEntryAvailability,
            @NonNull ImageView orderEntryAvailabilityIcon,
            @NonNull TextView orderEntryAvailabilityLabel, @NonNull TextView orderEntryCcm,
            @NonNull TextView orderEntryComment, @NonNull TextView orderEntryCommentExplanation,
            @NonNull View orderEntryDivider, @NonNull ThumbnailView orderEntryImage,
            @NonNull TextView orderEntryPosition, @NonNull BasicPriceTextView orderEntryPrice,
            @NonNull AvailabilityStatusView orderEntryStock, @NonNull TextView orderEntrySubtitle,
            @NonNull TextViewFont orderEntryTitle, @NonNull TextViewFont orderEntryTotal,
            @NonNull TextView orderEntryUnit, @NonNull View overlay,
            @NonNull Space spaceBookmark) {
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
        this.spaceBookmark = spaceBookmark;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCheckoutSummaryOrderEntryBookmarkBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the view comes back detached, with no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCheckoutSummaryOrderEntryBookmarkBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that attaching is done explicitly below; parent may be null
        // only when attachToParent is false, otherwise addView is called on null.
        View root = inflater.inflate(R.layout.fragment_checkout_summary_order_entry_bookmark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCheckoutSummaryOrderEntryBookmarkBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks here to one shared error path, with id recording which lookup
        // failed.
        missingId: {
            // Order matters for diagnostics: a layout missing several ids reports only the one
            // checked earliest.
            id = R.id.add_to_cart;
            // The declared type drives an unchecked cast, so a view of another class under this id
            // throws ClassCastException instead of the missing-id error.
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

            // Presence is reported by the missing-id path; the AvailabilityStatusView type itself
            // is enforced only by the implicit cast.
            id = R.id.order_entry_stock;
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

            id = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            // Checked after overlay, so a layout lacking both overlay and space_bookmark reports
            // overlay.
            id = R.id.space_bookmark;
            Space spaceBookmark = ViewBindings.findChildViewById(rootView, id);
            if (spaceBookmark == null) {
                break missingId;
            }

            // The ConstraintLayout cast of the root runs only after all children resolve, so a
            // root of another type fails here.
            return new FragmentCheckoutSummaryOrderEntryBookmarkBinding((ConstraintLayout) rootView, addToCart, addToCartProgress, orderEntryAmount, orderEntryAvailability, orderEntryAvailabilityIcon, orderEntryAvailabilityLabel, orderEntryCcm, orderEntryComment, orderEntryCommentExplanation, orderEntryDivider, orderEntryImage, orderEntryPosition, orderEntryPrice, orderEntryStock, orderEntrySubtitle, orderEntryTitle, orderEntryTotal, orderEntryUnit, overlay, spaceBookmark);
        }
        // Example: if only space_bookmark is absent, all eighteen earlier lookups pass, id is
        // R.id.space_bookmark, and getResourceName yields its package:id/space_bookmark form for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The throw replaces any partial result, so callers never see a binding with an unset
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
