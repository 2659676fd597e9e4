/*
 * Turns a list of shared-cart entries into entries that carry full product data, by requesting
 * each entry's code from the service helper. A new ProductResolver is made for each call. It
 * issues every request, tracks those still open, and when the last one answers posts one Result to
 * the LiveData returned to the caller. Entries whose lookup fails or returns no product are left
 * out of that result.
 */
package eu.galdarex.bgrouplibrary.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.calvitro.mobile.lib.commerce.data.product.Product;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver;
import com.calvitro.mobile.lib.http.error.ErrorList;
import com.calvitro.mobile.lib.http.response.Response;

import eu.galdarex.bgrouplibrary.data.SharedCartEntry;
import app.ui.common.ApiClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

public class SharedCartRepository extends Repository {

    private static SharedCartRepository INSTANCE;

    public static SharedCartRepository getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new SharedCartRepository(context);
        }
        return INSTANCE;
    }

    private SharedCartRepository(Context context) {
        super(context);
    }


    /**
     * With an empty list no request is made, and the returned LiveData never gets a value.
     */
    public LiveData<Result<List<SharedCartEntry>>> resolveProducts(User user, List<SharedCartEntry> list) {
        MutableLiveData<Result<List<SharedCartEntry>>> data = new MutableLiveData<>();

        ProductResolver resolver = new ProductResolver(data);
        resolver.start(user, list);
        return data;
    }


    /**
     * internal class to load product information for shared cart entries
     */
    private static class ProductResolver {

        /**
         * mQueue holds entries not yet requested, mActiveRequests those awaiting an answer, and
         * mResult the resolved copies; the result is published only when the first two are both
         * empty.
         */
        final Queue<SharedCartEntry> mQueue = new LinkedList<>();
        final Set<SharedCartEntry> mActiveRequests = new HashSet<>();
        final List<SharedCartEntry> mResult = new ArrayList<>();

        final MutableLiveData<Result<List<SharedCartEntry>>> mData;


        private ProductResolver(MutableLiveData<Result<List<SharedCartEntry>>> data) {
            mData = data;
        }

        public void start(User user, List<SharedCartEntry> list) {
            mQueue.addAll(list);
            // Every request is started in this loop without waiting for answers, so the order of
            // mResult follows the order in which answers arrive, which may differ from the input
            // order.
            while (mQueue.size() > 0) {
                resolve(user, mQueue.poll());
            }
        }

        private synchronized void resolve(User user, final SharedCartEntry queryProduct) {
            mActiveRequests.add(queryProduct);
            ApiClient.getOccServiceHelper().getMaterial(new ResponseReceiver<Product>() {
                @Override
                public void onResponse(Response<Product> response) {
                    if (response != null && response.getData() != null) {
                        // The new entry keeps the original code and amount and adds the loaded
                        // product.
                        SharedCartEntry resolved = new SharedCartEntry(queryProduct.getCode(), queryProduct.getAmount(), response.getData());
                        mResult.add(resolved);
                    }
                    // Removed only after the add to mResult, so the completion check in onResponse
                    // already sees this entry's product.
                    mActiveRequests.remove(queryProduct);
                    onResponse();
                }

                @Override
                public void onError(Response<ErrorList> response) {
                    mActiveRequests.remove(queryProduct);
                    onResponse();
                }

                // Checking the queue as well stops an answer that arrives while start is still
                // polling from publishing before later entries have been requested.
                private void onResponse() {
                    // publish once all requests have finished
                    if (mActiveRequests.size() == 0 && mQueue.size() == 0) {
                        // Success if at least one entry resolved, otherwise an error status with a
                        // null error; for example, three entries with one failing give success
                        // with two entries. The list is copied before mResult is cleared, so the
                        // posted value is not emptied.
                        mData.postValue(new Result<>(mResult.size() > 0 ? Status.createSuccess(false) : Status.createError(null), new ArrayList<>(mResult)));
                        mResult.clear();
                    }
                }

            }, null, queryProduct.getCode(), false, null);
        }


    }


}
