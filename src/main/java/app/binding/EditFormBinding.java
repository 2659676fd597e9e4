/*
 * Binds a linear edit form with a submit button, three font edit texts for product title, hint and
 * context, and a nested tab container binding held as cartEntry. The constructor sets each field
 * once, and getRoot returns the outer layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import eu.galdarex.bgrouplibrary.views.EditTextFont;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;
import androidx.viewbinding.ViewBinding;

public final class EditFormBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final SimpleProgressButton submitBtn;

  public final TabContainerBinding cartEntry;

  public final EditTextFont productContextEt;

  public final EditTextFont productHintEt;

  public final EditTextFont productTitleEt;

  /**
   * The three edit texts share one type and are taken in the order context, hint, title, so a swap
   * here still compiles.
   */
  public EditFormBinding(LinearLayout rootView, SimpleProgressButton submitBtn,
      EditTextFont productContextEt, EditTextFont productHintEt,
      EditTextFont productTitleEt, TabContainerBinding cartEntry) {
    this.rootView = rootView;
    this.submitBtn = submitBtn;
    this.productContextEt = productContextEt;
    this.productHintEt = productHintEt;
    this.productTitleEt = productTitleEt;
    this.cartEntry = cartEntry;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
