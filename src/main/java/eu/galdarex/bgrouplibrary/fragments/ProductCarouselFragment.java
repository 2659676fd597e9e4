/*
 * Base for product carousel fragments that load data for the product supplied by the hosting
 * activity. The host must implement ProductHolder, and its product LiveData is observed from
 * onAttach. refresh reads the current product's base code, builds a request id and hands the
 * request to the subclass through executeRequest, getResponseReceiver and getRequestId. The first
 * refresh runs from onActivityCreated, and refresh also runs whenever onProductChanged is reached.
 * The layout must contain the carousel container and a TextProgress view, which starts hidden.
 */
package eu.galdarex.bgrouplibrary.fragments;

import app.product.related.SwitchingObserver;
import app.ui.util.BaseDecoder;
import app.binding.ListItemBinding;
import app.ui.common.BaseResponseReceiver;
import app.ui.common.FragmentActionListener;
import listeners.ProductHolder;
import listeners.Refreshable;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import eu.galdarex.bgrouplibrary.R;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import eu.galdarex.bgrouplibrary.data.product.data.CarouselData;
import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver;
import eu.galdarex.bgrouplibrary.views.TextProgress;

public abstract class ProductCarouselFragment<Data extends CarouselData>
        extends UserAwareFragment implements Refreshable {

    /**
     * Starts true, but onCreate always overwrites it from the arguments, so without the
     * "arg.use.parent.indicator" argument it ends up false.
     */
    private boolean mUseParentProgressIndicator = true;
    private ProductHolder productProvider;

    // Views
    public TextProgress progress;

    // Listeners
    protected final FragmentActionListener progressListener = new ProductCarouselLoadingCallback(this);

    public static void onProductUpdated(ProductCarouselFragment iface, Product product) {
        iface.onProductChanged(product);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        retrieveData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context does not implement ProductHolder;
        // the observer is tied to this fragment's lifecycle.
        productProvider = (ProductHolder) context;
        productProvider.getProduct().observe(this, new SwitchingObserver(this, 4));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A call to setUseParentProgressIndicator made before onCreate is overwritten here, so it
        // only takes effect when made afterwards.
        mUseParentProgressIndicator = getArguments()!=null && getArguments().getBoolean("arg.use.parent.indicator");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_carousel, container, false);
        String missingViewName;
        // Both views are required; if either lookup fails, the method throws a
        // NullPointerException naming the missing view's resource id instead of returning.
        FrameLayout container2 = (FrameLayout) BaseDecoder.findDescendantView(root, R.id.features_carousel_container);
        if (container2 != null) {
            TextProgress childView = (TextProgress) BaseDecoder.findDescendantView(root, R.id.features_carousel_progress);
            if (childView != null) {
                setViewBinding(new ListItemBinding((LinearLayout) root, childView, 5));
                progress = childView;
                progress.setVisibility(View.GONE);
                // The inflated root must be a LinearLayout or this cast fails.
                return (LinearLayout) root;
            } else {
                missingViewName = root.getResources().getResourceName(R.id.features_carousel_progress);
            }
        } else {
            missingViewName = root.getResources().getResourceName(R.id.features_carousel_container);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(missingViewName));
    }

    // Finalize

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that refresh, which checks productProvider first, does nothing once detached.
        productProvider = null;
    }


    // Refresh Data

    @Override
    public void refresh() {
        // Does nothing until the host has a product. For example, request id "R" and base product
        // "B1" give "REQUEST_ID_PRODUCT_R_WITH_CODE_B1", and useCachedData is always false. With
        // the parent indicator enabled, the root fragment's listener is used while it is already
        // loading, else this fragment's own onSaferRequestListener; otherwise progressListener is
        // used.
        if (productProvider != null && productProvider.getProduct().getValue() != null) {
            String baseProductCode = ((Product) productProvider.getProduct().getValue()).getBaseProduct();
            String requestId = "REQUEST_ID_PRODUCT_" + getRequestId() + "_WITH_CODE_" + baseProductCode;
            executeRequest(getResponseReceiver(), requestId, baseProductCode, false, mUseParentProgressIndicator ? getRootRequestListenerIfShowing()
                    : progressListener);
        }
    }

    /**
     * Sets progress indicator's behavior, which should be used during the request
     *
     * @param status true, if parent progress indicator should be used; false otherwise
     */
    public void setUseParentProgressIndicator(boolean status) {
        mUseParentProgressIndicator = status;
    }

    private void retrieveData() {
        refresh();
    }

    private void onProductChanged(Product product) {
        refresh();
    }

    // abs stuff with request

    public abstract boolean executeRequest(ResponseReceiver<Data> receiver, String requestId, String baseProduct, boolean useCachedData, lifecycle.FragmentLifecycleListener listener);

    public abstract BaseResponseReceiver getResponseReceiver();

    public abstract String getRequestId();
}
