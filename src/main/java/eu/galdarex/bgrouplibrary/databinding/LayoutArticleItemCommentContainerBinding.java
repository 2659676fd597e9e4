/*
 * Binds layout_article_item_comment_container: a RelativeLayout root with a comment input, an edit
 * button and an explanation text. inflate creates the tree from the layout resource and passes it
 * to bind, which resolves the three children by id and builds the binding only when all are found.
 * The root is exposed twice, as rootView and as fragmentCartCommentContainer, because bind assigns
 * the same cast root to both fields. A missing child raises a NullPointerException naming its id.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.CartCommentInput;

public final class LayoutArticleItemCommentContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CartCommentInput fragmentCartComment;

  /**
   * Holds the same object as rootView. bind takes it from the root by a cast, not from a child
   * lookup, so it cannot be missing.
   */
  @NonNull
  public final RelativeLayout fragmentCartCommentContainer;

  @NonNull
  public final AppCompatImageView fragmentCartCommentEditButton;

  @NonNull
  public final TextView fragmentCartCommentExplanation;

  private LayoutArticleItemCommentContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull CartCommentInput fragmentCartComment,
      @NonNull RelativeLayout fragmentCartCommentContainer,
      @NonNull AppCompatImageView fragmentCartCommentEditButton,
      @NonNull TextView fragmentCartCommentExplanation) {
    this.rootView = rootView;
    this.fragmentCartComment = fragmentCartComment;
    this.fragmentCartCommentContainer = fragmentCartCommentContainer;
    this.fragmentCartCommentEditButton = fragmentCartCommentEditButton;
    this.fragmentCartCommentExplanation = fragmentCartCommentExplanation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArticleItemCommentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArticleItemCommentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_article_item_comment_container, parent, false);
    // The parent only supplies layout params during inflation. Attaching happens here, and only
    // with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArticleItemCommentContainerBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.fragment_cart_comment;
      // Checked first, so if this input and the edit button are both missing, the message names
      // fragment_cart_comment.
      CartCommentInput fragmentCartComment = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartComment == null) {
        break missingId;
      }

      // The root view itself serves as fragmentCartCommentContainer.
      RelativeLayout fragmentCartCommentContainer = (RelativeLayout) rootView;

      // The container assignment just above involves no lookup; its only possible failure is a
      // ClassCastException for a root that is not a RelativeLayout. That makes this the second id
      // that can fail.
      id = R.id.fragment_cart_comment_edit_button;
      AppCompatImageView fragmentCartCommentEditButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartCommentEditButton == null) {
        break missingId;
      }

      id = R.id.fragment_cart_comment_explanation;
      TextView fragmentCartCommentExplanation = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartCommentExplanation == null) {
        break missingId;
      }

      // All three children have been found at this point, and both rootView and the container
      // argument refer to the same RelativeLayout.
      return new LayoutArticleItemCommentContainerBinding((RelativeLayout) rootView,
          fragmentCartComment, fragmentCartCommentContainer, fragmentCartCommentEditButton,
          fragmentCartCommentExplanation);
    }
    // Only reached through a break, so id is whichever of the three looked-up ids came back null
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
