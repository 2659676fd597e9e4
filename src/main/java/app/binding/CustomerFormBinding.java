/*
 * Binds a linear customer form: a wrapper around the name, email, phone and note fields, plus a
 * localizable switch held as swAGBs. The constructor assigns each final field once, and getRoot
 * returns the outer layout rather than fieldsWrapper.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import eu.galdarex.bgrouplibrary.views.EditTextCustomerRuleSet;
import eu.galdarex.bgrouplibrary.views.localization.SwitchLocalizable;
import androidx.viewbinding.ViewBinding;

public final class CustomerFormBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final EditTextCustomerRuleSet email;

  public final LinearLayout fieldsWrapper;

  public final EditTextCustomerRuleSet name;

  public final EditTextCustomerRuleSet note;

  public final SwitchLocalizable swAGBs;

  public final EditTextCustomerRuleSet tel;

  /**
   * Both LinearLayout parameters come first, rootView before fieldsWrapper. Swapping them would
   * make getRoot return the inner wrapper.
   */
  public CustomerFormBinding(LinearLayout rootView,
      LinearLayout fieldsWrapper, EditTextCustomerRuleSet name,
      EditTextCustomerRuleSet email, EditTextCustomerRuleSet tel,
      EditTextCustomerRuleSet note, SwitchLocalizable swAGBs) {
    this.rootView = rootView;
    this.fieldsWrapper = fieldsWrapper;
    this.name = name;
    this.email = email;
    this.tel = tel;
    this.note = note;
    this.swAGBs = swAGBs;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
