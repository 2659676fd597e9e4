package eu.galdarex.bgrouplibrary.data.product;

import com.calvitro.mobile.lib.commerce.data.product.MediaData;

import java.util.List;

/**
 * A media entry made of several icons drawn together in one view.
 */
public class MultiIconImage extends MediaData {

    private List<String> iconURLs;

    public List<String> getIconURLs() {
        return iconURLs;
    }

    public void setIconURLs(List<String> iconURLs) {
        this.iconURLs = iconURLs;
    }
}
