package com.calvitro.mobile.lib.commerce.utils;

import com.calvitro.mobile.lib.http.error.Error;
import com.calvitro.mobile.lib.http.error.ErrorList;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and extends the messages of an error list.
 */
public final class ErrorUtils {

    private ErrorUtils() {
    }

    /**
     * The first error's message, or null for a missing or empty list.
     */
    public static String getFirstErrorMessage(ErrorList errorList) {
        if (errorList == null || errorList.getErrors() == null || errorList.getErrors().isEmpty()) {
            return null;
        }
        Error first = errorList.getErrors().get(0);
        return first != null ? first.getMessage() : null;
    }

    /**
     * Puts an error with the message in front of the list's errors.
     */
    public static void addFirstErrorMessage(String message, ErrorList errorList) {
        if (errorList == null) {
            return;
        }
        List<Error> errors = errorList.getErrors() != null ? new ArrayList<>(errorList.getErrors()) : new ArrayList<>();
        errors.add(0, new Error(message));
        errorList.setErrors(errors);
    }
}
