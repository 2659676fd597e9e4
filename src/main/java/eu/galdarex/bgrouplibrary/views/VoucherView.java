/*
 * Inflates the voucher_view layout and manages a voucher-code input, a progress-and-title wrapper
 * and a voucher list. Call bind before the other methods: it stores the presenter, gives it this
 * view's button binder, wires the input's done action and the list's actions, and shows or hides
 * the section by the user's voucher flag. fetchVouchers shows loading and sends a GET for the
 * cart's quick-redemption vouchers, with the presenter, products and summary wrapped in the
 * callback. setVouchers marks every voucher active and redraws the list. applyVoucherCode passes a
 * code to the controller's add or remove call and observes the result on the presenter's fragment,
 * or on its activity when there is no fragment.
 */
package eu.galdarex.bgrouplibrary.views;

import app.common.ButtonBinder;
import app.common.ResourceFormatter;

import adapters.EditorActionHandler;

import eu.galdarex.bgrouplibrary.utils.StringUtils;

import app.gift.VoucherActionAdapter;
import app.gift.ViewMarker;

import app.callbacks.CallbackTask;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.calvitro.mobile.lib.http.error.ErrorList;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.BaseActivity;
import com.calvitro.mobile.lib.commerce.data.order.SummaryData;
import com.calvitro.mobile.lib.commerce.data.user.User;
import com.calvitro.mobile.lib.commerce.data.voucher.Voucher;
import com.calvitro.mobile.lib.commerce.data.voucher.VoucherList;
import eu.galdarex.bgrouplibrary.fragments.VoucherFragment;
import eu.galdarex.bgrouplibrary.tools.QuickArticleAddController;
import eu.galdarex.bgrouplibrary.tools.VoucherObserver;
import eu.galdarex.bgrouplibrary.tools.AbstractCartEntryController;
import eu.galdarex.bgrouplibrary.tools.ResponseType;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import java.util.List;

import app.api3.BgroupApiClient;

import app.ui.common.ApiClient;
import app.ui.common.NetworkErrorReporter;

import org.apache.commons.collections4.CollectionUtils;

public class VoucherView extends FrameLayout {

  public static final int DEFAULT_FLAG = 0;

  public final ViewGroup voucherContainer;
  public final EditText voucherInput;
  public final TitleContentProgress progressView;
  public final VoucherListView voucherListView;

  /**
   * Built with this view; bind assigns it to the presenter's callback field.
   */
  public final ButtonBinder voucherCallback = new ButtonBinder(this, 23);
  /**
   * Null until bind runs, so setController, fetchVouchers and applyVoucherCode throw
   * NullPointerException if called before bind.
   */
  public QuickArticleAddController voucherPresenter;

  /**
   * May be null; updateVoucherList treats null like an empty list through CollectionUtils.isEmpty.
   */
  public List<Voucher> vouchers;

  public ViewMarker voucherListener;

  public VoucherView(Context context, AttributeSet attrs) {
    super(context,  attrs);
    LayoutInflater.from(context).inflate(R.layout.voucher_view, this, true);
    voucherContainer = findViewById(R.id.voucher_container);
    voucherInput = findViewById(R.id.voucher_input);
    progressView = findViewById(R.id.voucher_progress);
    voucherListView = findViewById(R.id.voucher_list);
  }

  /**
   * Writes into the presenter, so bind must have run first.
   */
  public void setController(AbstractCartEntryController controller) {
    voucherPresenter.controller = controller;
  }

  public void setListener(ViewMarker listener) {
    voucherListener = listener;
  }

  public void setUser(User user) {
    // A null user hides the voucher section as well, the same rule bind applies.
    voucherContainer.setVisibility(user != null && user.isVoucherEnabled() ? VISIBLE : GONE);
  }

  public void setVouchers(@Nullable List<Voucher> vouchers) {
    // A null list skips the marking and is stored as is, so the progress view is hidden on redraw.
    if (vouchers != null) {
      for (Voucher voucher : vouchers) {
        voucher.setActive(true);
      }
    }

    this.vouchers = vouchers;
    updateVoucherList();
  }

