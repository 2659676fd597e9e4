/*
 * Binds the view_quick_article_add layout, whose root is a LinearLayout holding an
 * AppCompatMultiAutoCompleteTextView and a SimpleProgressButton. The one-argument inflate
 * delegates with no parent and no attaching. The three-argument form inflates detached and adds
 * the root to parent only on request. In both cases bind fetches the two children and wraps them.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;

public final class ViewQuickArticleAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatMultiAutoCompleteTextView autocompleteEditText;

  @NonNull
  public final SimpleProgressButton btnAdd;

  private ViewQuickArticleAddBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatMultiAutoCompleteTextView autocompleteEditText,
      @NonNull SimpleProgressButton btnAdd) {
    this.rootView = rootView;
    this.autocompleteEditText = autocompleteEditText;
    this.btnAdd = btnAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuickArticleAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, and
    // attachToParent false keeps addView from running on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuickArticleAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_quick_article_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuickArticleAddBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // autocompleteEditText is looked up first, so when both children are absent the exception
    // names autocompleteEditText, not btnAdd.
    missingId: {
      id = R.id.autocompleteEditText;
      AppCompatMultiAutoCompleteTextView autocompleteEditText = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteEditText == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      SimpleProgressButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; otherwise this cast throws ClassCastException even
      // though both lookups succeeded.
      return new ViewQuickArticleAddBinding((LinearLayout) rootView, autocompleteEditText, btnAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
