/*
 * Connects a quick-add screen to product suggestions and cart adds: loadSuggestions asks the
 * shared ProductRepository and addArticles asks the cart entry controller, and each observes the
 * returned result on the stored lifecycle owner. Every outcome is reported through the single
 * OnActionListener, which may be set at any time and is skipped while null. Only the
 * three-argument constructor supplies the owner, repository and controller that these two methods
 * use; the no-argument constructor leaves them null.
 */
package eu.galdarex.bgrouplibrary.tools;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.calvitro.mobile.lib.commerce.data.user.User;
import com.calvitro.mobile.lib.http.error.ErrorList;

import eu.galdarex.bgrouplibrary.data.search.suggestions.SuggestionList;
import eu.galdarex.bgrouplibrary.repository.ProductRepository;

import java.util.List;

public class QuickArticleAddController {

    /**
     * Suggestion results arrive as a list or as null, which covers a short query and a failed or
     * empty response alike; add results arrive as (true, null) or as (false, errors).
     */
    public interface OnActionListener {
        void onSuggestionsLoaded(SuggestionList suggestionList);

        void onAdded(boolean success, ErrorList errorList);
    }

    private final LifecycleOwner mOwner;
    private final ProductRepository mRepository;
    private final AbstractCartEntryController mController;
    private OnActionListener mActionListener;

    /**
     * Voucher use: the screen hosting the voucher input (fragment, else activity), the cart entry
     * controller that redeems codes, the voucher view's callback and the quick-add view's listener.
     */
    public Object fragment;
    public Object activity;
    public Object controller;
    public Object callback;
    public Object clickListener;

    /** A controller for the voucher input; its fields are set by the screen that shows it. */
    public QuickArticleAddController() {
        mOwner = null;
        mController = null;
        mRepository = null;
    }

    /**
     * The repository is looked up through the application context rather than the context passed
     * in.
     */
    public QuickArticleAddController(Context context, LifecycleOwner owner, AbstractCartEntryController controller) {
        mOwner = owner;
        mController = controller;
        mRepository = ProductRepository.getInstance(context.getApplicationContext());
    }

    /** The lifecycle the suggestion and add requests are observed with. */
    public LifecycleOwner getLifecycleOwner() {
        return mOwner;
    }

    public void setActionListener(OnActionListener listener) {
        this.mActionListener = listener;
    }

    /**
     * A null query, or one shorter than two characters, sends no request and reports null at once:
     * "a" gives null, while "ab" starts a lookup. A response that is null or whose status is not a
     * success also reports null.
     */
    public void loadSuggestions(User user, String query) {
        if (query != null && query.length() >= 2) {
            mRepository.loadSuggestions(user, query).observe(mOwner, (response) -> {
                if (response != null && response.getStatus().isSuccess()) {
                    if (mActionListener != null) {
                        mActionListener.onSuggestionsLoaded(response.getData());
                    }
                } else {
                    if (mActionListener != null) {
                        mActionListener.onSuggestionsLoaded(null);
                    }
                }
            });
        } else {
            if (mActionListener != null) {
                mActionListener.onSuggestionsLoaded(null);
            }
        }
    }

    /**
     * A successful task reports (true, null), and a failed one with an error list reports (false,
     * errors). A null task, or a failure without errors, triggers no callback, so the listener may
     * never hear about that add.
     */
    public void addArticles(User user, List<String> articles) {
        mController.onAdded(user, articles).observe(this.mOwner, (task) -> {
            if (task != null && task.isSuccess()) {
                if (mActionListener != null) {
                    mActionListener.onAdded(true, null);
                }
            } else if (task != null && task.getErrors() != null) {
                if (mActionListener != null) {
                    mActionListener.onAdded(false, task.getErrors());
                }
            }
        });
    }
}
