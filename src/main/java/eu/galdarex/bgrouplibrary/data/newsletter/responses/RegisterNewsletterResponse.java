package eu.galdarex.bgrouplibrary.data.newsletter.responses;

import java.io.Serializable;

/**
 * The answer to a newsletter registration or update. The form reads only whether the call
 * succeeded, so none of its fields are kept.
 */
public class RegisterNewsletterResponse implements Serializable {
}
