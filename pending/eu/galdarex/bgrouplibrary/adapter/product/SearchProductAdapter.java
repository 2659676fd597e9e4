/*
 * Shows product search results as a list that mixes header rows and product rows. getItemViewType
 * maps each item's class to a view type, createMyViewHolder inflates the matching layout, and
 * onBindViewHolder casts the holder and item back and calls the holder's bind. The header holder
 * forwards its clicks to OnAdapterListener. The product holder loads the image, brand, badges and
 * price using the Glide manager, company, user and configuration. createList produces only product
 * rows from a product list.
 */
package eu.galdarex.bgrouplibrary.adapter.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.RequestManager;
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import eu.galdarex.bgrouplibrary.data.search.AdvisorQuestion;
import com.calvitro.mobile.lib.commerce.data.user.User;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.SearchActivity;
import eu.galdarex.bgrouplibrary.adapter.DefaultAdapter;
import eu.galdarex.bgrouplibrary.adapter.ImageDefaultAdapter;
import eu.galdarex.bgrouplibrary.extensions.android.ViewExtensionsKt;
import eu.galdarex.bgrouplibrary.extensions.bgroup.ProductExtensions;
import eu.galdarex.bgrouplibrary.views.BrandView;
import eu.galdarex.bgrouplibrary.views.ImageViewAbo;
import eu.galdarex.bgrouplibrary.views.PriceProgress;
import eu.galdarex.bgrouplibrary.views.StoererGroupView;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SearchProductAdapter extends ImageDefaultAdapter<SearchProductAdapter.SearchListItem, DefaultAdapter.DefaultViewHolder> {

    /**
     * The two view type values only need to differ from each other and to match across
     * getItemViewType, createMyViewHolder and onBindViewHolder.
     */
    private static final int VIEW_TYPE_HEADER = 400;
    private static final int VIEW_TYPE_PRODUCT = 401;

    private final LayoutInflater mInflator;
    private final SalesCompany company;
    private final User user;

    private final SearchProductAdapterConfiguration mConfiguration;
    private final OnAdapterListener mListener;

    /**
     * @param fragment             The hosting fragment
     * @param adapterItemsOnClickListener The implementation of {@link DefaultAdapter.OnAdapterItemClickListenerInterface}
     */
    public SearchProductAdapter(Fragment fragment,
                                SalesCompany company,
                                User user,
                                SearchProductAdapterConfiguration configuration,
                                OnAdapterListener listener,
                                OnAdapterItemClickListenerInterface<SearchListItem> adapterItemsOnClickListener) {
        super(fragment, adapterItemsOnClickListener);
        this.company = company;
        this.user = user;
        // The context field used here is inherited from the base adapter, so it is only read after
        // the super constructor has run.
        this.mInflator = LayoutInflater.from(context);
        this.mConfiguration = configuration;
        this.mListener = listener;
    }

    /**
     * Any SearchListItem that is neither ProductItem nor HeaderItem throws. A new row kind
     * therefore needs a branch here, in createMyViewHolder and in onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        SearchListItem item = getItem(position);
        if (item instanceof ProductItem) {
            return VIEW_TYPE_PRODUCT;
        } else if (item instanceof HeaderItem) {
            return VIEW_TYPE_HEADER;
        } else {
            throw new IllegalArgumentException("unknown type");
        }


    }

    /**
     * Only the header holder receives the listener, because the product rows wire no callbacks of
     * their own.
     */
    @Override
    public DefaultViewHolder createMyViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                return new HeaderViewHolder(mInflator.inflate(R.layout.fragment_search_result_header_item, parent, false), mListener);
            case VIEW_TYPE_PRODUCT:
                return new ProductViewHolder(mInflator.inflate(R.layout.fragment_search_result_adapter_item, parent, false));
            default:
                throw new IllegalArgumentException("unknown type");
        }

    }

    /**
     * The casts hold because the holder was created for this position's view type. A holder of any
     * other class is left unbound without an error.
     */
    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        if (holder instanceof ProductViewHolder) {
            ((ProductViewHolder) holder).bind(glide, company, user, mConfiguration, (ProductItem) getItem(position));
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind(mConfiguration, (HeaderItem) getItem(position));
        }
    }


    public interface SearchListItem {

    }

    /**
     * HeaderViewHolder is nested in the same outer class, so it reads these private fields
     * directly. query and results fill the result-count text, and altNamesTradeMarkHint decides
     * whether that text or the hint is shown.
     */
    public static class HeaderItem implements SearchListItem {
        private final String query;
        private final long results;
        private final ButtonConfiguration category;
        private final ButtonConfiguration filter;
        /**
         * A null advisorTree hides the facet search container and its start button.
         */
        private final AdvisorQuestion advisorTree;
        private String altNamesTradeMarkHint;

        public HeaderItem(final String query,
                          final long results,
                          final ButtonConfiguration category,
                          final ButtonConfiguration filter, final AdvisorQuestion advisorTree,
                          final String altNamesTradeMarkHint) {
            this.query = query;
            this.results = results;
            this.category = category;
            this.filter = filter;
            this.advisorTree = advisorTree;
            this.altNamesTradeMarkHint = altNamesTradeMarkHint;
        }
    }

    public static class ProductItem implements SearchListItem {
        private final Product product;

        public ProductItem(final Product product) {
            this.product = product;
        }

        public Product getProduct() {
            return product;
        }
    }

    /**
     * Describes the category and filter header buttons. When isShowText is true, the view's own
     * showText is called and text is ignored; otherwise text is set. If either button has
     * hasSelection set, the clear button is shown.
     */
    public static class ButtonConfiguration {
        private final String text;
        private final boolean isEnabled;
        private final boolean isShowText;
        private final boolean hasSelection;

        public ButtonConfiguration(final String text,
                                   final boolean isEnabled,
                                   final boolean isShowText,
                                   final boolean hasSelection) {
            this.text = text;
            this.isEnabled = isEnabled;
            this.isShowText = isShowText;
            this.hasSelection = hasSelection;
        }
    }



    /**
     * Receives the header clicks. Each callback is fired from a click listener set in
     * HeaderViewHolder's constructor.
     */
    public interface OnAdapterListener {
        void onToggleTax();

        void onCategoryClicked();

        void onFilterClicked();

        void onClearClicked();

        void onStartFactFinder(AdvisorQuestion tree);
    }


    protected static class HeaderViewHolder extends DefaultViewHolder {

        TextViewFont categories;
        TextViewFont filter;
        ImageView clearFilterButton;
        View clearFilterDivider;
        TextViewLocalizable headerResults;
        TextViewLocalizable headerTax;
        View facetSearchContainer;
        Button btnStartFactFinder;

        private View altNamesTradeMarkWrapper;
        private AppCompatTextView altNamesTradeMarkHint;

        private HeaderItem mItem;

        /**
         * The listeners are attached once per holder. The fact finder click reads mItem when the
         * click happens, so after the holder is rebound it passes the tree of the most recently
         * bound item.
         */
        private HeaderViewHolder(View inflate, final OnAdapterListener listener) {
            super(inflate);
            categories = (TextViewFont) itemView.findViewById(R.id.fragment_product_search_layout_categories);
            filter = (TextViewFont) itemView.findViewById(R.id.fragment_product_search_layout_filter);
            clearFilterButton = (ImageView) itemView.findViewById(R.id.fragment_product_search_layout_decline);
            clearFilterDivider = itemView.findViewById(R.id.sep0);
            headerResults = (TextViewLocalizable) itemView.findViewById(R.id.fragment_product_search_results_header_results);
            altNamesTradeMarkWrapper = itemView.findViewById(R.id.fragmentProductSearchResultsHeaderResultsAltNamesTradeMarkWrapper);
            altNamesTradeMarkHint = (AppCompatTextView) itemView.findViewById(R.id.altNamesTradeMarkHint);
            headerTax = (TextViewLocalizable) itemView.findViewById(R.id.fragment_product_search_results_header_tax);
            facetSearchContainer = itemView.findViewById(R.id.facetSearchContainer);
            btnStartFactFinder = (Button) itemView.findViewById(R.id.btnStartFactFinder);

            headerTax.setOnClickListener(v -> listener.onToggleTax());
            categories.setOnClickListener(v -> listener.onCategoryClicked());
            filter.setOnClickListener(v -> listener.onFilterClicked());
            clearFilterButton.setOnClickListener(v -> listener.onClearClicked());
            btnStartFactFinder.setOnClickListener(v -> listener.onStartFactFinder(mItem.advisorTree));
        }

        private void bind(SearchProductAdapterConfiguration configuration, HeaderItem item) {
            // Clearing the result and tax texts first keeps a recycled holder from briefly showing
            // the previous query.
            reset();
            this.mItem = item;
            headerResults.setFormatArgs(new Object[]{mItem.query, mItem.results});

            headerTax.setVisibility(configuration.isTaxToggleVisible() ? View.VISIBLE : View.GONE);
            // The key offers the opposite mode: when net prices are in use, the label asks to
            // switch to gross, and when gross prices are in use, it asks to switch to net.
            headerTax.setTextByKey(configuration.isUseNetPrice() ? "product_details_toggle_to_gross_price" : "product_details_toggle_to_net_price");

            // For example, a category with no selection and a filter with a selection gives true,
            // so the clear button and its divider are both shown.
            boolean containsFiltersOrSelections = item.category.hasSelection || item.filter.hasSelection;
            clearFilterButton.setVisibility(containsFiltersOrSelections ? View.VISIBLE : View.GONE);
            clearFilterDivider.setVisibility(containsFiltersOrSelections ? View.VISIBLE : View.GONE);

            applyConfiguration(categories, item.category);
            applyConfiguration(filter, item.filter);

            facetSearchContainer.setVisibility(mItem.advisorTree == null ? View.GONE : View.VISIBLE);
            // The campaign flag is consumed here by setting it to false, so only the first bind
            // after a campaign hides the result count. Later binds show it again. When the context
            // is not a SearchActivity, the result-count visibility is left to the hint logic
            // below.
            boolean hideResultsForCampaign = false;
            if (headerResults.getContext() instanceof SearchActivity) {
                SearchActivity activity = (SearchActivity) headerResults.getContext();
                if (activity.isFromCampaign()) {
                    activity.setFromCampaign(false);
                    hideResultsForCampaign = true;
                    ViewExtensionsKt.gone(headerResults);
                } else {
                    ViewExtensionsKt.visible(headerResults);
                }
            }

            // Runs after the campaign check; a campaign hide is applied again afterwards so it remains.
            showAltNamesTradeMarkHint(item);
            if (hideResultsForCampaign) {
                ViewExtensionsKt.gone(headerResults);
            }
        }


        /**
         * A non-blank hint hides the result count and shows the hint wrapper. A null or blank hint
         * does the reverse. The hint text is set in both cases, even when it is null.
         */
        private void showAltNamesTradeMarkHint(HeaderItem item) {
            boolean shouldShowAltNamesTradeMarkHint = StringUtils.isNotBlank(item.altNamesTradeMarkHint);

            ViewExtensionsKt.switchToVisibleOrGone(headerResults, !shouldShowAltNamesTradeMarkHint);

            ViewExtensionsKt.switchToVisibleOrGone(altNamesTradeMarkWrapper, shouldShowAltNamesTradeMarkHint);

            altNamesTradeMarkHint.setText(item.altNamesTradeMarkHint);
        }


        /**
         * Enabled state and text are always applied together, so a recycled view never keeps the
         * previous configuration's state.
         */
        private static void applyConfiguration(TextViewFont view, ButtonConfiguration configuration) {
            view.setEnabled(configuration.isEnabled);
            if (configuration.isShowText) {
                view.showText();
            } else {
                view.setText(configuration.text);
            }
        }

        /**
         * Only the two texts are cleared here, because bind sets every visibility again on each
         * call.
         */
        private void reset() {
            headerResults.setText("");
            headerTax.setText("");
        }
    }

    protected static class ProductViewHolder extends DefaultViewHolder {

        ThumbnailView imageViewProgress;
        ImageViewAbo aboView;
        BrandView brandView;
        TextView title;
        TextView subtitle;
        PriceProgress price;
        StoererGroupView stoererGroupView;

        private ProductViewHolder(View inflate) {
            super(inflate);
            imageViewProgress = (ThumbnailView) itemView.findViewById(R.id.fragment_search_result_adapter_item_layout_image);
            aboView = (ImageViewAbo) itemView.findViewById(R.id.fragment_search_result_adapter_item_layout_abo);
            brandView = (BrandView) itemView.findViewById(R.id.fragment_search_result_adapter_item_layout_brand);

            title = (TextView) itemView.findViewById(R.id.fragment_search_result_adapter_item_layout_title);
            subtitle = (TextView) itemView.findViewById(R.id.fragment_search_result_adapter_item_layout_subtitle);
            price = (PriceProgress) itemView.findViewById(R.id.fragment_search_result_adapter_item_layout_price);

            // The badge group is linked to the price view once, when the holder is created, and
            // the link is kept across rebinds.
            stoererGroupView = (StoererGroupView) itemView.findViewById(R.id.stoererGroupView);
            stoererGroupView.linkWithPrice(price);

        }

        private void bind(RequestManager glide, SalesCompany company, User user, SearchProductAdapterConfiguration configuration, ProductItem item) {
            // Resetting before loading clears the image, texts, price and brand. The asynchronous
            // image and price loads then start from an empty row rather than from recycled
            // content.
            reset();

            Product product = item.product;
            imageViewProgress.load(glide, ProductExtensions.previewImageUrl(product));
            aboView.applyAboByProduct(product);

            brandView.applyBrand(glide, product);

            stoererGroupView.applyProduct(product);


            title.setText(product.getTitle());
            // A non-empty description takes priority. For example, when the description is null or
            // "", getSubTitle is shown instead, even if it is null.
            String subtitleText = product.getDescription() != null && !product.getDescription().isEmpty() ? product.getDescription() : product.getSubTitle();

            subtitle.setText(subtitleText);

            // The default tax-information setting is read from the context on each bind. The
            // holder itself is passed to loadPrice together with the net-price flag from the
            // configuration.
            price.showTaxInformation(PriceProgress.defaultShouldShowTaxInformation(itemView.getContext()));
            price.loadPrice(company, user, product, this, configuration.isUseNetPrice());
            price.showTax(true);
        }

        private void reset() {
            imageViewProgress.reset();
            title.setText("");
            subtitle.setText("");
            price.reset();
            brandView.hide();
        }
    }

    /**
     * A null list gives an empty result instead of throwing. The returned list holds only
     * ProductItem rows, one per product, in input order, with no HeaderItem.
     */
    public static List<SearchListItem> createList(List<Product> products) {
        List<SearchListItem> list = new ArrayList<>();
        if (products != null) {
            for (Product product : products) {
                list.add(new ProductItem(product));
            }
        }
        return list;
    }

}
