package eu.galdarex.bgrouplibrary.data.newsletter.responses;

import java.io.Serializable;
import java.util.List;

/**
 * The newsletter subscription of the logged-in user: the recipient's data and chosen interests,
 * and whether a subscription was found (else the data are the user's own, to fill the form).
 */
public class NewsletterRecipientResponse implements Serializable {

    private String email;
    private String gender;
    private String firstname;
    private String lastname;
    private String companyName;
    private String customerNumber;
    private List<String> interests;
    private boolean recipientFound;

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public List<String> getInterests() {
        return interests;
    }

    public boolean getRecipientFound() {
        return recipientFound;
    }
}
