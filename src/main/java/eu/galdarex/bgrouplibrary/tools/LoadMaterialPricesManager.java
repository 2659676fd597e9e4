/*
 * Loads prices for a batch of material variants and reports when the batch starts and ends through
 * Callback. Materials are queued with quantities first. start then posts execute to the handler,
 * which calls onStarted and fires one repository request per entry. Each non-null result
 * decrements a shared counter, and onFinished runs when that counter reaches zero. Prices are
 * written into the queued MaterialVariantOption objects themselves.
 */
package eu.galdarex.bgrouplibrary.tools;

import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calvitro.mobile.lib.commerce.data.price.PriceInfoResponseData;
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption;

import eu.galdarex.bgrouplibrary.repository.ProductRepository;
import eu.galdarex.bgrouplibrary.repository.Repository;

import java.util.ArrayList;
import java.util.List;

public class LoadMaterialPricesManager {

    private final Context mContext;
    private final LifecycleOwner mOwner;
    private final Callback mCallback;
    private final ProductRepository mRepo;
    private final Handler mHandler;
    private final List<QueueEntry> mData = new ArrayList<>();
    /**
     * Number of price results still outstanding. It is set in execute and decremented once per
     * non-null result.
     */
    private int mRequestCount = 0;

    public LoadMaterialPricesManager(Context context, LifecycleOwner owner, Callback callback) {
        this.mContext = context;
        this.mOwner = owner;
        // The no-argument Handler binds to the constructing thread's Looper, so execute runs on
        // that thread. Constructing the manager on a thread without a Looper throws.
        this.mHandler = new Handler();
        this.mCallback = callback;

        mRepo = ProductRepository.getInstance(context.getApplicationContext());
    }

    /**
     * The queue is never cleared, so calling start again requests every entry again.
     */
    public synchronized void queue(MaterialVariantOption material, int quantity) {
        mData.add(new QueueEntry(material, quantity));
    }

    public void start() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                execute();
            }
        });
    }

    private synchronized void execute() {
        // An empty queue reports onFinished at once with an empty list, and onStarted is not
        // called.
        if (mData.size() > 0) {
            // The full count is set before any request goes out, so results that arrive during the
            // loop cannot reach zero early.
            mRequestCount = mData.size();
            mCallback.onStarted(toMaterialList(mData));
            for (QueueEntry entry : mData) {
                loadMaterialPrice(entry.material, entry.quantity);
            }
        } else {
            mCallback.onFinished(toMaterialList(mData));
        }
    }

    private void loadMaterialPrice(final MaterialVariantOption material, final int quantity) {
        Observer<Repository.Result<PriceInfoResponseData>> callback = new Observer<Repository.Result<PriceInfoResponseData>>() {
            @Override
            public void onChanged(Repository.Result<PriceInfoResponseData> result) {
                if (result != null) {
                    // A failed result still counts down. That material keeps whatever price info
                    // it had before.
                    if (result.getStatus().isSuccess()) {
                        material.setPriceInfos(result.getData());
                    }

                    mRequestCount--;
                    // For example, three entries start the counter at 3. The third result brings
                    // it to 0 and calls onFinished with all three materials.
                    if (mRequestCount == 0) {
                        mCallback.onFinished(toMaterialList(mData));
                    }
                }
            }
        };
        // With an owner, observation follows that lifecycle. Without one, the observer stays
        // registered.
        if (mOwner != null) {
            mRepo.loadMaterialPrice(material.getCode(), quantity).observe(mOwner, callback);
        } else {
            mRepo.loadMaterialPrice(material.getCode(), quantity).observeForever(callback);
        }
    }

    private List<MaterialVariantOption> toMaterialList(List<QueueEntry> data) {
        if (data == null) return null;
        List<MaterialVariantOption> result = new ArrayList<>(data.size());
        for (QueueEntry entry : data) {
            result.add(entry.material);
        }
        return result;
    }

    /**
     * Pairs a material with the quantity its price is requested for.
     */
    public static class QueueEntry {
        private final MaterialVariantOption material;
        private final int quantity;

        public QueueEntry(MaterialVariantOption material, int quantity) {
            this.material = material;
            this.quantity = quantity;
        }
    }

    public interface Callback {
        void onStarted(List<MaterialVariantOption> data);

        void onFinished(List<MaterialVariantOption> data);
    }
}
