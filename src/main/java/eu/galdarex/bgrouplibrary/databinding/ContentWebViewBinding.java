/*
 * Binds the content_web_view layout: a ConstraintLayout root holding a CustomProgressBar and a
 * WebView. bind resolves progress_web before webview and returns a binding only when both exist;
 * otherwise it throws with the first missing id's resource name. The class configures neither
 * view, so loading pages and showing progress are left to callers.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.CustomProgressBar;

public final class ContentWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Backed by the layout id progress_web; the field name is its camelCase form.
   */
  @NonNull
  public final CustomProgressBar progressWeb;

  @NonNull
  public final WebView webview;

  private ContentWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomProgressBar progressWeb, @NonNull WebView webview) {
    this.rootView = rootView;
    this.progressWeb = progressWeb;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; attachment happens in the branch
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.content_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.progress_web;
      CustomProgressBar progressWeb = ViewBindings.findChildViewById(rootView, id);
      if (progressWeb == null) {
        break missingId;
      }

      id = R.id.webview;
      // Reaching this lookup means progress_web was found, so a missing webview alone puts webview
      // in the error message.
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ContentWebViewBinding((ConstraintLayout) rootView, progressWeb, webview);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
