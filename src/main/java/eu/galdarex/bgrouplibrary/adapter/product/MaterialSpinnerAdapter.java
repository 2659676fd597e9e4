/*
 * Lists material variants (package units) in a spinner. The closed spinner shows a localized
 * package-unit phrase. Each drop-down row shows sales and content unit with a current and an
 * optional strike price, replaced by a hidden-price placeholder or a loading message when those
 * apply. Two marker codes let callers add dummy entries that appear in the closed view but
 * collapse to zero height in the drop-down. Items added through addAll are mirrored in a list
 * returned by getData, and a set of loading entries is kept by setLoading and emptied by clear.
 */
package eu.galdarex.bgrouplibrary.adapter.product;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import com.calvitro.mobile.lib.commerce.data.price.PriceInfoData;
import com.calvitro.mobile.lib.commerce.data.price.PriceInfoResponseData;
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption;
import com.calvitro.mobile.lib.commerce.data.user.User;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.utils.PriceUtils;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Package unit (VPE) adapter
 */
public class MaterialSpinnerAdapter extends ArrayAdapter<MaterialVariantOption> {

    /**
     * Marker codes for the two dummy entries; dummies are recognized only by these codes.
     */
    private static final String NO_MATERIAL_CODE = "NO_MATERIAL_CODE";
    private static final String CHOOSE_CODE = "CHOOSE_CODE";
    private final SalesCompany company;
    private final User user;
    private final boolean showContentUnit;
    /**
     * Defaults to true and is passed straight to PriceUtils for both the current and the strike
     * price.
     */
    boolean displayNetPrice = true;
    private final String vpeFormat = "{0} {1}";
    private int resource;
    /**
     * Filled only by addAll, so dummy entries added through add never appear in getData.
     */
    private final List<MaterialVariantOption> mData = new ArrayList<>();
    /**
     * Entries whose drop-down row shows the loading text; membership relies on the element's
     * equals and hashCode.
     */
    private final Set<MaterialVariantOption> mIsLoading = new HashSet<>();

    public MaterialSpinnerAdapter(final Context context, final int resource, final SalesCompany company, final User user, final boolean showContentUnit) {
        super(context, resource);
        this.resource = resource;
        this.company = company;
        this.user = user;
        this.showContentUnit = showContentUnit;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        ViewHolder vh;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(this.resource, parent, false);
            vh = new ViewHolder();
            vh.title = view.findViewById(R.id.text1);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        final MaterialVariantOption material = getItem(position);

        // The null check on the code also guards getVpeString, whose switch on a String throws on
        // null.
        if (material != null && material.getCode() != null) {
            vh.title.setText(LocalizationManager.localizeWithArgs("product_details_package_unit", getVpeString(material)).toString());
        }

        return view;
    }

    private String getVpeString(final MaterialVariantOption material) {
        String code = material.getCode();

        switch (code) {
            case NO_MATERIAL_CODE:
                return LocalizationManager.localizeWithArgs("product_details_no_package_unit").toString();
            case CHOOSE_CODE:
                return LocalizationManager.localizeWithArgs("product_details_select_filter_option_title").toString();
            default:
                // Example: sales unit S and content unit C give "S C"; with showContentUnit false,
                // or no content unit, the result is "S " with a trailing space.
                return MessageFormat.format(this.vpeFormat, material.getSalesUnit(), this.showContentUnit ?
                        material.getContentUnit() != null ? material.getContentUnit() : "" : "");
        }
    }

    @Override
    public View getDropDownView(final int position, View view, final ViewGroup parent) {
        DropDownViewHolder vh;

        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.material_spinner_dropdown_item, parent, false);
            vh = new DropDownViewHolder();
            vh.container = (LinearLayout) view;
            vh.text1 = view.findViewById(R.id.text1);
            vh.text2 = view.findViewById(R.id.text2);
            vh.striketrough = view.findViewById(R.id.striketrough);
            vh.text2.setVisibility(View.VISIBLE);

