package eu.galdarex.bgrouplibrary.data.product;

import java.io.Serializable;

/**
 * The energy label data sheet of an article: where the sheet is downloaded from.
 */
public class EnergyLabelData implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
