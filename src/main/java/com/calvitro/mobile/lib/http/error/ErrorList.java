package com.calvitro.mobile.lib.http.error;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The error body of a failed web-service call: {"errors": [{...}, ...]}.
 */
public class ErrorList implements Serializable {

    private List<Error> errors;

    public ErrorList() {
        this.errors = new ArrayList<>();
    }

    /**
     * The list stays modifiable, so callers can put an error of their own in front.
     */
    public ErrorList(Error... errors) {
        this.errors = new ArrayList<>(Arrays.asList(errors));
    }

    public List<Error> getErrors() {
        return errors;
    }

    public void setErrors(List<Error> errors) {
        this.errors = errors;
    }

    @Override
    public String toString() {
        return "ErrorList{errors=" + errors + "}";
    }
}
