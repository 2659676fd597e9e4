/*
 * Binds a relative layout that holds a header, a frame container and an expandable list. An
 * instance comes from the constructor or from bind, which finds each child by id under a given
 * root and fails on the first one missing. getRoot returns the relative layout.
 */
package app.binding;


import eu.galdarex.bgrouplibrary.R;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import app.ui.util.BaseDecoder;

public final class ExpandableListBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final FrameLayout container;

  public final RelativeLayout header;

  public final ExpandableListView list;

  public ExpandableListBinding(RelativeLayout rootView,
      RelativeLayout header, FrameLayout container,
      ExpandableListView list) {
    this.rootView = rootView;
    this.header = header;
    this.container = container;
    this.list = list;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ExpandableListBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so that after a break id names exactly the view that
      // was not found. The checks run header, then content_view, then list.
      id = R.id.header;
      RelativeLayout header = BaseDecoder.findDescendantView(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.content_view;
      FrameLayout contentView = BaseDecoder.findDescendantView(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.list;
      ExpandableListView list = BaseDecoder.findDescendantView(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The view found under content_view becomes the container field. rootView must itself be a
      // RelativeLayout, or this cast throws.
      return new ExpandableListBinding((RelativeLayout) rootView, header, contentView, list);
    }
    // Reached only after a break. getResourceName turns the int id into its full
    // package:type/entry name, so a missing list gives a message ending in id/list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
