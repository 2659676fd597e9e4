/*
 * Binds product references into list rows, each with a button that adds the referenced product to
 * the cart. The constructor calls init, which builds a tinted cart icon and observes the stored
 * "USER" value. Whenever that value changes, the net-price flag and the icon tint are recomputed
 * and every row is rebound. onBindViewHolder fills each row and wires its cart button to
 * addToCart. addToCart sends a one-unit add request and swaps the button for a progress indicator
 * while it runs. It reports success, or a built modification with status "error", to the cart
 * modification listener along with a retry callback.
 */
package eu.galdarex.bgrouplibrary.adapter.product;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement;
import com.calvitro.mobile.lib.commerce.data.order.CartModification;
import com.calvitro.mobile.lib.commerce.data.product.Image;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import com.calvitro.mobile.lib.commerce.data.product.ProductReference;
import com.calvitro.mobile.lib.commerce.data.user.User;
import com.calvitro.mobile.lib.commerce.query.QueryCartAddEntry;
import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver;
import com.calvitro.mobile.lib.http.error.ErrorList;
import com.calvitro.mobile.lib.http.response.Response;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.adapter.DefaultAdapter;
import eu.galdarex.bgrouplibrary.adapter.ImageDefaultAdapter;
import eu.galdarex.bgrouplibrary.extensions.android.ViewExtensionsKt;
import eu.galdarex.bgrouplibrary.extensions.bgroup.ProductExtensions;
import eu.galdarex.bgrouplibrary.extensions.bgroup.TrackingExtensionsKt;
import eu.galdarex.bgrouplibrary.fragments.UserAwareFragment;
import eu.galdarex.bgrouplibrary.utils.BgroupApplication;
import eu.galdarex.bgrouplibrary.utils.CompatUtils;
import eu.galdarex.bgrouplibrary.utils.DrawableUtils;
import eu.galdarex.bgrouplibrary.utils.UserUtils;
import eu.galdarex.bgrouplibrary.utils.shared_preferences.GsonLiveData;
import eu.galdarex.bgrouplibrary.views.CartModificationPopup;
import eu.galdarex.utils.Logger;

