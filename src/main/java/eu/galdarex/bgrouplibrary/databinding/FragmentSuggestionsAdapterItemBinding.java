/*
 * Binds an item layout whose root LinearLayout holds a TextView and a ThumbnailView, both looked
 * up by id. The inflate overloads inflate the layout and pass its root to bind. bind finds each
 * required child in turn and builds the binding only when both are present; otherwise it throws
 * with the resource name of the first id it could not find.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

public final class FragmentSuggestionsAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentProductSearchResultsContent;

  @NonNull
  public final ThumbnailView imageViewProgress;

  /**
   * Private, so instances come only from bind, which has already checked that every field is
   * non-null.
   */
  private FragmentSuggestionsAdapterItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentProductSearchResultsContent,
      @NonNull ThumbnailView imageViewProgress) {
    this.rootView = rootView;
    this.fragmentProductSearchResultsContent = fragmentProductSearchResultsContent;
    this.imageViewProgress = imageViewProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuggestionsAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuggestionsAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while the false flag
    // leaves attaching to the next lines; if attachToParent is true and parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_suggestions_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestionsAdapterItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Any break skips the return and falls through to the exception below, with id still holding
    // the lookup that failed. For example, if the text view is found but image_view_progress is
    // not, the message names image_view_progress.
    missingId: {
      id = R.id.fragment_product_search_results_content;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view has the id.
      TextView fragmentProductSearchResultsContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductSearchResultsContent == null) {
        break missingId;
      }

      id = R.id.image_view_progress;
      ThumbnailView imageViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when both
      // children were found.
      return new FragmentSuggestionsAdapterItemBinding((LinearLayout) rootView,
          fragmentProductSearchResultsContent, imageViewProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
