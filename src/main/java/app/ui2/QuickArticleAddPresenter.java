/*
 * Takes the holder's secondary view as a QuickArticleAddView and sets its entry origin to QEN; the
 * cast throws if that view is of another type.
 */
package app.ui2;

import app.gift.ViewBindingHolder;
import eu.galdarex.bgrouplibrary.views.QuickArticleAddView;

public final class QuickArticleAddPresenter {
  public final QuickArticleAddView articleAddView;

  public QuickArticleAddPresenter(ViewBindingHolder viewHolder) {
    articleAddView = (QuickArticleAddView) viewHolder.secondary;
    articleAddView.setEntryOrigin("QEN");
  }

}
