package com.calvitro.mobile.lib.http.error;

import java.io.Serializable;
import java.util.List;

/**
 * An error body whose errors are plain texts: {"errors": ["...", ...]}.
 */
public class ErrorStringList implements Serializable {

    private List<String> errors;

    public List<String> getErrors() {
        return errors;
    }

    public void setErrors(List<String> errors) {
        this.errors = errors;
    }
}
