/*
 * Collects the results of several tagged requests and reports once, after every receiver obtained
 * from it has completed. Each completion removes its tag from the pending map and stores the
 * response. When nothing is pending, onError gets all errors if there was any, otherwise
 * onResponse gets all successes. All tags should be obtained before any request can complete, or
 * the report fires early for a partial set.
 */
package eu.galdarex.bgrouplibrary.utils;

import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver;
import com.calvitro.mobile.lib.http.error.ErrorList;
import com.calvitro.mobile.lib.http.response.Response;

import java.util.HashMap;
import java.util.Map;

public abstract class MultiResponseReceiver<T> {

    private final Map<String, InnerResponseReceiver> mReceivers = new HashMap<>();
    private final Map<String, Response<T>> successes = new HashMap<>();
    private final Map<String, Response<ErrorList>> errors = new HashMap<>();

    public ResponseReceiver<T> obtain(String tag) {
        InnerResponseReceiver receiverReceiver = new InnerResponseReceiver(this, tag);
        mReceivers.put(tag, receiverReceiver);
        return receiverReceiver;
    }

    public abstract void onResponse(Map<String, Response<T>> successes);

    public abstract void onError(Map<String, Response<ErrorList>> errors);

    public class InnerResponseReceiver extends ResponseReceiver<T> {
        private final MultiResponseReceiver mParent;
        private final String mTag;

        private InnerResponseReceiver(MultiResponseReceiver parent, String tag) {
            mParent = parent;
            mTag = tag;
        }

        @Override
        public void onResponse(Response<T> response) {
            mReceivers.remove(mTag);
            successes.put(mTag, response);

            finish();
        }

        @Override
        public void onError(Response<ErrorList> response) {
            mReceivers.remove(mTag);
            errors.put(mTag, response);

            finish();
        }

        private void finish() {
            // Any error sends the whole report to the error callback alone, even when some
            // requests succeeded.
            if (mParent.mReceivers.size() == 0) {
                if (errors.size() > 0) {
                    mParent.onError(errors);
                } else {
                    mParent.onResponse(successes);
                }
            }
        }
    }
}
