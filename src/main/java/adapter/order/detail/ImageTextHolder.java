/*
 * RecyclerView holder for an image-and-text row that resolves its child views when it is built and
 * fails at once if the layout lacks any of them. It looks up the image, then the localizable
 * title, then the text view, and it keeps the image, the text view and the root in a TaggedHolder.
 * Because id always names the lookup in progress, a missing view is reported by its resource name.
 * The root must be a ConstraintLayout, or the cast throws ClassCastException.
 */
package adapter.order.detail;

import app.binding.TaggedHolder;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

public final class ImageTextHolder extends ViewHolder {
  public final TaggedHolder binding;

  public ImageTextHolder(View itemView) {
    super(itemView);
    // id is moved forward before each lookup; for example, if the image is found but tvTitle is
    // not, id is R.id.tvTitle when the exception is thrown.
    int id = R.id.iv_image_text;
    AppCompatImageView imageView = ViewBindings.findChildViewById(itemView, R.id.iv_image_text);
    if (imageView != null) {
      id = R.id.tvTitle;
      TextViewLocalizable textViewLocalizable = ViewBindings.findChildViewById(itemView, R.id.tvTitle);
      // The title view is only checked for presence here and is not passed to the TaggedHolder.
      if (textViewLocalizable != null) {
        id = R.id.tv_image_text;
        TextView textView = ViewBindings.findChildViewById(itemView, R.id.tv_image_text);
        if (textView != null) {
          binding = new TaggedHolder((ConstraintLayout) itemView, imageView, textView, 0);
          return;
        }
      }
    }

    // The exception text is built from the resource name of the first missing id, for example the
    // name of R.id.tv_image_text when only the text view is absent.
    String resourceName = itemView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
