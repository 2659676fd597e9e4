/*
 * A spinner that lists a product's material variants and keeps the chosen material in sync with
 * the product and the current quantity. setup supplies the listeners, setProduct builds a fresh
 * adapter and preselects the entry whose sales unit matches the product, and opening the spinner
 * either re-sorts the loaded materials or fetches them over the network. After a fetch, prices are
 * requested for every option that has none yet. A one-shot enabled flag stops selections made in
 * code from reaching the selection listener, and the product reference is used to drop responses
 * that arrive after the product has changed.
 */
package eu.galdarex.bgrouplibrary.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;

import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import com.calvitro.mobile.lib.commerce.data.product.VariantOption;
import com.calvitro.mobile.lib.commerce.data.user.User;
import com.calvitro.mobile.lib.http.error.ErrorList;
import com.calvitro.mobile.lib.http.listener.OnRequestListener;
import com.calvitro.mobile.lib.http.response.Response;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.adapter.product.MaterialSpinnerAdapter;
import eu.galdarex.bgrouplibrary.extensions.bgroup.ProductExtensions;
import eu.galdarex.bgrouplibrary.tools.LoadMaterialPricesManager;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import app.ui.common.ApiClient;
import eu.galdarex.bgrouplibrary.utils.ErrorDialogHelper;
import eu.galdarex.bgrouplibrary.utils.ProductUtils;
import eu.galdarex.bgrouplibrary.utils.SaferResponseReceiver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * This is an advanced spinner for dealing with variant options in product details. When it is
 * opened it reloads the materials and their prices if needed. The first selected position is
 * always the one displaying the product. when an item in this spinner is selected, a callback will
 * be invoked notifying it about the selected material. If  the product has no materials, the
 * spinner will act as in a disabled mode, only displaying the product quantity/content, without the
 * price, and without any possibility for selecting it.
 */
public class BgroupMaterialSpinner extends BgroupSpinner {

    /**
     * Receives the open and close events that BgroupSpinner reports; it is optional and
     * null-checked before each use.
     */
    public interface OnSpinnerFocusChangedListener {

        void onSpinnerOpened();

        void onSpinnerClosed();
    }

    /**
     * Notified only for selections the user makes; selections made in code are swallowed through
     * the enabled flag.
     */
    public interface OnMaterialSelectedListener {

        void onMaterialSelected(final MaterialVariantOption selectedMaterial);

        void onNothingSelected();
    }

    /**
     * Orders materials by ascending sales unit; for example 10 against 5 returns 1, so the unit of
     * 5 sorts first and equal units return 0.
     */
    private static final Comparator<MaterialVariantOption> COMPARATOR_SALES_UNIT
            = new Comparator<MaterialVariantOption>() {
        @Override
        public int compare(MaterialVariantOption left, MaterialVariantOption right) {
            return left.getSalesUnit() > right.getSalesUnit() ? 1 :
                    (left.getSalesUnit() == right.getSalesUnit() ? 0 : -1);
        }
    };
    private OnSpinnerFocusChangedListener onSpinnerFocusChangedListener;
    private OnMaterialSelectedListener onMaterialSelectedListener;
    private OnRequestListener onRequestListener;
    /**
     * The product whose materials are shown; async callbacks capture it and compare it on return
     * so stale results are ignored.
     */
    private Product product;
    private String baseProductCode;
    /**
     * Quantity passed to the price loader; a change marks prices for reload.
     */
    private int quantity;
    /**
     * When true, the next open or reload fetches materials even if the product already has variant
     * options; it is cleared after a successful fetch or when no request is made.
     */
    private boolean reloadPrice = false;
    /**
     * One-shot suppression flag: it is set false right before a setSelection made in code, and the
     * next onItemSelected consumes it by setting it back to true without notifying the listener.
     */
    private boolean enabled = true;
    private boolean showContentUnit = true;

