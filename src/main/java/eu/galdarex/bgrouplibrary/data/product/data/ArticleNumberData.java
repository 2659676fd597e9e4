package eu.galdarex.bgrouplibrary.data.product.data;

import java.io.Serializable;

/**
 * The article number of an article, as id and as shown.
 */
public class ArticleNumberData implements Serializable {

    private String id;

    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
