/*
 * coroutine body that refreshes one order entry and posts its stock lookup to callback. Unless
 * skipPrices is set, it first asks CartApi for the entry's prices and copies four price fields
 * into the entry, then asks ArticleApi for price info for the selected variant code and quantity.
 * It then always fetches material stock for that code and quantity, copies the stock values into
 * the entry's product and posts the stock ResultWrapper. Every call runs one after another through
 * BaseRepository.executeCall, and invokeSuspend returns Unit without suspending.
 */
package app.cart;

import kotlin.jvm.functions.Function2;

import eu.galdarex.bgrouplibrary.utils.StringUtils;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.MutableLiveData;

import app.api2.ArticleApi;
import app.api2.CartApi;
import app.ui.common.ApiClient;
import app.ui.util.BaseDecoder;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import com.calvitro.mobile.lib.commerce.data.price.PriceInfoResponseData;
import com.calvitro.mobile.lib.commerce.data.product.MaterialStock;
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption;
import eu.galdarex.bgrouplibrary.repository.BaseRepository;
import eu.galdarex.bgrouplibrary.repository.ResultStatus;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class EntryPriceUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OrderEntry entry;
    public final MutableLiveData callback;
    public final CheckoutViewModel owner;
    public final boolean skipPrices;

    public EntryPriceUpdater(CheckoutViewModel owner, OrderEntry entry, boolean skipPrices,
                      MutableLiveData callback, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.entry = entry;
        this.skipPrices = skipPrices;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        EntryPriceUpdater updater = new EntryPriceUpdater(owner, entry, skipPrices, callback, continuation);
        return updater;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke runs a fresh copy made by create for the given continuation, not this instance,
        // and returns Unit once invokeSuspend finishes.
        EntryPriceUpdater updater = (EntryPriceUpdater) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspend_fn = CoroutineSingletons.COROUTINE_SUSPENDED;
        // rethrows when the coroutine is resumed with a failure result.
        BaseDecoder.throwIfFailure(result);
        Long entryQuantity = this.entry != null ? this.entry.getQuantity() : null;
        long quantity = entryQuantity != null ? entryQuantity : 1L;
        Long minimumQuantity = this.owner.getPageIndex();
        long quantity2 = minimumQuantity != null ? minimumQuantity : 1L;

        // the quantity sent is the larger of the entry quantity and owner.getPageIndex(), each
        // defaulting to 1: entry quantity 3 with a null page index gives 3; a null entry with page
        // index 5 gives 5.
        long quantity3 = Math.max(quantity, quantity2);
        if (!this.skipPrices) {
            this.owner.cartRepository.getValue();

            String defaultStore = ApiClient.client.resolveUserId(null);
            String defaultShipTo = ApiClient.client.resolveCartId(null);
            String entryNumber;
            // a missing entry or entry number sends "0" as the entry number.
            if (entry == null || entry.getEntryNumber() == null) {
                entryNumber = "0";
            } else {
                Integer number = entry.getEntryNumber();
                entryNumber = number != null ? String.valueOf(number) : null;
            }
            ResultWrapper resultWrapper = BaseRepository.executeCall((((CartApi) BaseRepository.getService(CartApi.class)).getEntryPrices(defaultStore, defaultShipTo, entryNumber)));
            // the four price fields are copied only when the call succeeded, the entry exists and
            // the response carries an OrderEntry.
            if (resultWrapper.state.success && entry != null) {
                if (((OrderEntry) resultWrapper.data) != null) {
                    entry.setBasePrice(((OrderEntry) resultWrapper.data).getBasePrice());
                    entry.setTotalPrice(((OrderEntry) resultWrapper.data).getTotalPrice());
                    entry.setBasePriceGross(((OrderEntry) resultWrapper.data).getBasePriceGross());
                    entry.setTotalPriceGross(((OrderEntry) resultWrapper.data).getTotalPriceGross());
                }
            }
            this.owner.cartRepository.getValue();
            MaterialVariantOption variantOption = this.owner.selectedVariantOption;
            String priceCode = variantOption != null ? variantOption.getCode() : null;
            if (priceCode == null) {
                priceCode = "";
            }
            String priceQuantity = String.valueOf(quantity3);
            // blank or placeholder codes skip the request and yield an empty price info
            if (StringUtils.isBlank(priceCode) || "CHOOSE_CODE".equals(priceCode) || priceQuantity == null || StringUtils.isBlank(priceQuantity)) {
                resultWrapper = new ResultWrapper(ResultStatus.ofError(BaseRepository.INVALID_INPUT_ERROR), new PriceInfoResponseData());
            } else {
                // the lookup key joins code and quantity with a pipe, so code A1 and quantity 3
                // send "A1|3".
                resultWrapper = BaseRepository.executeCall(((ArticleApi) BaseRepository.getService(ArticleApi.class)).getPrices(priceCode + "|" + priceQuantity));
            }
            // price info is stored only for a successful response with data; neither price wrapper
            // built in this block ever reaches callback.
            if (resultWrapper.state.success && resultWrapper.data != null && this.entry != null) {
                entry.setPriceInfos((PriceInfoResponseData) resultWrapper.data);
            }
        }
        // the stock lookup runs whether or not prices were skipped; with no selected variant the
        // code sent is an empty string, with no blank check as in the price branch.
        this.owner.cartRepository.getValue();
        MaterialVariantOption variantOption = this.owner.selectedVariantOption;
        String stocksUrl = variantOption != null ? variantOption.getCode() : null;
        if (stocksUrl == null) {
            stocksUrl = "";
        }
        String materialCodeToBeConverted = String.valueOf(quantity3);
        ResultWrapper resultWrapper = BaseRepository.executeCall((((ArticleApi) BaseRepository.getService(ArticleApi.class)).getMaterialStock(stocksUrl, materialCodeToBeConverted)));
        if (resultWrapper.state.success && ((MaterialStock) resultWrapper.data) != null) {

            if (this.entry != null) {

                // the product is checked before each setter, so a missing product leaves stock
                // untouched while the result is still posted.
                if (entry.getProduct() != null) {
                    entry.getProduct().setStock(((MaterialStock) resultWrapper.data).getStock());
                }

                if (entry.getProduct() != null) {
                    entry.getProduct().setStockAtPointOfService(((MaterialStock) resultWrapper.data).getStockAtPointOfService());
                }
            }
            // callback receives the stock result in both branches, failures included; the price
            // results are never posted.
            callback.postValue(resultWrapper);
        } else {
            callback.postValue(resultWrapper);
        }
        return Unit.INSTANCE;
    }
}
