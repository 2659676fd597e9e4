/*
 * Binds the quick article add layout, a FrameLayout root containing one required
 * QuickArticleAddView found by the id quickAddView. Both inflate overloads inflate the layout
 * detached, optionally add it to the given parent, and hand the root to bind. bind either returns
 * a binding holding the root and that view, or throws a NullPointerException naming the missing
 * id.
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
import eu.galdarex.bgrouplibrary.views.QuickArticleAddView;

public final class FragmentQuickArticleAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QuickArticleAddView quickAddView;

  private FragmentQuickArticleAddBinding(@NonNull FrameLayout rootView,
      @NonNull QuickArticleAddView quickAddView) {
    this.rootView = rootView;
    this.quickAddView = quickAddView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickArticleAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickArticleAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the FrameLayout root comes back, not parent. parent is still
    // passed so that it supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_quick_article_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickArticleAddBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // With a single lookup, the labelled block has just two exits: a break when quickAddView is
    // absent, otherwise a return.
    missingId: {
      id = R.id.quickAddView;
      QuickArticleAddView quickAddView = ViewBindings.findChildViewById(rootView, id);
      if (quickAddView == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after the child is found, so a missing child is reported
      // before a wrong root type would be.
      return new FragmentQuickArticleAddBinding((FrameLayout) rootView, quickAddView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
