/*
 * Backs the cost center bulk-edit list, a flat sequence that mixes CostCenter headers with
 * OrderEntry rows. getItemViewType marks entries 1 and headers 0. onCreateViewHolder inflates and
 * checks the matching layout, and onBindViewHolder fills it, dimming selected entries to half
 * opacity and colouring each header by whether it is the default cost center. All header
 * select-all links share one click listener from the caller. selectedEntries collects the selected
 * entries in list order.
 */
package app.cart3;

import eu.galdarex.bgrouplibrary.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.common.StringViewUtils;
import app.ui.action.ActionConsumer;
import app.ui.util.BaseDecoder;
import app.tiles.GlideBaseAdapter;
import app.tiles.ItemViewHolder;
import app.user.PreferencesHolder;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenter;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import com.calvitro.mobile.lib.commerce.data.price.PriceInfoResponseData;
import com.calvitro.mobile.lib.commerce.data.product.Image;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartCostCenterBulkEditFragment;
import eu.galdarex.bgrouplibrary.repository.CompanyRepository;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.views.BasicPriceTextView;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

import java.util.ArrayList;

public final class CostCenterBulkEditAdapter extends GlideBaseAdapter {
    /**
     * Supplies the context and user used for price display in bind; it is kept apart from the
     * fragment handed to the superclass.
     */
    public final CartCostCenterBulkEditFragment fragment;
    /**
     * Opacity given to every view of a selected order entry; unselected entries use 1.0.
     */
    public final float selectedAlpha = 0.5f;
    public final CostCenterBulkEditClickListener clickListener;
    public final CostCenterManagement costCenterManagement;

    /**
     * The first fragment is kept for bind; the second, with the action consumer, goes only to the
     * GlideBaseAdapter constructor.
     */
    public CostCenterBulkEditAdapter(CartCostCenterBulkEditFragment cartCostCenterBulkEditFragment, CartCostCenterBulkEditFragment cartCostCenterBulkEditFragment2, ActionConsumer actionConsumer, CostCenterBulkEditClickListener costCenterBulkEditClickListener) {
        super(cartCostCenterBulkEditFragment2, actionConsumer);
        this.fragment = cartCostCenterBulkEditFragment;
        this.clickListener = costCenterBulkEditClickListener;
        // Read once here, so a later preference change is not seen by this adapter. The value may
        // be null, which bind treats as no default header and a ksm of 0.
        this.costCenterManagement = (CostCenterManagement) PreferencesHolder.get("COST_CENTER_MANAGEMENT", CostCenterManagement.class, null);
    }

    /**
     * Anything that is not an OrderEntry gets type 0 and is later cast to CostCenter in bind, so
     * the list may hold only these two item classes.
     */
    @Override // app.tiles.GlideBaseAdapter
    public final int getItemViewType(int position) {
        return getItem(position) instanceof OrderEntry ? 1 : 0;
    }

