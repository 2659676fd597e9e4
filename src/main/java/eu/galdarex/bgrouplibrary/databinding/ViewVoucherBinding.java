/*
 * Holds typed references to the views of the voucher layout so callers need no repeated lookups.
 * inflate adds the layout's views straight into the given parent and then binds against that
 * parent, which becomes the root. bind can also be used on a hierarchy that is already inflated.
 * bind searches the root for seven required child ids in a fixed order and either returns a
 * binding holding all of them or throws an exception that names the first id it could not find.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.TitleContentProgress;
import eu.galdarex.bgrouplibrary.views.VoucherListView;

import java.util.Objects;

public final class ViewVoucherBinding implements ViewBinding {
  /**
   * Root is the view passed to bind; through inflate it is the parent itself, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout fragmentCartVoucherContainer;

  @NonNull
  public final TitleContentProgress fragmentCartVoucherDiscount;

  @NonNull
  public final VoucherListView fragmentCartVoucherDiscountListView;

  @NonNull
  public final TextViewFont fragmentCartVoucherGiftError;

  @NonNull
  public final EditText fragmentCartVoucherInput;

  @NonNull
  public final TextViewFont fragmentCartVoucherSubtitle;

  @NonNull
  public final TextViewFont fragmentCartVoucherTitle;

  private ViewVoucherBinding(@NonNull View rootView,
      @NonNull LinearLayout fragmentCartVoucherContainer,
      @NonNull TitleContentProgress fragmentCartVoucherDiscount,
      @NonNull VoucherListView fragmentCartVoucherDiscountListView,
      @NonNull TextViewFont fragmentCartVoucherGiftError, @NonNull EditText fragmentCartVoucherInput,
      @NonNull TextViewFont fragmentCartVoucherSubtitle,
      @NonNull TextViewFont fragmentCartVoucherTitle) {
    this.rootView = rootView;
    this.fragmentCartVoucherContainer = fragmentCartVoucherContainer;
    this.fragmentCartVoucherDiscount = fragmentCartVoucherDiscount;
    this.fragmentCartVoucherDiscountListView = fragmentCartVoucherDiscountListView;
    this.fragmentCartVoucherGiftError = fragmentCartVoucherGiftError;
    this.fragmentCartVoucherInput = fragmentCartVoucherInput;
    this.fragmentCartVoucherSubtitle = fragmentCartVoucherSubtitle;
    this.fragmentCartVoucherTitle = fragmentCartVoucherTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is inflated into the parent with no standalone root, so a parent is required; a
    // null parent fails here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, which is why the result of
    // this call is not kept.
    inflater.inflate(R.layout.view_voucher, parent);
    // The lookups run over the parent's subtree, so the binding ties to the parent rather than to
    // a new view.
    return bind(parent);
  }

  @NonNull
  public static ViewVoucherBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each failed lookup breaks out of this block; falling out of it always means a view is
    // missing.
    missingId: {
      id = R.id.fragment_cart_voucher_container;
      LinearLayout fragmentCartVoucherContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartVoucherContainer == null) {
        break missingId;
      }

      id = R.id.fragment_cart_voucher_discount;
      TitleContentProgress fragmentCartVoucherDiscount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartVoucherDiscount == null) {
        break missingId;
      }

      id = R.id.fragment_cart_voucher_discount_list_view;
      VoucherListView fragmentCartVoucherDiscountListView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartVoucherDiscountListView == null) {
        break missingId;
      }

      id = R.id.fragment_cart_voucher_gift_error;
      TextViewFont fragmentCartVoucherGiftError = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartVoucherGiftError == null) {
        break missingId;
      }

      id = R.id.fragment_cart_voucher_input;
      EditText fragmentCartVoucherInput = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartVoucherInput == null) {
        break missingId;
      }

      id = R.id.fragment_cart_voucher_subtitle;
      TextViewFont fragmentCartVoucherSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartVoucherSubtitle == null) {
        break missingId;
      }

      id = R.id.fragment_cart_voucher_title;
      TextViewFont fragmentCartVoucherTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartVoucherTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new ViewVoucherBinding(rootView, fragmentCartVoucherContainer,
          fragmentCartVoucherDiscount, fragmentCartVoucherDiscountListView,
          fragmentCartVoucherGiftError, fragmentCartVoucherInput, fragmentCartVoucherSubtitle,
          fragmentCartVoucherTitle);
    }
    // getResourceName turns the numeric id into its resource name so the message shows which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
