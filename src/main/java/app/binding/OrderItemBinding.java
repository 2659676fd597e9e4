/*
 * Binds order-item layouts of several shapes to one set of final fields. Each constructor maps its
 * own widgets onto the same slots and records a variant number, so the concrete type in a slot
 * depends on which constructor built the binding. bind builds the variant 0 shape from an inflated
 * view: it finds each required child in a fixed order and wraps the header-content and footer
 * groups in ChildItemBinding objects. If a required view is missing, it throws a
 * NullPointerException naming the first missing ID. getRoot reads variant to decide whether to
 * return the root cast to CutCornerView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.BulletView;
import eu.galdarex.bgrouplibrary.views.CutCornerView;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

import app.ui.util.BaseDecoder;

public final class OrderItemBinding implements ViewBinding {
    // Which layout this binding was created for.
    public final int variant;
    public final ConstraintLayout rootView;
    /**
     * cardView is declared as ConstraintLayout but receives a CutCornerView or a
     * SimpleProgressButton, so both of those types must be ConstraintLayout subclasses for this to
     * compile.
     */
    public final ConstraintLayout cardView;
    /**
     * Slots typed View or Object hold different widget classes per variant; headerContent, for
     * example, is a SkeletonLayout, a ChildItemBinding or a TextViewFont. Callers must therefore
     * check variant before casting.
     */
    public final View headerLayout;
    public final View headerIcon;
    public final View labelView;
    public final View titleView;
    public final Object headerContent;
    public final View itemsView;
    public final View itemsLayout;
    public final View startIcon;
    public final View endIcon;
    public final Object footerContent;
    public final View scrollContainer;

    /**
     * The variant comes from the caller. The mapping differs from the other constructors:
     * labelImage goes to labelView, the three SkeletonLayouts go to headerContent, itemsView and
     * itemsLayout, and the AppCompatTextView goes to scrollContainer.
     */
    public OrderItemBinding(CutCornerView rootView, CutCornerView cardView, View headerLayout, SkeletonLayout headerSkeleton, SkeletonLayout itemsSkeleton, SkeletonLayout itemsLayoutSkeleton, View titleView, View startIcon, View endIcon, AppCompatImageView labelImage, View headerIcon, View footerView, AppCompatTextView scrollText, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.cardView = cardView;
        this.headerLayout = headerLayout;
        this.headerContent = headerSkeleton;
        this.itemsView = itemsSkeleton;
        this.itemsLayout = itemsLayoutSkeleton;
        this.titleView = titleView;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.labelView = labelImage;
        this.headerIcon = headerIcon;
        this.footerContent = footerView;
        this.scrollContainer = scrollText;
    }

    /**
     * Variant 0, the shape bind returns. bind passes the same CutCornerView as both root and card.
     * Header content and footer arrive as ChildItemBinding wrappers, and the RecyclerView becomes
     * itemsView.
     */
    public OrderItemBinding(CutCornerView rootView, CutCornerView btnAddList, RelativeLayout iconList, View iconNew, ChildItemBinding llLoading, RecyclerView llProductsList, LinearLayout productIds, TextView dateItemList, ImageView favrotiteIcon, TextViewFont dateItemLabel, ImageView e_payment, ChildItemBinding priceSort, ScrollView date_item) {
        this.variant = 0;
        this.rootView = rootView;
        this.cardView = btnAddList;
        this.headerLayout = iconList;
        this.headerIcon = iconNew;
        this.headerContent = llLoading;
        this.itemsView = llProductsList;
        this.itemsLayout = productIds;
        this.titleView = dateItemList;
        this.startIcon = favrotiteIcon;
        this.labelView = dateItemLabel;
        this.endIcon = e_payment;
        this.footerContent = priceSort;
        this.scrollContainer = date_item;
    }

    /**
     * Variant 3, rooted in a plain ConstraintLayout. The action button fills cardView, and most of
     * the other slots hold text views.
     */
    public OrderItemBinding(ConstraintLayout rootLayout, SimpleProgressButton actionButton, BulletView bulletView, AppCompatImageView imageView, TextViewFont labelView, TextView titleView, TextViewFont headerFont, TextView itemsText, TextViewFont itemsLayout, TextView startIcon, TextViewFont endIcon, TextViewFont footerContent, TextView scrollContainer) {
        this.variant = 3;
        this.rootView = rootLayout;
        this.cardView = actionButton;
        this.headerLayout = bulletView;
        this.headerIcon = imageView;
        this.labelView = labelView;
        this.titleView = titleView;
        this.headerContent = headerFont;
        this.itemsView = itemsText;
        this.itemsLayout = itemsLayout;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.footerContent = footerContent;
        this.scrollContainer = scrollContainer;
    }

    public static OrderItemBinding bind(View rootView) {
        // missingId is set to each ID just before that ID is looked up, so any null result leaves
        // it naming the view that was not found.
        int missingId = R.id.order_item_header_layout;
        // The root itself serves as the card. The cast throws ClassCastException if the inflated
        // root is not a CutCornerView.
        CutCornerView btnAddList = (CutCornerView) rootView;
        RelativeLayout iconList = (RelativeLayout) BaseDecoder.findDescendantView(rootView, R.id.order_item_header_layout);
        // Leaving this block reports missingId as missing under rootView.
        missing: {
            if(iconList != null) {
                missingId = R.id.order_item_header_icon;
                View iconNew = BaseDecoder.findDescendantView(rootView, R.id.order_item_header_icon);
                if(iconNew != null) {
                    missingId = R.id.order_item_header_content;
                    View llLoading = BaseDecoder.findDescendantView(rootView, R.id.order_item_header_content);
                    if(llLoading != null) {
                        ConstraintLayout ltLoading = (ConstraintLayout) llLoading;
                        // The header content's children are searched inside llLoading and tracked
                        // by a separate headerMissingId. A failure among them is reported by the
                        // throw that follows this group, resolved through llLoading's resources,
                        // rather than by leaving the labelled block.
                        int headerMissingId = R.id.order_item_header_button_1;
                        ButtonLocalizable tagFoodIcon = (ButtonLocalizable) BaseDecoder.findDescendantView(llLoading, R.id.order_item_header_button_1);
                        if(tagFoodIcon != null) {
                            headerMissingId = R.id.order_item_header_button_2;
                            ButtonLocalizable tagMenuIcon = (ButtonLocalizable) BaseDecoder.findDescendantView(llLoading, R.id.order_item_header_button_2);
                            if(tagMenuIcon != null) {
                                headerMissingId = R.id.order_item_header_text_1;
                                // Both header texts must exist, but they are not passed on; only
                                // the two buttons go into the wrapper.
                                if(((TextViewFont) BaseDecoder.findDescendantView(llLoading, R.id.order_item_header_text_1)) != null) {
                                    headerMissingId = R.id.order_item_header_text_2;
                                    if(((TextViewFont) BaseDecoder.findDescendantView(llLoading, R.id.order_item_header_text_2)) != null) {
                                        // ltLoading is passed twice, filling the wrapper's first
                                        // two positions, followed by the two header buttons.
                                        ChildItemBinding llLoading2 = new ChildItemBinding(ltLoading, ltLoading, tagFoodIcon, tagMenuIcon, 14);
                                        // From here on, lookups use rootView and missingId again,
                                        // so a failure falls through to the break out of the
                                        // labelled block.
                                        missingId = R.id.order_item_list;
                                        RecyclerView llProductsList = (RecyclerView) BaseDecoder.findDescendantView(rootView, R.id.order_item_list);
                                        if(llProductsList != null) {
                                            missingId = R.id.order_item_items_layout;
                                            LinearLayout productIds = (LinearLayout) BaseDecoder.findDescendantView(rootView, R.id.order_item_items_layout);
                                            if(productIds != null) {
                                                missingId = R.id.order_item_items_row;
                                                // items_row is only checked for presence and is not
                                                // stored.
                                                if(((LinearLayout) BaseDecoder.findDescendantView(rootView, R.id.order_item_items_row)) != null) {
                                                    missingId = R.id.order_item_title;
                                                    TextView dateItemList = (TextView) BaseDecoder.findDescendantView(rootView, R.id.order_item_title);
                                                    if(dateItemList != null) {
                                                        missingId = R.id.order_item_start_icon;
                                                        ImageView favrotiteIcon = (ImageView) BaseDecoder.findDescendantView(rootView, R.id.order_item_start_icon);
                                                        if(favrotiteIcon != null) {
                                                            missingId = R.id.order_item_label;
                                                            TextViewFont dateItemLabel = (TextViewFont) BaseDecoder.findDescendantView(rootView, R.id.order_item_label);
                                                            if(dateItemLabel != null) {
                                                                missingId = R.id.order_item_end_icon;
                                                                ImageView e_payment = (ImageView) BaseDecoder.findDescendantView(rootView, R.id.order_item_end_icon);
                                                                if(e_payment != null) {
                                                                    missingId = R.id.order_item_footer;
                                                                    View priceSort = BaseDecoder.findDescendantView(rootView, R.id.order_item_footer);
                                                                    if(priceSort != null) {
                                                                        // The footer's children follow the same pattern as
                                                                        // the header group. They are searched inside
                                                                        // priceSort, tracked by their own footerMissingId,
                                                                        // and reported by the throw at the end of this
                                                                        // branch.
                                                                        int footerMissingId = R.id.order_item_footer_icon;
                                                                        if(((ImageView) BaseDecoder.findDescendantView(priceSort, R.id.order_item_footer_icon)) != null) {
                                                                            // The footer view must be a ConstraintLayout. It is
                                                                            // cast only after the footer icon has been found,
                                                                            // and it fills both of the wrapper's first two
                                                                            // positions.
                                                                            ConstraintLayout productIds2 = (ConstraintLayout) priceSort;
                                                                            footerMissingId = R.id.order_item_footer_text;
                                                                            TextView tvPriceSort = (TextView) BaseDecoder.findDescendantView(priceSort, R.id.order_item_footer_text);
                                                                            if(tvPriceSort != null) {
                                                                                footerMissingId = R.id.order_item_footer_label;
                                                                                TextViewLocalizable tvPriceOldSale = (TextViewLocalizable) BaseDecoder.findDescendantView(priceSort, R.id.order_item_footer_label);
                                                                                if(tvPriceOldSale != null) {
                                                                                    // Wraps the footer root together with its text and
                                                                                    // its localizable label. The footer icon is checked
                                                                                    // but not kept.
                                                                                    ChildItemBinding price = new ChildItemBinding(productIds2, productIds2, tvPriceSort, tvPriceOldSale, 15);
                                                                                    missingId = R.id.order_item_scroll;
                                                                                    ScrollView dateItem = (ScrollView) BaseDecoder.findDescendantView(rootView, R.id.order_item_scroll);
                                                                                    // This is the last required view. If
                                                                                    // order_item_scroll is missing, missingId already
                                                                                    // holds its ID, control reaches the break, and the
                                                                                    // final throw names order_item_scroll.
                                                                                    if(dateItem != null) {
                                                                                        return new OrderItemBinding(btnAddList, btnAddList, iconList, iconNew, llLoading2, llProductsList, productIds, dateItemList, favrotiteIcon, dateItemLabel, e_payment, price, dateItem);
                                                                                    }
                                                                                    break missing;
                                                                                }
                                                                            }
                                                                        }
                                                                        // Reached when one of the three footer children is
                                                                        // missing; footerMissingId names that child in the
                                                                        // message.
                                                                        throw new NullPointerException("Missing required view with ID: ".concat(priceSort.getResources().getResourceName(footerMissingId)));
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Reached when any lookup from order_item_list through
                                        // order_item_footer fails. For example, a missing
                                        // order_item_title leaves missingId at that ID, and the
                                        // final throw reports it.
                                        break missing;
                                    }
                                }
                            }
                        }
                        // Reached when a header-content child is missing. headerMissingId names
                        // that child, for example order_item_header_text_2 if the first three were
                        // found.
                        throw new NullPointerException("Missing required view with ID: ".concat(llLoading.getResources().getResourceName(headerMissingId)));
                    }
                }
            }
        }
        // Handles both exits from the labelled block and the three header lookups before it, all
        // reported through rootView's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final View getRoot() {
        // Variants 0 to 2 return the root cast to CutCornerView, which matches roots built by the
        // first two constructors. Any other variant, including 3, returns the ConstraintLayout
        // unchanged.
        switch(this.variant) {
            case 0:
                return (CutCornerView)this.rootView;
            case 1:
                return (CutCornerView)this.rootView;
            case 2:
                return (CutCornerView)this.rootView;
            default:
                return this.rootView;
        }
    }
}