  public final void updateVoucherList() {
    // findViewById returns null when the inflated layout lacks the id, so the redraw is skipped in
    // that case.
    if (voucherListView != null) {
      voucherListView.setVouchers(vouchers);
      // Ends the loading state that fetchVouchers starts; for example, an empty list then makes
      // the wrapper GONE and three vouchers make it VISIBLE.
      progressView.showContent();
      progressView.setVisibility(CollectionUtils.isEmpty(vouchers) ? GONE : VISIBLE);
    }
  }

  public final void fetchVouchers(List products, SummaryData summary, String context) {
    // The wrapper stays in its loading state until showContent is called, which updateVoucherList
    // does.
    progressView.showLoading();
    QuickArticleAddController presenter = voucherPresenter;
    BgroupApiClient client = ApiClient.client;
    CallbackTask callback = new CallbackTask(presenter, products, summary, 2);
    // These values fill the URL path template in order: two booleans, then the caller's context
    // string.
    Object[] args = {Boolean.TRUE, Boolean.FALSE, context};
    String url = ResourceFormatter.buildUrl(client.context, client.baseUrl, client.context.getString(R.string.url_path_cart_vouchers_quick_redemption), args);
    // Sent as a GET with no body; a success is parsed as a VoucherList and an error as an
    // ErrorList.
    client.sendRequest(callback, new ResponseType(20, VoucherList.class, ErrorList.class), false, null, url, null, null, "GET", null, null);
  }

  public final void applyVoucherCode(String code, Boolean validate, NetworkErrorReporter errorReporter) {
    // An empty code never reaches the controller; it is only reported through errorReporter.
    if (!StringUtils.isEmpty(code)) {
      // True (an applied voucher of the list) releases the code and false (a typed code, an
      // offered voucher) redeems it. A null Boolean throws on unboxing.
      if (validate) {
        QuickArticleAddController presenter = voucherPresenter;
        // The cast throws ClassCastException if the fragment is not a VoucherFragment; when no
        // fragment is set, the activity is used as the lifecycle owner.
        LifecycleOwner owner = (VoucherFragment) presenter.fragment;
        if (owner == null) {
          owner = (BaseActivity) presenter.activity;
        }
        // Without a lifecycle owner the call is dropped silently, because observe needs one.
        if (!StringUtils.isEmpty(code) && owner != null) {
          ((AbstractCartEntryController) presenter.controller).onVoucherRemoved(code).observe(owner, new VoucherObserver(presenter, code, 1));
        }
      } else {
        QuickArticleAddController presenter = voucherPresenter;
        LifecycleOwner owner = (VoucherFragment) presenter.fragment;
        if (owner == null) {
          owner = (BaseActivity) presenter.activity;
        }
        if (!StringUtils.isEmpty(code) && owner != null) {
          ((AbstractCartEntryController) presenter.controller).onVoucherAdded(code).observe(owner, new VoucherObserver(presenter, code, 0));
        }
      }
    } else {
      // With a null reporter an empty code is ignored without any feedback.
      if (errorReporter != null) {
        errorReporter.onResponse(null);
      }
    }
  }

  /**
   * Binds this view to the given presenter; call it before any other method that uses
   * voucherPresenter.
   */
  public final void bind(User user, QuickArticleAddController voucherHandler) {
    voucherPresenter = voucherHandler;
    voucherHandler.callback = voucherCallback;
    voucherContainer.setVisibility(user != null && user.isVoucherEnabled() ? VISIBLE : GONE);
    voucherInput.setHint(LocalizationManager.localize("cart_voucher_placeholder").toString());
    voucherInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
    // Pressing done on the keyboard is handled by EditorActionHandler, which is built with this
    // view.
    voucherInput.setOnEditorActionListener(new EditorActionHandler(this, 1));

    progressView.setProgressKey("cart_voucher_list_title");

    // Actions on list items go to VoucherActionAdapter, which holds this view and the presenter.
    voucherListView.setListener(new VoucherActionAdapter(this, voucherHandler));
    // Draws any vouchers that were set before bind.
    updateVoucherList();
  }
}