    /**
     * Binds either an entry row or a header row; the holder class, not the item, picks the branch,
     * and the two match because onCreateViewHolder builds entry holders only for type 1.
     */
    @Override // app.tiles.GlideBaseAdapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int iconVisibility;
        Object item = getItem(position);
        boolean isOrderEntry = viewHolder instanceof CostCenterBulkEditItemViewHolder;
        String text = null;
        int visibility = View.VISIBLE;
        if (isOrderEntry) {
            OrderEntry orderEntry = (OrderEntry) item;
            Product product = orderEntry.getProduct();
            // Prefers the first image and falls back to the main image; if both are null the URL
            // stays null.
            Image firstImage = product.getFirstImage() != null ? product.getFirstImage() : product.getMainImage();
            ThumbnailView thumbnailView = ((CostCenterBulkEditItemViewHolder) viewHolder).thumbnailView;
            RequestManager requestManager = this.requestManager;
            if (firstImage != null) {
                thumbnailView.getClass();
                text = firstImage.getMediumUrl();
            }
            // Called on every entry bind, with a null URL when the product has no image.
            thumbnailView.loadUrl(requestManager, text);
            // Starts at full opacity and drops to 0.5 at the first selected check; the repeated
            // checks below keep it at 0.5 or 1.0. For example, a selected row sets thumbnail,
            // code, name, unit and price all to 0.5.
            float alpha = 1.0f;
            thumbnailView.setAlpha(orderEntry.isSelected() ? this.selectedAlpha : 1.0f);
            if (orderEntry.isSelected()) {
                // INVISIBLE keeps the icon's space so the
                // layout doesn't shift.
                iconVisibility = View.VISIBLE;
            } else {
                iconVisibility = View.INVISIBLE;
            }
            ((CostCenterBulkEditItemViewHolder) viewHolder).selectedIconView.setVisibility(iconVisibility);
            // Falls back to the material id when there is no product code; the name below likewise
            // falls back to the description.
            String code = product.getCode() != null ? product.getCode() : product.getMaterialId();
            TextViewFont textViewFont = ((CostCenterBulkEditItemViewHolder) viewHolder).codeView;
            textViewFont.setText(code);
            if (orderEntry.isSelected()) {
                alpha = this.selectedAlpha;
            }
            textViewFont.setAlpha(alpha);
            String name = product.getName() != null ? product.getName() : product.getDescription();
            TextView textView = ((CostCenterBulkEditItemViewHolder) viewHolder).nameView;
            textView.setText(name);
            if (orderEntry.isSelected()) {
                alpha = this.selectedAlpha;
            }
            textView.setAlpha(alpha);
            // Localized text filled with the sales unit and then the content unit as arguments.
            String unitText = LocalizationManager.localizeWithArgs("cost_center_bulk_edit_package_unit_and_amount", product.getSalesUnit(), product.getContentUnit()).toString();
            TextView unitView = ((CostCenterBulkEditItemViewHolder) viewHolder).unitView;
            unitView.setText(unitText);
            if (orderEntry.isSelected()) {
                alpha = this.selectedAlpha;
            }
            unitView.setAlpha(alpha);
            CartCostCenterBulkEditFragment cartCostCenterBulkEditFragment = this.fragment;
            // The company is looked up through the fragment's context on each entry bind, and the
            // user comes from the fragment; null is passed as setPriceInfo's third argument.
            SalesCompany company = CompanyRepository.getInstance(cartCostCenterBulkEditFragment.getContext()).getCompany();
            User user = cartCostCenterBulkEditFragment.getUser();
            PriceInfoResponseData priceInfos = orderEntry.getPriceInfos();
            BasicPriceTextView basicPriceTextView = ((CostCenterBulkEditItemViewHolder) viewHolder).priceView;
            basicPriceTextView.setPriceInfo(company, user, null, priceInfos);
            if (orderEntry.isSelected()) {
                alpha = this.selectedAlpha;
            }
            basicPriceTextView.setAlpha(alpha);
            return;
        }
        // Every non-entry item is handled as a CostCenter header.
        CostCenter costCenter = (CostCenter) item;
        CostCenterHeaderViewHolder costCenterHeaderViewHolder = (CostCenterHeaderViewHolder) viewHolder;
        costCenterHeaderViewHolder.codeView.setText(costCenter.getName());
        CostCenterManagement costCenterManagement = this.costCenterManagement;
        int colorRes;
        // The default cost center's title and subtitle use the selected colour and others use
        // black; with no management data, no header counts as default.
        if (costCenterManagement != null && costCenterManagement.isDefaultCostCenter(costCenter)) {
            colorRes = R.color.cost_center_item_selected;
        } else {
            colorRes = R.color.main_black;
        }
        int color = androidx.core.content.ContextCompat.getColor(this.context, colorRes);
        costCenterHeaderViewHolder.codeView.setTextColor(color);
        // ksm picks the subtitle detail: below 2 there is none; 3 joins the cost object and the
        // purchase reason with " / "; 2 or any other value from 2 up shows the cost object alone.
        // For example, at ksm 3, object "A" and reason "B" give "A / B", and a null reason name
        // gives just "A".
        int ksm = costCenterManagement != null ? costCenterManagement.getKsm() : 0;
        if (ksm < 2) {
            text = null;
        } else {
            // getCostObjectSelected is dereferenced directly, so from ksm 2 up each cost center
            // needs a selected cost object; a null name hides the subtitle even at ksm 3.
            String costObjectName = costCenter.getCostObjectSelected().getName();
            if (costObjectName == null) {
                text = null;
            } else if (ksm == 3) {
                String purchaseReasonName = costCenter.getPurchaseReasonSelected().getName();
                text = purchaseReasonName != null ? StringViewUtils.concat3(costObjectName, " / ", purchaseReasonName) : costObjectName;
            } else {
                text = costObjectName;
            }
        }
        TextView subtitleView = costCenterHeaderViewHolder.subtitleView;
        subtitleView.setText(text);
        subtitleView.setTextColor(color);
        if (text == null) {
            // A null subtitle takes no space; otherwise it stays visible.
            visibility = View.GONE;
        }
        subtitleView.setVisibility(visibility);
        // The link reads "deselect all" when the cost center itself is marked selected, otherwise
        // "select all".
        String selectKey = costCenter.isSelected() ? "cost_center_bulk_edit_deselect_all" : "cost_center_bulk_edit_select_all";
        TextViewLocalizable textViewLocalizable = costCenterHeaderViewHolder.selectAllView;
        textViewLocalizable.setTextByKey(selectKey);
        // Every header shares the single listener given at construction; only the clicked view
        // tells headers apart.
        textViewLocalizable.setOnClickListener(this.clickListener);
    }

    @Override // app.tiles.GlideBaseAdapter
    public final ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        CostCenterBaseViewHolder viewHolder;
        // Type 1 builds an entry row and any other type builds a header row.
        if (viewType == 1) {
            // With a null parent, the root's layout_ attributes from the XML are not resolved
            // against viewGroup.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_cart_edit_cost_center_item_order_entry, null, false);
            // missingId tracks the view now being checked; each successful lookup moves it to the
            // next required id, so when a lookup returns null the exception names exactly that
            // view.
            int missingId = R.id.fragment_cart_edit_cost_center_item_order_entry_image;
            ThumbnailView thumbnailView = (ThumbnailView) BaseDecoder.findDescendantView(inflate, R.id.fragment_cart_edit_cost_center_item_order_entry_image);
            if (thumbnailView != null) {
                missingId = R.id.fragment_cart_edit_cost_center_item_order_entry_image_overlay;
                AppCompatImageView appCompatImageView = (AppCompatImageView) BaseDecoder.findDescendantView(inflate, R.id.fragment_cart_edit_cost_center_item_order_entry_image_overlay);
                if (appCompatImageView != null) {
                    missingId = R.id.fragment_cart_edit_cost_center_item_order_entry_price;
                    BasicPriceTextView basicPriceTextView = (BasicPriceTextView) BaseDecoder.findDescendantView(inflate, R.id.fragment_cart_edit_cost_center_item_order_entry_price);
                    if (basicPriceTextView != null) {
                        missingId = R.id.fragment_cart_edit_cost_center_item_order_entry_subtitle;
                        TextView textView = (TextView) BaseDecoder.findDescendantView(inflate, R.id.fragment_cart_edit_cost_center_item_order_entry_subtitle);
                        if (textView != null) {
                            missingId = R.id.fragment_cart_edit_cost_center_item_order_entry_title;
                            TextViewFont textViewFont = (TextViewFont) BaseDecoder.findDescendantView(inflate, R.id.fragment_cart_edit_cost_center_item_order_entry_title);
                            if (textViewFont != null) {
                                missingId = R.id.fragment_cart_edit_cost_center_item_order_entry_unit;
                                TextView unitTextView = (TextView) BaseDecoder.findDescendantView(inflate, R.id.fragment_cart_edit_cost_center_item_order_entry_unit);
                                if (unitTextView != null) {
                                    // The cast assumes the layout root is a RelativeLayout; the
                                    // holder fields are then filled by findViewById for the same
                                    // ids just checked.
                                    viewHolder = new CostCenterBulkEditItemViewHolder((RelativeLayout) inflate);
                                    CostCenterBulkEditItemViewHolder itemHolder = (CostCenterBulkEditItemViewHolder) viewHolder;
                                    itemHolder.codeView = (TextViewFont) inflate.findViewById(R.id.fragment_cart_edit_cost_center_item_order_entry_title);
                                    itemHolder.nameView = (TextView) inflate.findViewById(R.id.fragment_cart_edit_cost_center_item_order_entry_subtitle);
                                    itemHolder.unitView = (TextView) inflate.findViewById(R.id.fragment_cart_edit_cost_center_item_order_entry_unit);
                                    itemHolder.thumbnailView = (ThumbnailView) inflate.findViewById(R.id.fragment_cart_edit_cost_center_item_order_entry_image);
                                    itemHolder.selectedIconView = (AppCompatImageView) inflate.findViewById(R.id.fragment_cart_edit_cost_center_item_order_entry_image_overlay);
                                    itemHolder.priceView = (BasicPriceTextView) inflate.findViewById(R.id.fragment_cart_edit_cost_center_item_order_entry_price);
                                    return viewHolder;
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any required child is absent. For example, if the price view is
            // missing, missingId still holds the price id and the message names it.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        }
        View headerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_cart_edit_cost_center_item_header, null, false);
        // Header rows check select, subtitle and title in that order, with the same missingId
        // scheme as entry rows.
        int missingId = R.id.fragment_cart_edit_cost_center_item_header_select;
        TextViewLocalizable textViewLocalizable = (TextViewLocalizable) BaseDecoder.findDescendantView(headerView, R.id.fragment_cart_edit_cost_center_item_header_select);
        if (textViewLocalizable != null) {
            missingId = R.id.fragment_cart_edit_cost_center_item_header_subtitle;
            TextView subtitleTextView = (TextView) BaseDecoder.findDescendantView(headerView, R.id.fragment_cart_edit_cost_center_item_header_subtitle);
            if (subtitleTextView != null) {
                missingId = R.id.fragment_cart_edit_cost_center_item_header_title;
                TextViewFont headerTextViewFont = (TextViewFont) BaseDecoder.findDescendantView(headerView, R.id.fragment_cart_edit_cost_center_item_header_title);
                if (headerTextViewFont != null) {
                    viewHolder = new CostCenterHeaderViewHolder((RelativeLayout) headerView);
                    CostCenterHeaderViewHolder costCenterHeaderViewHolder = (CostCenterHeaderViewHolder) viewHolder;
                    costCenterHeaderViewHolder.codeView = (TextViewFont) headerView.findViewById(R.id.fragment_cart_edit_cost_center_item_header_title);
                    costCenterHeaderViewHolder.subtitleView = (TextView) headerView.findViewById(R.id.fragment_cart_edit_cost_center_item_header_subtitle);
                    costCenterHeaderViewHolder.selectAllView = (TextViewLocalizable) headerView.findViewById(R.id.fragment_cart_edit_cost_center_item_header_select);
                    return viewHolder;
                }
            }
        }
        // Thrown only when one of the three header views is missing, naming the one that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(headerView.getResources().getResourceName(missingId)));
    }

    /**
     * Scans every position and returns the selected OrderEntry items in list order. Headers are
     * skipped whatever their own selected flag is, and an empty list or one with no selection
     * gives an empty result.
     */
    public final ArrayList selectedEntries() {
        ArrayList<OrderEntry> arrayList = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i) instanceof OrderEntry) {
                OrderEntry orderEntry = (OrderEntry) getItem(i);
                if (orderEntry.isSelected()) {
                    arrayList.add(orderEntry);
                }
            }
        }
        return arrayList;
    }
}
