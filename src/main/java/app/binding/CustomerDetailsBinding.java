/*
 * Binds a scrolling customer details form with city, country, first name, surname, zip and street
 * fields, all of one rule-set editing type. It also nests a summary binding as validator and an
 * address binding as presenter. The constructor sets each field once, and getRoot returns the
 * scroll view.
 */
package app.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.chemical.SummaryViewBinding;
import eu.galdarex.bgrouplibrary.views.EditTextCustomerRuleSet;
import address.AddressBinding;
import androidx.viewbinding.ViewBinding;

public final class CustomerDetailsBinding implements ViewBinding {
  public final NestedScrollView rootView;

  public final EditTextCustomerRuleSet city;

  public final EditTextCustomerRuleSet country;

  public final AddressBinding presenter;

  public final EditTextCustomerRuleSet firstName;

  public final EditTextCustomerRuleSet surnName;

  public final EditTextCustomerRuleSet zip;

  public final EditTextCustomerRuleSet street;

  public final SummaryViewBinding validator;

  /**
   * With six parameters of the same type, a swapped argument still compiles. The required order is
   * city, country, firstName, surnName, zip, street.
   */
  public CustomerDetailsBinding(NestedScrollView rootView,
      EditTextCustomerRuleSet city, EditTextCustomerRuleSet country,
      EditTextCustomerRuleSet firstName, EditTextCustomerRuleSet surnName,
      EditTextCustomerRuleSet zip, EditTextCustomerRuleSet street,
      SummaryViewBinding validator, AddressBinding presenter) {
    this.rootView = rootView;
    this.city = city;
    this.country = country;
    this.firstName = firstName;
    this.surnName = surnName;
    this.zip = zip;
    this.street = street;
    this.validator = validator;
    this.presenter = presenter;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
