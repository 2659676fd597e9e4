package com.calvitro.mobile.lib.http.utils;

import com.calvitro.mobile.lib.http.error.Error;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The error body of the token endpoint: {"error": "invalid_grant", "error_description": "..."}.
 * A failure without such a body (no connection) leaves the message blank and lists the cause in
 * errors.
 */
public class ServerError extends Error {

    @SerializedName("error")
    private String error;

    @SerializedName("error_description")
    private String errorDescription;

    @SerializedName("errors")
    private List<Error> errors;

    public String getError() {
        return error;
    }

    /**
     * The message of the body, else the error description.
     */
    @Override
    public String getMessage() {
        String message = super.getMessage();
        return message != null && !message.trim().isEmpty() ? message : errorDescription;
    }

    public List<Error> getErrors() {
        return errors;
    }

    public void setErrors(List<Error> errors) {
        this.errors = errors;
    }
}
