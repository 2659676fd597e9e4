/*
 * Binds a scrolling contact form with name, phone, note and email fields plus an email title. It
 * also nests a summary binding as validator and an address binding as presenter. The constructor
 * fills every final field once, and getRoot returns the scroll view.
 */
package app.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import eu.galdarex.bgrouplibrary.views.EditTextCustomerRuleSet;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import app.chemical.SummaryViewBinding;
import address.AddressBinding;
import androidx.viewbinding.ViewBinding;

public final class CustomerContactBinding implements ViewBinding {
  public final NestedScrollView rootView;

  public final EditTextCustomerRuleSet email;

  public final AddressBinding presenter;

  public final EditTextCustomerRuleSet tel;

  public final EditTextCustomerRuleSet name;

  public final EditTextCustomerRuleSet note;

  public final TextViewFont tvEmailTitle;

  public final SummaryViewBinding validator;

  /**
   * All four rule-set fields share one type, so the compiler cannot catch a swap. Arguments must
   * come as name, tel, note, then the title, then email.
   */
  public CustomerContactBinding(NestedScrollView rootView,
      EditTextCustomerRuleSet name, EditTextCustomerRuleSet tel,
      EditTextCustomerRuleSet note, TextViewFont tvEmailTitle,
      EditTextCustomerRuleSet email, SummaryViewBinding validator,
      AddressBinding presenter) {
    this.rootView = rootView;
    this.name = name;
    this.tel = tel;
    this.note = note;
    this.tvEmailTitle = tvEmailTitle;
    this.email = email;
    this.validator = validator;
    this.presenter = presenter;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
