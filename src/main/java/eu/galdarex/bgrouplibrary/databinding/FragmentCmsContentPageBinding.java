/*
 * Binds the fragment_cms_content_page layout, a RelativeLayout that wraps one included content
 * page. bind finds that include by ID and builds a CmsContentPageBinding from it, so the page's
 * inner views are reached through cmsContentPage. The root is exposed both through getRoot() and
 * as recommandationPageRoot.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class FragmentCmsContentPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CmsContentPageBinding cmsContentPage;

  @NonNull
  public final RelativeLayout recommandationPageRoot;

  private FragmentCmsContentPageBinding(@NonNull RelativeLayout rootView,
      @NonNull CmsContentPageBinding cmsContentPage,
      @NonNull RelativeLayout recommandationPageRoot) {
    this.rootView = rootView;
    this.cmsContentPage = cmsContentPage;
    this.recommandationPageRoot = recommandationPageRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCmsContentPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCmsContentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root. If it were attached, bind
    // would receive parent, and its cast to RelativeLayout could fail.
    View root = inflater.inflate(R.layout.fragment_cms_content_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCmsContentPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.cmsContentPage;
      // cmsContentPage is the only ID looked up, so it is the only name the exception below can
      // report.
      View cmsContentPage = ViewBindings.findChildViewById(rootView, id);
      if (cmsContentPage == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested binding always starts from an existing view.
      CmsContentPageBinding binding_cmsContentPage = CmsContentPageBinding.bind(cmsContentPage);

      // Cast from rootView rather than looked up, so it cannot trigger the missing-view path. A
      // root of another type throws ClassCastException instead.
      RelativeLayout recommandationPageRoot = (RelativeLayout) rootView;

      return new FragmentCmsContentPageBinding((RelativeLayout) rootView, binding_cmsContentPage,
          recommandationPageRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
