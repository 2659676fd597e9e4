/*
 * Holds a cut-corner card root and one image view stored as youTubeView. The constructor sets
 * both, and getRoot returns the card.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import eu.galdarex.bgrouplibrary.views.CutCornerView;
import androidx.viewbinding.ViewBinding;

public final class ImageCardBinding implements ViewBinding {
  public final CutCornerView rootView;

  public final AppCompatImageView youTubeView;

  public ImageCardBinding(CutCornerView rootView,
      AppCompatImageView youTubeView) {
    this.rootView = rootView;
    this.youTubeView = youTubeView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
