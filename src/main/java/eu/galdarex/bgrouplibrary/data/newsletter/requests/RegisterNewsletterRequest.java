package eu.galdarex.bgrouplibrary.data.newsletter.requests;

import java.io.Serializable;
import java.util.List;

/**
 * A newsletter subscription as the form sends it (register and update alike): the recipient's
 * email, name, salutation, company and customer number, the titles of the chosen interests, and
 * whether the subscription was accepted.
 */
public class RegisterNewsletterRequest implements Serializable {

    private final String email;
    private final String firstname;
    private final String lastname;
    private final String salutation;
    private final String companyName;
    private final String customerNumber;
    private final List<String> interests;
    private final boolean newsletterAccepted;

    public RegisterNewsletterRequest(String email, String firstname, String lastname, String salutation, String companyName, String customerNumber, List<String> interests, boolean newsletterAccepted) {
        this.email = email;
        this.firstname = firstname;
        this.lastname = lastname;
        this.salutation = salutation;
        this.companyName = companyName;
        this.customerNumber = customerNumber;
        this.interests = interests;
        this.newsletterAccepted = newsletterAccepted;
    }
}
