/*
 * Binds a cut-corner thumbnail row with a thumbnail image and three font title texts, stored as
 * aboTitleId, epsTitleId and onlineTitleId. getRoot returns the cut-corner root.
 */
package app.binding;

import android.view.View;

import eu.galdarex.bgrouplibrary.views.CutCornerView;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;
import androidx.viewbinding.ViewBinding;

public final class ThumbnailRowBinding implements ViewBinding {
  public final CutCornerView rootView;

  public final TextViewFont aboTitleId;

  public final TextViewFont epsTitleId;

  public final ThumbnailView imgThumbnail;

  public final TextViewFont onlineTitleId;

  /**
   * The three titles share a type, so they must come in aboTitleId, epsTitleId, onlineTitleId
   * order, or each text binds to the wrong field.
   */
  public ThumbnailRowBinding(CutCornerView rootView,
      ThumbnailView imgThumbnail, TextViewFont aboTitleId,
      TextViewFont epsTitleId, TextViewFont onlineTitleId) {
    this.rootView = rootView;
    this.imgThumbnail = imgThumbnail;
    this.aboTitleId = aboTitleId;
    this.epsTitleId = epsTitleId;
    this.onlineTitleId = onlineTitleId;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
