/*
 * Binds an item layout rooted at a ConstraintLayout. It holds TextViewFont views for an article
 * number, its prefix, a title and a subtitle, plus a ThumbnailView and a PriceProgress. Inflate
 * creates the view tree, and bind resolves the children once into final fields; the content field
 * is the root itself rather than a separate child. Any missing child makes bind throw with that
 * child's resource name, so a returned binding never holds a null view.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.PriceProgress;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

/**
 * Bind can be called on an already inflated root of this layout to get references without
 * inflating again; each call returns a new instance.
 */
public final class FragmentProductHeaderSuccessorReplacementsItemBinding implements ViewBinding {
    /**
     * Same object as fragmentProductHeaderSuccessorReplacementsItemContent; both are filled from
     * the one root cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextViewFont fragmentProductHeaderSuccessorReplacementsItemArticleNo;

    @NonNull
    public final TextViewFont fragmentProductHeaderSuccessorReplacementsItemArticlePrefix;

    /**
     * Not found by ID: bind assigns the root view here, so changes made through this field, such
     * as padding or visibility, act on the whole item.
     */
    @NonNull
    public final ConstraintLayout fragmentProductHeaderSuccessorReplacementsItemContent;

    @NonNull
    public final ThumbnailView fragmentProductHeaderSuccessorReplacementsItemImage;

    @NonNull
    public final PriceProgress fragmentProductHeaderSuccessorReplacementsItemPrice;

    @NonNull
    public final TextViewFont fragmentProductHeaderSuccessorReplacementsItemSubtitle;

    @NonNull
    public final TextViewFont fragmentProductHeaderSuccessorReplacementsItemTitle;

    /**
     * Private; only bind calls it, after every lookup has produced a non-null view.
     */
    private FragmentProductHeaderSuccessorReplacementsItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextViewFont fragmentProductHeaderSuccessorReplacementsItemArticleNo,
            @NonNull TextViewFont fragmentProductHeaderSuccessorReplacementsItemArticlePrefix,
            @NonNull ConstraintLayout fragmentProductHeaderSuccessorReplacementsItemContent,
            @NonNull ThumbnailView fragmentProductHeaderSuccessorReplacementsItemImage,
            @NonNull PriceProgress fragmentProductHeaderSuccessorReplacementsItemPrice,
            @NonNull TextViewFont fragmentProductHeaderSuccessorReplacementsItemSubtitle,
            @NonNull TextViewFont fragmentProductHeaderSuccessorReplacementsItemTitle) {
        this.rootView = rootView;
        this.fragmentProductHeaderSuccessorReplacementsItemArticleNo = fragmentProductHeaderSuccessorReplacementsItemArticleNo;
        this.fragmentProductHeaderSuccessorReplacementsItemArticlePrefix = fragmentProductHeaderSuccessorReplacementsItemArticlePrefix;
        this.fragmentProductHeaderSuccessorReplacementsItemContent = fragmentProductHeaderSuccessorReplacementsItemContent;
        this.fragmentProductHeaderSuccessorReplacementsItemImage = fragmentProductHeaderSuccessorReplacementsItemImage;
        this.fragmentProductHeaderSuccessorReplacementsItemPrice = fragmentProductHeaderSuccessorReplacementsItemPrice;
        this.fragmentProductHeaderSuccessorReplacementsItemSubtitle = fragmentProductHeaderSuccessorReplacementsItemSubtitle;
        this.fragmentProductHeaderSuccessorReplacementsItemTitle = fragmentProductHeaderSuccessorReplacementsItemTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached from any parent, so the root's XML layout parameters are not applied until
     * the caller adds it to a container.
     */
    @NonNull
    public static FragmentProductHeaderSuccessorReplacementsItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true and a null parent, addView is called on null and throws
     * NullPointerException; otherwise the parent only supplies layout parameters during inflation.
     */
    @NonNull
    public static FragmentProductHeaderSuccessorReplacementsItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns this layout's root, the view bind
        // expects to be a ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_product_header_successor_replacements_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks children in the order article number, prefix, image, price, subtitle, title; the
     * content view needs no check because it is the root.
     */
    @NonNull
    public static FragmentProductHeaderSuccessorReplacementsItemBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first one missing breaks out and is reported by its ID.
        int id;
        missingId: {
            id = R.id.fragment_product_header_successor_replacements_item_article_no;
            TextViewFont fragmentProductHeaderSuccessorReplacementsItemArticleNo = ViewBindings.findChildViewById(rootView, id);
            if (fragmentProductHeaderSuccessorReplacementsItemArticleNo == null) {
                break missingId;
            }

            id = R.id.fragment_product_header_successor_replacements_item_article_prefix;
            TextViewFont fragmentProductHeaderSuccessorReplacementsItemArticlePrefix = ViewBindings.findChildViewById(rootView, id);
            if (fragmentProductHeaderSuccessorReplacementsItemArticlePrefix == null) {
                break missingId;
            }

            // The cast sits between lookups in field order; if the root is not a ConstraintLayout
            // it throws ClassCastException at once, before the image, price and text lookups run.
            ConstraintLayout fragmentProductHeaderSuccessorReplacementsItemContent = (ConstraintLayout) rootView;

            id = R.id.fragment_product_header_successor_replacements_item_image;
            ThumbnailView fragmentProductHeaderSuccessorReplacementsItemImage = ViewBindings.findChildViewById(rootView, id);
            if (fragmentProductHeaderSuccessorReplacementsItemImage == null) {
                break missingId;
            }

            // If only the price view is absent, the image lookup succeeds, this break leaves id
            // equal to R.id.fragment_product_header_successor_replacements_item_price, and that
            // name appears in the message.
            id = R.id.fragment_product_header_successor_replacements_item_price;
            PriceProgress fragmentProductHeaderSuccessorReplacementsItemPrice = ViewBindings.findChildViewById(rootView, id);
            if (fragmentProductHeaderSuccessorReplacementsItemPrice == null) {
                break missingId;
            }

            id = R.id.fragment_product_header_successor_replacements_item_subtitle;
            TextViewFont fragmentProductHeaderSuccessorReplacementsItemSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (fragmentProductHeaderSuccessorReplacementsItemSubtitle == null) {
                break missingId;
            }

            id = R.id.fragment_product_header_successor_replacements_item_title;
            TextViewFont fragmentProductHeaderSuccessorReplacementsItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (fragmentProductHeaderSuccessorReplacementsItemTitle == null) {
                break missingId;
            }

            return new FragmentProductHeaderSuccessorReplacementsItemBinding((ConstraintLayout) rootView,
                    fragmentProductHeaderSuccessorReplacementsItemArticleNo,
                    fragmentProductHeaderSuccessorReplacementsItemArticlePrefix,
                    fragmentProductHeaderSuccessorReplacementsItemContent,
                    fragmentProductHeaderSuccessorReplacementsItemImage,
                    fragmentProductHeaderSuccessorReplacementsItemPrice,
                    fragmentProductHeaderSuccessorReplacementsItemSubtitle,
                    fragmentProductHeaderSuccessorReplacementsItemTitle);
        }
        // Resolves the failing id to a package:id/entry name; getResourceName throws
        // Resources.NotFoundException itself if the id is not in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returning null, so callers need no null check on the result of bind
        // or inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
