package com.calvitro.mobile.lib.http.error;

import java.io.Serializable;

/**
 * One entry of the error list the web service sends back, e.g.
 * {"type": "ValidationError", "message": "...", "reason": "...", "subject": "...", "subjectType": "..."}.
 */
public class Error implements Serializable {

    private String type;
    private String message;
    private String reason;
    private String subject;
    private String subjectType;

    public Error() {
    }

    public Error(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public Error setType(String type) {
        this.type = type;
        return this;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns this error, so a new one can be built and added in one expression.
     */
    public Error setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getReason() {
        return reason;
    }

    public String getSubject() {
        return subject;
    }

    public String getSubjectType() {
        return subjectType;
    }

    @Override
    public String toString() {
        return "Error{type=" + type + ", message=" + message + ", reason=" + reason + ", subject=" + subject + "}";
    }
}
