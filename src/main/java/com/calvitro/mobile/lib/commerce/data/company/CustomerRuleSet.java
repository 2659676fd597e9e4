package com.calvitro.mobile.lib.commerce.data.company;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * The sales company's rules for the registration form: for each field whether it is shown,
 * required or left out, and which optional parts of the form are offered.
 */
public class CustomerRuleSet implements Serializable {

    /**
     * How a form field is offered.
     */
    public enum Visibility {
        VISIBLE,
        MANDATORY,
        GONE;

        /**
         * Reads the server's value in any letter case; a missing or unknown value shows the field.
         */
        public static Visibility parse(String value) {
            if (value != null) {
                for (Visibility visibility : values()) {
                    if (visibility.name().equalsIgnoreCase(value.trim())) {
                        return visibility;
                    }
                }
            }
            return VISIBLE;
        }
    }

    private Visibility gender = Visibility.VISIBLE;
    private Visibility phone = Visibility.VISIBLE;
    private Visibility companyName = Visibility.VISIBLE;
    private Visibility street = Visibility.VISIBLE;
    private Visibility postalCode = Visibility.VISIBLE;
    private Visibility town = Visibility.VISIBLE;
    private Visibility vatIdInRegistration = Visibility.VISIBLE;
    private Visibility additionalVatIdInRegistration = Visibility.VISIBLE;
    private Visibility tacStatement = Visibility.VISIBLE;
    private Visibility traderStatement = Visibility.VISIBLE;
    private Visibility privacyStatement = Visibility.VISIBLE;
    private boolean additionalRegistrationOptions;
    private boolean alreadyCustomerOption;
    private boolean dqsCheckOnRegistration;
    private boolean faxVisible = true;
    private boolean useCompanyLocation = true;

    public Visibility getGender() {
        return gender;
    }

    public Visibility getPhone() {
        return phone;
    }

    public Visibility getCompanyName() {
        return companyName;
    }

    public Visibility getStreet() {
        return street;
    }

    public Visibility getPostalCode() {
        return postalCode;
    }

    public Visibility getTown() {
        return town;
    }

    public Visibility getVatIdInRegistration() {
        return vatIdInRegistration;
    }

    public Visibility getAdditionalVatIdInRegistration() {
        return additionalVatIdInRegistration;
    }

    public Visibility getIsTacStatement() {
        return tacStatement;
    }

    public Visibility isTraderStatement() {
        return traderStatement;
    }

    public Visibility isPrivacyStatement() {
        return privacyStatement;
    }

    public boolean isAdditionalRegistrationOptions() {
        return additionalRegistrationOptions;
    }

    public boolean isAlreadyCustomerOption() {
        return alreadyCustomerOption;
    }

    public boolean isDqsCheckOnRegistration() {
        return dqsCheckOnRegistration;
    }

    public boolean isFaxVisible() {
        return faxVisible;
    }

    public boolean isUseCompanyLocation() {
        return useCompanyLocation;
    }

    /**
     * Reads a rule set whose visibilities come in any letter case (e.g. "mandatory"). Fields
     * missing from the JSON keep their initial values.
     */
    public static class Deserializer implements JsonDeserializer<CustomerRuleSet> {

        @Override
        public CustomerRuleSet deserialize(JsonElement element, Type type,
                JsonDeserializationContext context) throws JsonParseException {
            // A fresh Gson, so this deserializer is not entered again for the same type.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Visibility.class,
                            (JsonDeserializer<Visibility>) (json, t, c) ->
                                    Visibility.parse(json.isJsonNull() ? null : json.getAsString()))
                    .create();
            return gson.fromJson(element, CustomerRuleSet.class);
        }
    }
}
