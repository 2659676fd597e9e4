package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.QuickArticleAddView;

/**
 * A view binding class for the layout {@code item_quick_add}.
 */
public final class ItemQuickAddBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final QuickArticleAddView quickAddView;

  private ItemQuickAddBinding(FrameLayout rootView, QuickArticleAddView quickAddView) {
    this.rootView = rootView;
    this.quickAddView = quickAddView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates an instance of {@link ItemQuickAddBinding}
   *   from the given {@link LayoutInflater}, without a parent.
   */
  public static ItemQuickAddBinding inflate(LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Inflates an instance of {@link ItemQuickAddBinding} from the given
   * <var>layoutInflater</var>, optionally attaching it to <var>parent</var> as
   * a {@code boolean} indicates.
   */
  public static ItemQuickAddBinding inflate(LayoutInflater layoutInflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets this root. Attaching then needs a non-null
    // parent.
    View view = layoutInflater.inflate(R.layout.item_quick_add, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the given {@code root} view to its view binding instance.
   *
   * @throws NullPointerException if the required view cannot be found in it.
   *
   * @return a new fully bound view binding instance.
   */
  public static ItemQuickAddBinding bind(View root) {
    // Only one view is required, so a missing view throws here directly instead of breaking out of
    // a labeled block.
    int id = R.id.quickAddView;
    QuickArticleAddView quickAddView = ViewBindings.findChildViewById(root, id);
    if (quickAddView == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException unless root is a FrameLayout.
    return new ItemQuickAddBinding((FrameLayout) root, quickAddView);
  }
}