    public BgroupMaterialSpinner(final Context context, final AttributeSet attrs) {
        super(context, attrs, android.R.attr.spinnerStyle);

        super.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A user pick is forwarded; a pick made in code only re-arms the flag, so the
                // following user pick is reported again.
                if (enabled) {
                    MaterialVariantOption materialSelected = (MaterialVariantOption) parent.getAdapter().getItem(position);
                    onMaterialSelectedListener.onMaterialSelected(materialSelected);
                } else {
                    enabled = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (onMaterialSelectedListener != null && enabled) {
                    onMaterialSelectedListener.onNothingSelected();
                }
            }
        });

        super.setOnSpinnerEventsListener(new BgroupSpinner.OnSpinnerEventsListener() {
            @Override
            public boolean onSpinnerOpened(final AppCompatSpinner spinner) {
                if (onSpinnerFocusChangedListener != null) {
                    onSpinnerFocusChangedListener.onSpinnerOpened();
                }
                // If materials are already loaded and no reload is pending, the list is only
                // re-sorted and the current selection is kept by sales unit; otherwise the fetch
                // path runs and reopens the spinner through performClick once data arrives, which
                // is the only case that returns true.
                if (!reloadPrice && product.getVariantOptions() != null && !product.getVariantOptions().isEmpty()) {
                    updateAdapterAndSelection(product, (MaterialVariantOption) getSelectedItem());
                    return false;
                }  else {
                    reloadMaterialsAndPrices(true);
                    return true;
                }
            }

            @Override
            public void onSpinnerClosed(final AppCompatSpinner spinner) {
                if (onSpinnerFocusChangedListener != null) {
                    onSpinnerFocusChangedListener.onSpinnerClosed();
                }
            }
        });
    }

    /**
     * Fetches the product's variant data only when a product is set and a reload is pending or it
     * has no variant options yet. The lookup key is the plain code, else the article id, else the
     * code.
     */
    public void reloadMaterialsAndPrices(final boolean doPerformClickAfterLoading) {
        if (product != null && (reloadPrice || product.getVariantOptions() == null || product.getVariantOptions().size() == 0)) {
            final Product myProduct = product;
            ApiClient.getOccServiceHelper().getArticleVariant(new SaferResponseReceiver<VariantOption>() {
                @Override
                public void onSaferResponse(final Response<VariantOption> response) {
                    // Drops the response if setProduct switched to another product while the
                    // request was running.
                    if (product == null || !myProduct.equals(product)) {
                        return;
                    }
                    reloadPrice = false;
                    // The single returned variant option becomes the product's only variant
                    // option, replacing any earlier list.
                    final List<VariantOption> variantOptions = new ArrayList<>();
                    variantOptions.add(response.getData());
                    product.setVariantOptions(variantOptions);
                    updateAdapterAndSelection(product, (MaterialVariantOption) getSelectedItem());
                    if (doPerformClickAfterLoading) {
                        performClick();
                    }
                    // Prices load after the adapter is refilled, because loadPrices reads the
                    // options from the adapter.
                    loadPrices(quantity);
                }

                @Override
                public void onSaferError(final Response<ErrorList> error) {
                    final Context context = getContext();
                    // A failed fetch only shows a localized error dialog; reloadPrice stays set,
                    // so the next open tries again.
                    ErrorDialogHelper.showErrorDialog(context,  LocalizationManager.localizeWithArgs("cart_error_loading_vpe").toString());
                }

                @Override
                public Context getContext() {
                    // Ties the receiver to this view's context.
                    return BgroupMaterialSpinner.this.getContext();
                }
            }, null, product.getPlainCode() != null ? product.getPlainCode() : (product.getArticleId() != null ? product.getArticleId() : product.getCode()), true, onRequestListener);
        } else {
            // Cleared when no request is made. The success handler clears it otherwise.
            reloadPrice = false;
        }
    }

    public void setOnSpinnerFocusChangedListener(OnSpinnerFocusChangedListener listener) {
        this.onSpinnerFocusChangedListener = listener;
    }

    /**
     * Call before the user can select anything, since onItemSelected uses the material listener
     * without a null check.
     */
    public void setup(final OnMaterialSelectedListener onMaterialSelectedListener,
                      final OnRequestListener onRequestListener) {
        this.onMaterialSelectedListener = onMaterialSelectedListener;
        this.onRequestListener = onRequestListener;
    }

    /**
     * Queues a price request for each adapter option that has no price info yet and starts the
     * batch; the adapter's loading marks are toggled on start and finish, but only while the same
     * product is still shown.
     */
    private void loadPrices(final int quantity) {
        final MaterialSpinnerAdapter adapter = (MaterialSpinnerAdapter) getAdapter();
        if (adapter != null && product != null) {
            final Product myProduct = product;
            final LoadMaterialPricesManager manager = new LoadMaterialPricesManager(getContext(), null,
                    new LoadMaterialPricesManager.Callback() {
                        @Override
                        public void onFinished(List<MaterialVariantOption> materials) {
                            if (product != null && myProduct.equals(product)) {
                                adapter.setLoading(materials, false);
                            }
                        }

                        @Override
                        public void onStarted(List<MaterialVariantOption> materials) {
                            if (product != null && myProduct.equals(product)) {
                                adapter.setLoading(materials, true);
                            }
                        }
                    });

            // Options that already carry price infos are skipped, so repeated opens do not
            // re-request known prices.
            for (MaterialVariantOption option : adapter.getData()) {
                if (option.getPriceInfos() == null) {
                    manager.queue(option, quantity);
                }
            }

            manager.start();
        }
    }

    /**
     * Refills the adapter with the sorted materials and moves the selection to the entry with the
     * same sales unit as selectedMaterial, suppressing the listener for that move.
     */
    private void updateAdapterAndSelection(final Product product,
                                           final MaterialVariantOption selectedMaterial) {
        // Update also the adapter with a sorted list of Materials
        final List<MaterialVariantOption> materialVariantOptions
                = ProductUtils.getSortedMaterials(product, COMPARATOR_SALES_UNIT);
        setAdapterItems(materialVariantOptions);
        final int position = getUpdatedPosition(materialVariantOptions, selectedMaterial);
        // No move when the unit is not found (-1) or is already selected, so no onItemSelected is
        // triggered.
        if (position >= 0 && getSelectedItemPosition() != position) {
            enabled = false;
            setSelection(position);
        }
    }

    /**
     * Needs the MaterialSpinnerAdapter that setProduct installs; a null list leaves the adapter
     * empty.
     */
    private void setAdapterItems(final List<MaterialVariantOption> materialVariantOptions) {
        final MaterialSpinnerAdapter adapter = (MaterialSpinnerAdapter) getAdapter();
        adapter.clear();
        adapter.addAll(materialVariantOptions != null ? materialVariantOptions : new ArrayList<MaterialVariantOption>());
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the index of the first material whose sales unit equals the selected one, or -1 for
     * a null or empty list, a null selection or no match; for units 1, 5, 10 and a selected unit
     * of 5 it returns 1.
     */
    private int getUpdatedPosition(final List<MaterialVariantOption> materialVariantOptions,
                                   final MaterialVariantOption selectedMaterial) {
        int result = -1;
        if (materialVariantOptions != null && !materialVariantOptions.isEmpty() && selectedMaterial != null) {
            for (MaterialVariantOption option : materialVariantOptions) {
                if (option.getSalesUnit() == selectedMaterial.getSalesUnit()) {
                    result = materialVariantOptions.indexOf(option);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Only sets the suppression flag and does not call the superclass, so the view's own enabled
     * state is unchanged; passing false hides the next selection event from the listener.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Replaces the product, builds a new adapter for it and preselects the material matching the
     * product; the previous adapter and its items are discarded.
     */
    public void setProduct(@NonNull final SalesCompany salesCompany,
                           @NonNull final User user,
                           @NonNull final Product product,
                           final int quantity,
                           final boolean showContentUnit) {
        this.product = product;
        this.baseProductCode = product.getBaseProduct();
        this.showContentUnit = showContentUnit;
        // The reload flag is only ever raised here: going from quantity 1 to 5 sets it, while
        // passing the same quantity again leaves it as it was.
        this.reloadPrice |= this.quantity != quantity;
        this.quantity = quantity;

        // First, prepare a material with the data from the Product
        String code;
        // Code for the placeholder entry: the product code, else the article id, else an empty
        // string.
        if (product.getCode() != null && !product.getCode().isEmpty()) {
            code = product.getCode();
        } else if (product.getArticleId() != null && !product.getArticleId().isEmpty()) {
            code = product.getArticleId();
        } else {
            code = "";
        }

        // Entry that stands for the product itself; its sales unit is what doInitialSelection
        // matches, and its content unit is left null when showContentUnit is false.
        MaterialVariantOption firstOfTheMaterials = new MaterialVariantOption();
        firstOfTheMaterials.setCode(code);
        firstOfTheMaterials.setBaseProduct(product.getBaseProduct());
        firstOfTheMaterials.setContentUnit(showContentUnit ? product.getContentUnit() : null);
        firstOfTheMaterials.setSalesUnit(product.getSalesUnit());
        firstOfTheMaterials.setStock(ProductExtensions.getStockNullSafe(product));

        // A fresh adapter on every call, so materials from a previous product never remain in the
        // list.
        final MaterialSpinnerAdapter adapter = new MaterialSpinnerAdapter(
                getContext(), R.layout.spinner_item, salesCompany, user, this.showContentUnit);
        setAdapter(adapter);

        showMaterials(firstOfTheMaterials, adapter, ProductUtils.getMaterials(product));
    }

    /**
     * Only records the quantity and raises reloadPrice on a change; nothing is fetched until the
     * spinner is opened or reloadMaterialsAndPrices is called.
     */
    public void setQuantity(final int quantity) {
        this.reloadPrice |= this.quantity != quantity;
        this.quantity = quantity;
    }

    /**
     * In the empty case the flag is set false even if doInitialSelection makes no move, so the
     * first selection event, such as the one the spinner reports when it first lays out its item,
     * is swallowed.
     */
    private void showMaterials(final MaterialVariantOption firstOfTheMaterials,
                               final MaterialSpinnerAdapter adapter,
                               final List<MaterialVariantOption> materials) {
        // If the product has no materials, then just show itself as material in the spinner
        if (materials.isEmpty()) {

            // Disable functionality on spinner, if the article has no materials, we want it to
            // act as just a shadow of itself, without having it to trigger any action. With this,
            // especially the preselect of the first material will not trigger any callbacks
            enabled = false;
            adapter.add(firstOfTheMaterials);
            adapter.notifyDataSetChanged();
            doInitialSelection(adapter, firstOfTheMaterials);
        } else {
            // Show the real materials in the spinner
            adapter.addAll(materials);

            // If the product and the first material belong together then just put it selected
            doInitialSelection(adapter, firstOfTheMaterials);
        }
    }

    /**
     * Selects the first adapter item whose sales unit equals the product's; if none matches, the
     * selection is left as it is.
     */
    private void doInitialSelection(final MaterialSpinnerAdapter adapter,
                                    final MaterialVariantOption firstOfTheMaterials) {
        for (int i = 0; i < adapter.getCount(); i++) {
            final MaterialVariantOption material = adapter.getItem(i);
            if (material != null && material.getSalesUnit() == firstOfTheMaterials.getSalesUnit()) {
                // Only set if that the currently selected one differs from the one to select. This is to
                // avoid triggering the onItemSelectedListener which could lead to loop outcomes
                if (getSelectedItemPosition() != i) {
                    enabled = false;
                    setSelection(i);
                }
                break;
            }
        }
    }

    /**
     * Setting true forces the next open or reload to fetch again even when variant options are
     * present.
     */
    public void setReloadPrice(final boolean reloadPrice) {
        this.reloadPrice = reloadPrice;
    }

}
