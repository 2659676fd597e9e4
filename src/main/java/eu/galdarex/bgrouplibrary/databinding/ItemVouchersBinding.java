/*
 * Binds item_vouchers: a FrameLayout root that wraps a single VoucherView. Both inflate overloads
 * create the tree and end in bind, which looks up the voucher view by id. A missing view gives a
 * NullPointerException naming the id. Otherwise bind casts the root and returns a binding whose
 * two fields are both non-null.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.VoucherView;

public final class ItemVouchersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child view, found by R.id.voucherView somewhere below the root.
   */
  @NonNull
  public final VoucherView voucherView;

  private ItemVouchersBinding(@NonNull FrameLayout rootView, @NonNull VoucherView voucherView) {
    this.rootView = rootView;
    this.voucherView = voucherView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVouchersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent; the caller attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVouchersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vouchers, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVouchersBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.voucherView;
      VoucherView voucherView = ViewBindings.findChildViewById(rootView, id);
      if (voucherView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the lookup has
      // succeeded.
      return new ItemVouchersBinding((FrameLayout) rootView, voucherView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
