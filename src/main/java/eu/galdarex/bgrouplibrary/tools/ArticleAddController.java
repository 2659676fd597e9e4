package eu.galdarex.bgrouplibrary.tools;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenter;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption;
import com.calvitro.mobile.lib.commerce.data.user.User;
import com.calvitro.mobile.lib.http.error.Error;
import com.calvitro.mobile.lib.http.error.ErrorList;

import java.util.List;

import eu.galdarex.bgrouplibrary.repository.ResultWrapper;

/**
 * A controller for quick-add lists that are not the cart (a bookmark list, say): the list answers
 * the codes, the cost centre and the added articles with a ResultWrapper, which is turned into the
 * Callback the quick-add views expect. It edits no entries: the entry changes answer with a
 * LiveData that is never set (the screen changes its entries itself).
 */
public abstract class ArticleAddController extends AbstractCartEntryController {

    /** A code entered for the list (e.g. a voucher code). */
    public abstract MutableLiveData<ResultWrapper<?>> loadByString(String value);

    /** A code removed from the list. */
    public abstract MutableLiveData<ResultWrapper<?>> loadByName(String value);

    /** A cost centre for the given entries. */
    public abstract MutableLiveData<ResultWrapper<?>> loadByCenter(List<?> entries, CostCenter costCenter);

    /** Adds the articles (codes) for the user; costCenter may be null. */
    public abstract MutableLiveData<ResultWrapper<?>> loadEntries(User user, List<?> articles, String costCenter);

    private static LiveData<Callback> toCallback(LiveData<ResultWrapper<?>> result) {
        return Transformations.map(result, wrapper -> {
            if (wrapper != null && wrapper.state != null && wrapper.state.success) {
                return Callback.createSuccess();
            }
            String message = wrapper != null && wrapper.state != null && wrapper.state.error != null ? wrapper.state.error.message : null;
            return Callback.createError(new ErrorList(new Error(message)));
        });
    }

    @Override
    public LiveData<Callback> onVoucherAdded(String code) {
        return toCallback(loadByString(code));
    }

    @Override
    public LiveData<Callback> onVoucherRemoved(String voucherCode) {
        return toCallback(loadByName(voucherCode));
    }

    @Override
    public LiveData<Callback> onCostCenterChanged(List<OrderEntry> orderEntries, CostCenter costCenter) {
        return toCallback(loadByCenter(orderEntries, costCenter));
    }

    @Override
    public LiveData<Callback> onAdded(User user, List<String> productCodes) {
        return toCallback(loadEntries(user, productCodes, null));
    }

    @Override
    public LiveData<Callback> onAmountChanged(OrderEntry orderEntry, long addCount) {
        return new MutableLiveData<>();
    }

    @Override
    public LiveData<Callback> onCommentChanged(OrderEntry orderEntry, String newComment) {
        return new MutableLiveData<>();
    }

    @Override
    public LiveData<Callback> onMaterialChanged(OrderEntry orderEntry, MaterialVariantOption materialVariantOption) {
        return new MutableLiveData<>();
    }

    @Override
    public LiveData<Callback> onRemoved(OrderEntry orderEntry) {
        return new MutableLiveData<>();
    }

    @Override
    public LiveData<Callback> onClear(List<OrderEntry> selectedItems) {
        return new MutableLiveData<>();
    }
}
