/*
 * Describes one image load: URL, thumbnail size, scale type and rotation. Instances come only from
 * Builder. equals and hashCode compare all four fields, and ImageLoadManager uses them to skip a
 * load a target already shows.
 */
package eu.galdarex.bgrouplibrary.tools.images;

import android.widget.ImageView;

public class ImageLoadRequest {

    /**
     * Each setter writes into the single instance built in the constructor. create returns that
     * same object, so later setter calls on the builder still change it.
     */
    public static class Builder {

        private final ImageLoadRequest request;

        public Builder() {
            request = new ImageLoadRequest();
        }

        public Builder url(final String url) {
            request.url = url;
            return this;
        }

        public Builder thumbnail(final int size) {
            request.thumbnailSize = size;
            return this;
        }

        public Builder scaleType(final ImageView.ScaleType type) {
            request.scaleType = type;
            return this;
        }

        public Builder rotation(final float rotation) {
            request.rotation = rotation;
            return this;
        }

        public ImageLoadRequest create() {
            return request;
        }

    }

    private ImageLoadRequest() {
        //Use builder
    }

    private String url;
    /**
     * -1 means no thumbnail; ImageLoader only applies sizes above 0.
     */
    private int thumbnailSize = -1;
    private ImageView.ScaleType scaleType;
    private float rotation;

    public String getUrl() {
        return url;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public int getThumbnailSize() {
        return thumbnailSize;
    }

    public float getRotation() {
        return rotation;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final ImageLoadRequest that = (ImageLoadRequest) o;

        if (thumbnailSize != that.thumbnailSize) return false;
        if (Float.compare(that.rotation, rotation) != 0) return false;
        // Two null URLs count as equal.
        if (url != null ? !url.equals(that.url) : that.url != null) return false;
        return scaleType == that.scaleType;

    }

    @Override
    public int hashCode() {
        int result = url != null ? url.hashCode() : 0;
        result = 31 * result + thumbnailSize;
        result = 31 * result + (scaleType != null ? scaleType.hashCode() : 0);
        // Rotation 0 contributes 0 instead of its bit pattern; since -0.0f != +0.0f is false,
        // -0.0f contributes 0 too.
        result = 31 * result + (rotation != +0.0f ? Float.floatToIntBits(rotation) : 0);
        return result;
    }
}
