/*
 * RecyclerView holder for the quick article add row; quickAddView is null until it is assigned
 * after construction.
 */
package adapter.order.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import eu.galdarex.bgrouplibrary.views.QuickArticleAddView;

public final class QuickArticleAddHolder extends ViewHolder {
  public QuickArticleAddView quickAddView;

  public QuickArticleAddHolder(View itemView) {
    super(itemView);
  }
}
