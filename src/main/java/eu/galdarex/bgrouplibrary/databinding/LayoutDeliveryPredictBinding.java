/*
 * Binds the delivery predict layout, a RelativeLayout root that also serves as the content
 * wrapper, plus four children found by id. Either inflate method inflates the layout and passes
 * the root to bind. bind casts the root first, then looks up the email/telephone field, the
 * message wrapper, the switch and the text message, in that order. The binding is constructed only
 * if all four are found; otherwise a NullPointerException names the first missing id.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.BgroupEditText;

public final class LayoutDeliveryPredictBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field always refers to the
   * same view as getRoot.
   */
  @NonNull
  public final RelativeLayout fragmentCheckoutShippingContentWrapperDeliveryPredict;

  @NonNull
  public final BgroupEditText fragmentCheckoutShippingEmailTelephoneDeliveryPredict;

  @NonNull
  public final RelativeLayout fragmentCheckoutShippingMessageWrapperDeliveryPredict;

  @NonNull
  public final SwitchCompat fragmentCheckoutShippingSwitchDeliveryPredict;

  @NonNull
  public final AppCompatTextView fragmentCheckoutShippingTextMessageDeliveryPredict;

  /**
   * Private, so bind, after its checks, is the only way to create a binding.
   */
  private LayoutDeliveryPredictBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentCheckoutShippingContentWrapperDeliveryPredict,
      @NonNull BgroupEditText fragmentCheckoutShippingEmailTelephoneDeliveryPredict,
      @NonNull RelativeLayout fragmentCheckoutShippingMessageWrapperDeliveryPredict,
      @NonNull SwitchCompat fragmentCheckoutShippingSwitchDeliveryPredict,
      @NonNull AppCompatTextView fragmentCheckoutShippingTextMessageDeliveryPredict) {
    this.rootView = rootView;
    this.fragmentCheckoutShippingContentWrapperDeliveryPredict = fragmentCheckoutShippingContentWrapperDeliveryPredict;
    this.fragmentCheckoutShippingEmailTelephoneDeliveryPredict = fragmentCheckoutShippingEmailTelephoneDeliveryPredict;
    this.fragmentCheckoutShippingMessageWrapperDeliveryPredict = fragmentCheckoutShippingMessageWrapperDeliveryPredict;
    this.fragmentCheckoutShippingSwitchDeliveryPredict = fragmentCheckoutShippingSwitchDeliveryPredict;
    this.fragmentCheckoutShippingTextMessageDeliveryPredict = fragmentCheckoutShippingTextMessageDeliveryPredict;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeliveryPredictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeliveryPredictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters during inflation; the attach is done by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.layout_delivery_predict, parent, false);
    // attachToParent set to true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeliveryPredictBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any missing child is reported.
      RelativeLayout fragmentCheckoutShippingContentWrapperDeliveryPredict = (RelativeLayout) rootView;

      // id tracks each lookup in turn; for example, if the email/telephone field is absent, the
      // block is left right here with id set to this resource, and none of the later three ids is
      // checked.
      id = R.id.fragment_checkout_shipping_email_telephone_delivery_predict;
      BgroupEditText fragmentCheckoutShippingEmailTelephoneDeliveryPredict = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutShippingEmailTelephoneDeliveryPredict == null) {
        break missingId;
      }

      id = R.id.fragment_checkout_shipping_messageWrapper_delivery_predict;
      RelativeLayout fragmentCheckoutShippingMessageWrapperDeliveryPredict = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutShippingMessageWrapperDeliveryPredict == null) {
        break missingId;
      }

      id = R.id.fragment_checkout_shipping_switch_delivery_predict;
      SwitchCompat fragmentCheckoutShippingSwitchDeliveryPredict = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutShippingSwitchDeliveryPredict == null) {
        break missingId;
      }

      id = R.id.fragment_checkout_shipping_text_message_delivery_predict;
      AppCompatTextView fragmentCheckoutShippingTextMessageDeliveryPredict = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutShippingTextMessageDeliveryPredict == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root appears here twice, once as the root
      // and once as the wrapper cast earlier.
      return new LayoutDeliveryPredictBinding((RelativeLayout) rootView,
          fragmentCheckoutShippingContentWrapperDeliveryPredict,
          fragmentCheckoutShippingEmailTelephoneDeliveryPredict,
          fragmentCheckoutShippingMessageWrapperDeliveryPredict,
          fragmentCheckoutShippingSwitchDeliveryPredict,
          fragmentCheckoutShippingTextMessageDeliveryPredict);
    }
    // Reached only through a break; the resource name of id makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
