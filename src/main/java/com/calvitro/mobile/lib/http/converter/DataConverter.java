package com.calvitro.mobile.lib.http.converter;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.calvitro.mobile.lib.http.error.Error;
import com.calvitro.mobile.lib.http.error.ErrorList;
import com.calvitro.mobile.lib.http.utils.ServerError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns the JSON texts of the web service into the app's data classes, with Gson.
 */
public class DataConverter {

    protected final Gson gson;

    public DataConverter() {
        this(new Gson());
    }

    public DataConverter(Gson gson) {
        this.gson = gson;
    }

    /**
     * String asks for the text itself. A blank text gives null; a body for Void gives a Void, as
     * Gson makes one on the device (callers take an answer with data as the call's success).
     */
    public <T> T fromJson(String json, Class<T> type) {
        if (type == String.class) {
            return type.cast(json);
        }
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        if (type == Void.class) {
            try {
                return com.google.gson.internal.UnsafeAllocator.INSTANCE.newInstance(type);
            } catch (Exception e) {
                return null;
            }
        }
        return gson.fromJson(json, type);
    }

    /**
     * What one request expects: the class of its data (T) and of its error body (Z), and
     * optionally a converter of its own (null means the caller's default).
     */
    public static class Helper<T, Z> {

        private final Class<T> dataClass;
        private final Class<Z> errorClass;
        private final DataConverter converter;

        private Helper(Class<T> dataClass, Class<Z> errorClass, DataConverter converter) {
            this.dataClass = dataClass;
            this.errorClass = errorClass;
            this.converter = converter;
        }

        public static <T, Z> Helper<T, Z> build(Class<T> dataClass, Class<Z> errorClass) {
            return new Helper<>(dataClass, errorClass, null);
        }

        public static <T, Z> Helper<T, Z> build(Class<T> dataClass, Class<Z> errorClass, DataConverter converter) {
            return new Helper<>(dataClass, errorClass, converter);
        }

        public Class<T> getDataClass() {
            return dataClass;
        }

        public Class<Z> getErrorClass() {
            return errorClass;
        }

        public T convertData(DataConverter defaultConverter, String body) {
            return (converter != null ? converter : defaultConverter).fromJson(body, dataClass);
        }

        /**
         * The error body the server sent, as Z. A failure with no usable body (no connection, a
         * timeout, an HTML page) gives an empty Z whose error list names the cause, typed with the
         * network error's class name (e.g. "NoConnectionError", "AuthFailureError").
         */
        public Z convertError(DataConverter defaultConverter, VolleyError error) {
            Z result = null;
            NetworkResponse networkResponse = error != null ? error.networkResponse : null;
            if (networkResponse != null && networkResponse.data != null && networkResponse.data.length > 0) {
                try {
                    String body = new String(networkResponse.data, StandardCharsets.UTF_8);
                    result = (converter != null ? converter : defaultConverter).fromJson(body, errorClass);
                } catch (JsonParseException | ClassCastException e) {
                    result = null;
                }
            }
            if (result == null) {
                try {
                    result = errorClass.getDeclaredConstructor().newInstance();
                } catch (Exception e) {
                    return null;
                }
            }
            Error cause = new Error(error != null ? error.getMessage() : null)
                    .setType(error != null ? error.getClass().getSimpleName() : "UnknownError");
            if (result instanceof ErrorList) {
                ErrorList errorList = (ErrorList) result;
                if (errorList.getErrors() == null || errorList.getErrors().isEmpty()) {
                    errorList.setErrors(listOf(cause));
                }
            } else if (result instanceof ServerError) {
                ServerError serverError = (ServerError) result;
                if (serverError.getError() == null && (serverError.getErrors() == null || serverError.getErrors().isEmpty())) {
                    serverError.setErrors(listOf(cause));
                }
            }
            return result;
        }

        private static List<Error> listOf(Error error) {
            List<Error> errors = new ArrayList<>();
            errors.add(error);
            return errors;
        }
    }
}
