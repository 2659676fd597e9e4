/*
 * Binds the fragment_cms_new_feature layout, whose ScrollView root contains an ImageViewProgress,
 * a RelativeLayout, and two AppCompatTextViews for the body text and the title. The inflate
 * overloads create the view tree and pass its root to bind. bind resolves the four children in a
 * fixed order and builds the instance only when all of them exist; otherwise it throws with the
 * name of the first one missing.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.ImageViewProgress;

public final class FragmentCmsNewFeatureBinding implements ViewBinding {
  /**
   * The root is a ScrollView. The RelativeLayout in newFeatureDetailRoot is a descendant found by
   * ID, so it is a different view from this one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageViewProgress image;

  @NonNull
  public final RelativeLayout newFeatureDetailRoot;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView title;

  private FragmentCmsNewFeatureBinding(@NonNull ScrollView rootView,
      @NonNull ImageViewProgress image, @NonNull RelativeLayout newFeatureDetailRoot,
      @NonNull AppCompatTextView text, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.newFeatureDetailRoot = newFeatureDetailRoot;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCmsNewFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCmsNewFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind always receives the ScrollView root; attaching to parent,
    // if requested, happens afterwards.
    View root = inflater.inflate(R.layout.fragment_cms_new_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCmsNewFeatureBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.image;
      // The order is image, new_feature_detail_root, text, title. If both image and title are
      // absent, the exception names image.
      ImageViewProgress image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Unlike the text fields, this ID uses underscores, so the error message for it reads
      // new_feature_detail_root.
      id = R.id.new_feature_detail_root;
      RelativeLayout newFeatureDetailRoot = ViewBindings.findChildViewById(rootView, id);
      if (newFeatureDetailRoot == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all four lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new FragmentCmsNewFeatureBinding((ScrollView) rootView, image, newFeatureDetailRoot,
          text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
