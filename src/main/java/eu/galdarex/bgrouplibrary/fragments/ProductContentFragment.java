/*
 * Shows a product's related content references as titled vertical lists, one per distinct
 * reference description. The host must be a ProductDetailsActivity that implements ProductSource,
 * and its error data is observed from onAttach. Fetched content arrives through onContentFetched:
 * a successful result is grouped and rendered into the fragment's root view, while a missing or
 * failed result hides that view. A ProductInformationFragment found among the ancestors supplies
 * the cart listener handed to every list adapter.
 */
package eu.galdarex.bgrouplibrary.fragments;

import androidx.appcompat.content.res.AppCompatResources;

import app.product.related.ProductListAdapter;
import app.product.related.SwitchingObserver;
import app.gift.CartModificationListener;
import app.gift.DividerItemDecoration;
import app.gift.TitledRecyclerLayout;
import app.tiles.AdapterCallbacks;
import app.tiles.BaseDeliveryModeAdapter;
import app.ui.action.ActionConsumer;
import app.ui.common.BaseResponseReceiver;
import app.util2.AppUtils;
import org.apache.commons.collections4.CollectionUtils;
import listeners.ProductSource;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity;
import eu.galdarex.bgrouplibrary.data.product.ProductContentFetchData;
import com.calvitro.mobile.lib.commerce.data.product.ProductReference;
import eu.galdarex.bgrouplibrary.data.product.data.ProductReferenceList;
import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;

public class ProductContentFragment extends ProductCarouselFragment<ProductReferenceList> {

    private ProductSource mContentProvider;
    private CartModificationListener cartModificationListener;

    /**
     * A single click handler instance, shared by the adapters of all description groups.
     */
    private final AdapterCallbacks onAdapterItemClickListener = new ActionConsumer(this, 1);

    /**
     * Static entry point that forwards fetched content to the private handler of the given
     * fragment.
     */
    public static void onContentFetched(ProductContentFragment iface, ProductContentFetchData optData) {
        iface.handleContentFetched(optData);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts fail with ClassCastException unless the host activity implements
        // ProductSource and is a ProductDetailsActivity.
        mContentProvider = (ProductSource) context;
        ((ProductDetailsActivity) mContentProvider).getErrorData().observe(this, new SwitchingObserver(this, 5));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = getParentFragment();
        // Walks up the parent chain and stops at the nearest ProductInformationFragment, which
        // must also implement CartModificationListener. If there is none, the listener stays null
        // and is passed to the adapters as null.
        while (fragment != null) {
            if (fragment instanceof ProductInformationFragment) {
                cartModificationListener = (CartModificationListener) fragment;
                break;
            }
            fragment = fragment.getParentFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Unlike the base class, which hides the indicator, this view shows it with text and image
        // until a response arrives.
        progress.setVisibility(View.VISIBLE);
        progress.showTextWithImage();
        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContentProvider = null;
    }

    @Override
    public BaseResponseReceiver getResponseReceiver() {
        return null;
    }

    @Override
    public boolean executeRequest(ResponseReceiver<ProductReferenceList> receiver, String requestId, String baseProductCode, boolean cache, lifecycle.FragmentLifecycleListener callback) {
        return true;
    }

    @Override
    public String getRequestId() {
        return null;
    }

    @Override
    public void onUserChanged() {
        super.onUserChanged();
    }
    private void handleContentFetched(ProductContentFetchData optData) {
        // Only a non-null, successful content result is rendered; a null wrapper, null content or
        // a failed response hides the whole fragment view, if it exists.
        if (optData != null && optData.getContentData() != null && optData.getContentData().isSuccess()) {
            onContentResponse(((ProductReferenceList) optData.getContentData().getData()).getProducts());
        } else {
            if (getView() != null) {
                getView().setVisibility(View.GONE);
            }
        }
    }

    private void onContentResponse(List<ProductReference> references) {
        // Group by Description.
        HashMap<String, List<ProductReference>> productsMap = new LinkedHashMap<>();

        ViewGroup parentLayout = (ViewGroup) getView();
        // An empty or null list hides the fragment view and leaves the progress indicator as it
        // was.
        if (CollectionUtils.isEmpty(references)) {
            AppUtils.setGone(parentLayout);
            return;
        }
        AppUtils.setGone(progress);
        ProductReference currentReference;
        List<ProductReference> savedProductReferences;
        String description;
        for (int i = 0; i < references.size(); i++) {
            currentReference = references.get(i);
            description = currentReference.getDescription();

            savedProductReferences = productsMap.get(description);
            if (savedProductReferences == null) {
                savedProductReferences = new LinkedList<>();
            }
            savedProductReferences.add(currentReference);
            // For an existing group this stores the same list again; the put only matters the
            // first time a description is seen.
            productsMap.put(description, savedProductReferences);
        }

        Iterator<Map.Entry<String, List<ProductReference>>> iterator = productsMap
                .entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, List<ProductReference>> entry = iterator.next();
            List<ProductReference> companyList = entry.getValue();

            // Each group gets its own adapter, which shares this fragment, the click handler, the
            // cart listener and the current user.
            BaseDeliveryModeAdapter adapter = new ProductListAdapter(this, onAdapterItemClickListener, cartModificationListener, getUser());
            adapter.setItems(companyList);

            TitledRecyclerLayout recycleView = new TitledRecyclerLayout(getContext(), 0);
            recycleView.setup(getContext(), false);
            recycleView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
            recycleView.getRecyclerView().setHorizontalScrollBarEnabled(false);

            DividerItemDecoration dec = new DividerItemDecoration(getContext());
            Context context = getContext();
            if (context != null) {
                // The divider is replaced only when a context exists and the line drawable loads;
                // otherwise the decoration keeps whatever divider it had.
                Drawable drawable = AppCompatResources.getDrawable(context, R.drawable.line);
                if (drawable != null) {
                    dec.divider = drawable;
                }
            }
            recycleView.getRecyclerView().addItemDecoration(dec);

            recycleView.getRecyclerView().setAdapter(adapter);
            recycleView.setText(entry.getKey());
            RecyclerView innerRecyclerView = recycleView.getRecyclerView();
            // Nested scrolling is turned off so the inner list does not take part in nested
            // scrolling with its enclosing layout.
            ViewCompat.setNestedScrollingEnabled(innerRecyclerView, false);
            // Without a root view the sections are built but never attached.
            if (parentLayout != null) {
                parentLayout.addView(recycleView);
            }
        }
        // Makes the root visible again, undoing a hide from an earlier empty or failed response.
        AppUtils.setVisible(parentLayout);
    }

}
