package eu.galdarex.bgrouplibrary.data.product.data;

import java.io.Serializable;

/**
 * A set an article is sold in together with others: the set's name, preview image and the\ncode of the set article.
 */
public class RelatedSet implements Serializable {

    private String setName;

    private String previewImage;

    private String target;

    public String getSetName() {
        return setName;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public String getTarget() {
        return target;
    }
}
