/*
 * Binds a CMS content page whose RelativeLayout root contains a campaigns frame, a content layout,
 * a RecyclerView list, a retry page layout and a failure text. bind resolves the five views in
 * field order and either returns a complete binding or throws a NullPointerException naming the
 * first id it could not find. The class only holds references; it sets no visibility, text or
 * adapter.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class CmsContentPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout campaigns;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final AppCompatTextView failureText;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ConstraintLayout retryPage;

  private CmsContentPageBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout campaigns,
      @NonNull RelativeLayout content, @NonNull AppCompatTextView failureText,
      @NonNull RecyclerView listView, @NonNull ConstraintLayout retryPage) {
    this.rootView = rootView;
    this.campaigns = campaigns;
    this.content = content;
    this.failureText = failureText;
    this.listView = listView;
    this.retryPage = retryPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsContentPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsContentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching; attachment is done explicitly
    // below and requires parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cms_content_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsContentPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.campaigns;
      FrameLayout campaigns = ViewBindings.findChildViewById(rootView, id);
      if (campaigns == null) {
        break missingId;
      }

      // Only the root's descendants are searched, so the root RelativeLayout cannot satisfy the
      // content id even though both are RelativeLayouts.
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.failureText;
      AppCompatTextView failureText = ViewBindings.findChildViewById(rootView, id);
      if (failureText == null) {
        break missingId;
      }

      id = R.id.listView;
      // The lookup result is cast to RecyclerView here; a view of another type under this id
      // throws ClassCastException.
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.retryPage;
      ConstraintLayout retryPage = ViewBindings.findChildViewById(rootView, id);
      if (retryPage == null) {
        break missingId;
      }

      // The cast requires the page root to be a RelativeLayout.
      return new CmsContentPageBinding((RelativeLayout) rootView, campaigns, content, failureText,
          listView, retryPage);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly the
    // first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
