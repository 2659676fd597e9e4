package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import app.layout.ContentLayoutBinding;

/**
 * Binding of fragment_cms_content_page as CmsContentPageFragment looks it up: the root, the
 * included content area (cmsContent) and the background image. It does no lookup itself.
 */
public final class RelatedSetItem implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ContentLayoutBinding content;

    @NonNull
    public final AppCompatImageView background;

    public RelatedSetItem(@NonNull RelativeLayout rootView, @NonNull ContentLayoutBinding content,
            @NonNull AppCompatImageView background) {
        this.rootView = rootView;
        this.content = content;
        this.background = background;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
