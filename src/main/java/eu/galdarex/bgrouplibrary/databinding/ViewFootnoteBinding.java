/*
 * Binds two TextViews from view_footnote by inflating the layout directly into a required parent
 * and then binding that parent, so the returned root is the caller's container. bind can also be
 * used on any view that already holds both IDs, and throws an exception naming the first one that
 * is absent.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class ViewFootnoteBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvText;

  private ViewFootnoteBinding(@NonNull View rootView, @NonNull TextView tvSymbol,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvSymbol = tvSymbol;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFootnoteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, with "parent" as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The inflater attaches the layout's views to parent itself, which is why parent, and not the
    // result of inflate, is passed to bind.
    inflater.inflate(R.layout.view_footnote, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFootnoteBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.tvSymbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ViewFootnoteBinding(rootView, tvSymbol, tvText);
    }
    // tvSymbol is checked before tvText, so when both are missing the message names tvSymbol.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