            view.setTag(vh);
        } else {
            vh = (DropDownViewHolder) view.getTag();
        }

        final MaterialVariantOption material = getItem(position);

        // Dummy rows are collapsed, and every other row is explicitly re-expanded because a
        // recycled view may have been collapsed for a dummy before.
        enableDropDownEntry(vh, !(CHOOSE_CODE.equals(material.getCode()) || NO_MATERIAL_CODE.equals(material.getCode())));

        // Unlike the closed view, the drop-down shows the content unit regardless of
        // showContentUnit.
        String contentUnit = material.getContentUnit() != null ? material.getContentUnit() : "";
        vh.text1.setText(MessageFormat.format(this.vpeFormat, material.getSalesUnit(),
                contentUnit));

        final PriceInfoResponseData priceInfos = material.getPriceInfos();
        // Reset before the price lookup so a recycled row never keeps an old price; this runs
        // after enableDropDownEntry made the strike text visible, so it reappears only when a
        // strike price exists.
        vh.striketrough.setVisibility(View.GONE);
        vh.text2.setText("");
        if (priceInfos != null && priceInfos.getInfos() != null) {
            // Prices are keyed by the material's own code in the price info map.
            final PriceInfoData priceInfoData = priceInfos.getInfos().get(material.getCode());
            if (priceInfoData != null) {
                vh.text2.setText(PriceUtils.getCurrentPrice(priceInfoData, displayNetPrice));

                final String strikePrice = PriceUtils.getStrikePrice(priceInfoData, displayNetPrice);
                vh.striketrough.setVisibility(TextUtils.isEmpty(strikePrice) ? View.GONE : View.VISIBLE);
                vh.striketrough.setText(strikePrice);
            }
        }

        // Later steps override earlier ones: a user with hidden prices replaces any price with the
        // currency placeholder, and a loading entry replaces both with the loading text; the
        // placeholder needs both company and user to be non-null.
        if (company != null) {
            if (user != null) {
                // apply placeholder for hidden prices
                if (user.isHidePrices()) {
                    vh.text2.setText(LocalizationManager.localizeWithArgs("hide_prices_placeholder",
                            company.getCurrencySymbol()).toString());
                    vh.striketrough.setVisibility(View.GONE);
                }
            }
        }

        if (mIsLoading.contains(material)) {
            vh.text2.setText(LocalizationManager.localizeWithArgs("common_loading").toString());
            vh.text2.setVisibility(View.VISIBLE);
            vh.striketrough.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Collapses or restores a row fully: height 0 plus GONE on the container hides it in the list,
     * and each text is sized to match.
     */
    private void enableDropDownEntry(final DropDownViewHolder vh, final boolean enable) {
        ViewGroup.LayoutParams vglp = vh.container.getLayoutParams();
        vglp.height = enable ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        vh.container.setLayoutParams(vglp);
        vh.container.setVisibility(enable ? View.VISIBLE : View.GONE);

        vh.text1.setVisibility(enable ? View.VISIBLE : View.GONE);
        setTextHeight(vh.text1, enable);

        vh.text2.setVisibility(enable ? View.VISIBLE : View.GONE);
        setTextHeight(vh.text2, enable);

        vh.striketrough.setVisibility(enable ? View.VISIBLE : View.GONE);
        setTextHeight(vh.striketrough, enable);
    }

    /**
     * setHeight fixes both minimum and maximum height, so restoring resets both, to 0 and to
     * unbounded.
     */
    private static void setTextHeight(final TextView text, final boolean enable) {
        if (enable) {
            text.setMinHeight(0);
            text.setMaxHeight(Integer.MAX_VALUE);
        } else {
            text.setHeight(0);
        }
    }

    @Override
    public void addAll(Collection<? extends MaterialVariantOption> collection) {
        // An empty collection changes neither the list nor mData and sends no change notification.
        if (!collection.isEmpty()) {
            super.addAll(collection);
            this.mData.addAll(collection);
        }
    }

    @Override
    public void clear() {
        // Clears the shown entries, the getData mirror and the loading set together so they cannot
        // disagree after a reset.
        super.clear();
        this.mData.clear();
        this.mIsLoading.clear();
    }


    /**
     * Applies the flag to each item in turn; each call notifies, so a list of n items sends n
     * notifications.
     */
    public void setLoading(final List<MaterialVariantOption> materials, final boolean loading) {
        for (MaterialVariantOption item : materials) {
            setLoading(item, loading);
        }
    }

    /**
     * Marks or unmarks the material as loading, which shows a loading message in its entry.
     */
    public void setLoading(final MaterialVariantOption material, final boolean isLoading) {
        if (isLoading) {
            mIsLoading.add(material);
        } else {
            mIsLoading.remove(material);
        }

        // Notifies even when the set did not change, so rows redraw with or without the loading
        // text.
        notifyDataSetChanged();
    }

    /**
     * Adds a throwaway entry with code "fake", notifies, removes it and notifies again: the
     * contents end as before, but observers get two change notifications. mData and the loading
     * set stay untouched because the base methods are called.
     */
    public void forceChange() {
        MaterialVariantOption fake = new MaterialVariantOption();
        fake.setCode("fake");
        super.add(fake);
        super.notifyDataSetChanged();
        super.remove(fake);
        super.notifyDataSetChanged();
    }

    public List<MaterialVariantOption> getData() {
        // Returns a copy, so callers can change the list without affecting the adapter.
        return new ArrayList<>(this.mData);
    }

    public void setDisplayNetPrice(final boolean displayNetPrice) {
        this.displayNetPrice = displayNetPrice;
    }

    /**
     * Optimized view holder for {@link MaterialSpinnerAdapter}.
     */
    private static class ViewHolder {
        TextViewFont title;
    }

    private static class DropDownViewHolder {
        TextView text1;
        TextView text2;
        TextView striketrough;
        LinearLayout container;
    }

    /**
     * Adds a dummy variant
     */
    public void addNoMaterialEntry() {
        MaterialVariantOption no_material = new MaterialVariantOption();
        no_material.setCode(NO_MATERIAL_CODE);
        add(no_material);
    }

    /**
     * Adds a dummy variant
     */
    public void addChooseEntry() {
        MaterialVariantOption no_material = new MaterialVariantOption();
        no_material.setCode(CHOOSE_CODE);
        add(no_material);
    }

    /**
     * Checks if the variant is a dummy
     */
    public static boolean isDummyMaterial(final MaterialVariantOption material) {
        // A null material counts as a dummy too.
        return material == null || CHOOSE_CODE.equals(material.getCode()) || NO_MATERIAL_CODE.equals(material.getCode());
    }
}
