/*
 * Binds a scrolling delivery address form. It holds a delivery address view and ten rule-set
 * fields: city, country, both names, zip, house number, note, street and two further fields. It
 * also nests a summary binding kept as validator and an address binding kept as presenter. The
 * constructor stores each reference once in a final field, and getRoot returns the scroll view.
 */
package app.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.chemical.SummaryViewBinding;
import eu.galdarex.bgrouplibrary.views.EditTextCustomerRuleSet;
import eu.galdarex.bgrouplibrary.views.registration.DeliveryAddressView;
import address.AddressBinding;
import androidx.viewbinding.ViewBinding;

public final class DeliveryAddressBinding implements ViewBinding {
  public final NestedScrollView rootView;

  public final DeliveryAddressView deliveryAddressView;

  public final EditTextCustomerRuleSet city;

  public final EditTextCustomerRuleSet country;

  public final AddressBinding presenter;

  public final EditTextCustomerRuleSet firstName;

  public final EditTextCustomerRuleSet zip;

  public final EditTextCustomerRuleSet houseNumber;

  public final EditTextCustomerRuleSet name;

  public final EditTextCustomerRuleSet note;

  public final EditTextCustomerRuleSet street;

  public final EditTextCustomerRuleSet additionalField;

  public final EditTextCustomerRuleSet extraField;

  public final SummaryViewBinding validator;

  /**
   * Ten parameters share the EditTextCustomerRuleSet type, so the compiler accepts any reordering
   * of them. Callers must pass city, country, firstName, zip, houseNumber, name, note, street,
   * additionalField and extraField in exactly this order.
   */
  public DeliveryAddressBinding(NestedScrollView rootView,
      DeliveryAddressView deliveryAddressView, EditTextCustomerRuleSet city,
      EditTextCustomerRuleSet country, EditTextCustomerRuleSet firstName,
      EditTextCustomerRuleSet zip, EditTextCustomerRuleSet houseNumber,
      EditTextCustomerRuleSet name, EditTextCustomerRuleSet note,
      EditTextCustomerRuleSet street, EditTextCustomerRuleSet additionalField,
      EditTextCustomerRuleSet extraField, SummaryViewBinding validator,
      AddressBinding presenter) {
    this.rootView = rootView;
    this.deliveryAddressView = deliveryAddressView;
    this.city = city;
    this.country = country;
    this.firstName = firstName;
    this.zip = zip;
    this.houseNumber = houseNumber;
    this.name = name;
    this.note = note;
    this.street = street;
    this.additionalField = additionalField;
    this.extraField = extraField;
    this.validator = validator;
    this.presenter = presenter;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