import java.text.MessageFormat;
import java.util.Locale;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class ProductReferenceAdapter extends ImageDefaultAdapter<ProductReference, ProductReferenceViewHolder> {
  private static final String TAG = ProductReferenceAdapter.class.getSimpleName();
  private final CartModificationPopup.CartModificationListener cartModificationListener;
  /**
   * Starts as true, so requests are reported as net until the observer has read a user; it becomes
   * false once the stored user is null or its price switch differs from "net".
   */
  private boolean net = true;
  private final Context mContext;
  private final UserAwareFragment mFragment;
  private final User user;
  /**
   * One drawable shared by every row; init and the observer replace it, and rows pick up the new
   * one on their next bind.
   */
  private Drawable drawableCart;

  public ProductReferenceAdapter(UserAwareFragment fragment, DefaultAdapter.OnAdapterItemClickListenerInterface<ProductReference> listener, final CartModificationPopup.CartModificationListener cartModificationListener, final User user) {
    super(fragment, listener);
    this.cartModificationListener = cartModificationListener;
    mContext = context;
    mFragment = fragment;
    this.user = user;
    // init reads mContext and mFragment, so it must run after both are assigned.
    init();
  }

  @Override
  public ProductReferenceViewHolder createMyViewHolder(final ViewGroup parent, final int viewType) {
    final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_list_item, parent, false);

    return new ProductReferenceViewHolder(view);
  }

  private void init() {
    // The observer is bound to the adapter's context cast to LifecycleOwner, so the adapter must
    // be created with a context that is one, or this cast throws.
    new GsonLiveData<>("USER", null, User.class, mContext.getApplicationContext())
      .observe((LifecycleOwner) context, user -> {

          boolean hasControl = mFragment.canUseCart();
          // Compared as "net".equals(...), so a null price switch yields false instead of
          // throwing.
          net = user != null && "net".equals(user.getPriceSwitch());
          drawableCart = DrawableUtils.tint(DrawableUtils.copy(context, R.drawable.icon_cart_add),
              hasControl ? R.color.colorAccent : R.color.cpb_grey,
              context);
          // Rebinding all rows applies the new icon and re-reads canUseCart for each button's
          // enabled state.
          notifyDataSetChanged();
      });

    // Set right away so rows bound before the first observer callback still get an icon.
    drawableCart = DrawableUtils.tint(DrawableUtils.copy(context, R.drawable.icon_cart_add),
      mFragment.canUseCart() ? R.color.colorAccent : R.color.cpb_grey,
      context);
  }

  @Override
  public void onBindViewHolder(final ProductReferenceViewHolder holder, int position) {
    final ProductReference productReference = getItem(position);
    // A null item leaves the recycled row showing whatever it held before.
    if (productReference != null) {
      final Product product = productReference.getTarget();
      holder.setImageRequestId(product.getCode());
      holder.setPriceRequestId(product.getCode());

      String previewUrl = ProductExtensions.previewImageUrl(product);

      // Image sources are tried in order: the product's image list, then the preview URL, then the
      // placeholder alone; a product with no images but a non-empty preview URL takes the second
      // branch.
      if (CollectionUtils.isNotEmpty(product.getImages())) {
        Logger.d(TAG, MessageFormat.format("images found for {0}", product.getCode()));
        Image image = product.getFirstImage();
        holder.imageViewProgress.loadMedium(glide, image);
      } else if (StringUtils.isNotEmpty(previewUrl)) {
        Logger.d(TAG, MessageFormat.format("url found for {0}", product.getCode()));
        // The placeholder is set first so a recycled row doesn't show the previous product's image
        // while the URL loads.
        holder.imageViewProgress.setImageResource(R.drawable.placeholder_no_image);
        holder.imageViewProgress.load(glide, previewUrl);
      } else {
        Logger.d(TAG, MessageFormat.format("no image found for {0}", product.getCode()));
        holder.imageViewProgress.setImageResource(R.drawable.placeholder_no_image);
      }

      holder.code.setText(product.getPlainCode());
      holder.title.setText(product.getName());
      // A missing quantity counts as 1, and intValue drops any fraction; a quantity of 3 shows as
      // "x 3".
      int quantity = (productReference.getQuantity() != null) ? productReference.getQuantity().intValue() : 1;
      holder.quantity.setText(String.format(Locale.getDefault(), "x %d", quantity));

      // The enabled state is only read at bind time, so it changes on screen only after a rebind.
      holder.cart.setEnabled(mFragment.canUseCart());

      holder.cart.setImageDrawable(drawableCart);
      holder.cart.setOnClickListener(v -> addToCart(product.getCode(), holder));
    }
  }

  private void addToCart(final String productCode, final ProductReferenceViewHolder vh) {
    final QueryCartAddEntry entry = new QueryCartAddEntry();
    entry.setArticleCode(productCode);
    // Always adds one unit, whatever quantity the row displays.
    entry.setQuantity(1L);
    final CostCenterManagement costCenterManagement = UserUtils.getCostCenterManagement();
    // A default cost center is attached only when one exists and the user both has and passes
    // validation for cost center management.
    if (costCenterManagement != null && UserUtils.hasCostCenterManagement(user) && UserUtils.isCostCenterManagementValid(user)) {
      entry.setDefaultCostCenter(costCenterManagement, user, UserUtils.isCostCenterManagmentActive());
    }

    // vh may be null; the request is still sent, only the button and progress swap are skipped.
    if (vh != null) {
      ViewExtensionsKt.inVisible(vh.cart);
      ViewExtensionsKt.visible(vh.progress);
    }

    // Retrying re-runs the whole flow for the same code and holder, including the progress swap
    // and a new request.
    final CartModificationPopup.CartModificatioRetryCallback callback = modification -> addToCart(productCode, vh);
    final ResponseReceiver<CartModification> receiver = new ResponseReceiver<CartModification>() {

      @Override
      public void onResponse(final Response<CartModification> responseData) {
        final CartModification cartModification = responseData.getData();
        // net is read when the response arrives, not when the button was pressed.
        cartModificationListener.onCartModified(cartModification, callback, net);
        showCartAndHideProgress(vh);
        CompatUtils.shakeItBaby(mContext);
        TrackingExtensionsKt.trackAddToCart(cartModification);
      }

      @Override
      public void onError(final Response<ErrorList> errorData) {
        // Failures are reported through the same listener method as success, marked by the "error"
        // status code; unlike success, they trigger no shake and no add-to-cart tracking.
        final CartModification cartModification = new CartModification();
        cartModification.setStatusCode("error");
        cartModificationListener.onCartModified(cartModification, callback, net);
        showCartAndHideProgress(vh);
      }

      private void showCartAndHideProgress(final ProductReferenceViewHolder vh) {
        if (vh != null) {
          ViewExtensionsKt.visible(vh.cart);
          ViewExtensionsKt.gone(vh.progress);
        }
      }
    };
    BgroupApplication.getOccServiceHelper().addCartEntry(receiver, null, entry, null, null, false, null, null);

  }
}
