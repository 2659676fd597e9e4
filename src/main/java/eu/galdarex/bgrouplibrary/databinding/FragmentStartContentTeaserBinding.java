/*
 * Binds the start content teaser layout, whose LinearLayout root holds seven views. These are an
 * image, a markdown text view, a plain text view and its wrapper, a title, and a WebView inside
 * its own wrapper. Either inflate overload inflates the layout and passes the root to bind. bind
 * looks up the views in the order the fields are declared and stops at the first one it cannot
 * find, throwing a NullPointerException with that view's resource name. Every field is final and
 * non-null once construction succeeds.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class FragmentStartContentTeaserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView markdownText;

  @NonNull
  public final TextView text;

  @NonNull
  public final RelativeLayout textWrapper;

  @NonNull
  public final TextView title;

  /**
   * Holds the WebView itself; videoWebViewWrapper is bound separately so that callers can show or
   * hide the container apart from the view.
   */
  @NonNull
  public final WebView videoWebView;

  @NonNull
  public final RelativeLayout videoWebViewWrapper;

  /**
   * The parameter order matches the call in bind. text and title are both TextView, so swapping
   * them would compile and quietly bind each field to the other view.
   */
  private FragmentStartContentTeaserBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView markdownText,
      @NonNull TextView text, @NonNull RelativeLayout textWrapper, @NonNull TextView title,
      @NonNull WebView videoWebView, @NonNull RelativeLayout videoWebViewWrapper) {
    this.rootView = rootView;
    this.image = image;
    this.markdownText = markdownText;
    this.text = text;
    this.textWrapper = textWrapper;
    this.title = title;
    this.videoWebView = videoWebView;
    this.videoWebViewWrapper = videoWebViewWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartContentTeaserBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view tree with no container. The caller must attach it, and the root's layout_
    // attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartContentTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params during inflation, and attaching is handled
    // by the branch below. That branch calls addView on the parent, so it needs the parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_start_content_teaser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartContentTeaserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the seven lookups can exit early. A missing videoWebView, for example, leaves id at
    // that view's resource id after the six earlier lookups succeeded, and videoWebViewWrapper is
    // not searched.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // A view found under this id that is not an AppCompatTextView fails the assignment with a
      // ClassCastException, not with the missing-view exception.
      id = R.id.markdownText;
      AppCompatTextView markdownText = ViewBindings.findChildViewById(rootView, id);
      if (markdownText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textWrapper;
      RelativeLayout textWrapper = ViewBindings.findChildViewById(rootView, id);
      if (textWrapper == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.videoWebView;
      WebView videoWebView = ViewBindings.findChildViewById(rootView, id);
      if (videoWebView == null) {
        break missingId;
      }

      id = R.id.videoWebViewWrapper;
      RelativeLayout videoWebViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (videoWebViewWrapper == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The cast throws if the root is not a
      // LinearLayout.
      return new FragmentStartContentTeaserBinding((LinearLayout) rootView, image, markdownText,
          text, textWrapper, title, videoWebView, videoWebViewWrapper);
    }
    // Maps the id of the failed lookup to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
