package eu.galdarex.bgrouplibrary.data.newsletter.responses;

import java.io.Serializable;
import java.util.List;

/**
 * The interests a newsletter recipient can choose from, by title.
 */
public class NewsletterInterestResponse implements Serializable {

    private List<String> interests;

    public List<String> getInterests() {
        return interests;
    }
}
