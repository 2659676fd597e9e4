package eu.galdarex.bgrouplibrary.tools.images;

import android.widget.ImageView;

import java.util.Objects;

/**
 * What ImageLoader is to load: the url, a square size in pixels (-1: the target's own size), the
 * scale type (null: the view's own) and a placeholder drawable shown while loading (0 or -1: none).
 * Two requests are equal when url, size and scale type are.
 */
public class ImageRequest {
    public String url;
    public float size = -1;
    public ImageView.ScaleType scaleType;
    public int placeholder = 0;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageRequest)) {
            return false;
        }
        ImageRequest other = (ImageRequest) o;
        return Float.compare(size, other.size) == 0 && Objects.equals(url, other.url) && scaleType == other.scaleType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, size, scaleType);
    }
}
