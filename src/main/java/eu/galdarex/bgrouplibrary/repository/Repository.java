/*
 * Base for repositories: it holds a LocalBroadcastManager for firing action intents, builds
 * Retrofit service interfaces, and runs a Retrofit call synchronously, folding the HTTP response
 * or the thrown exception into a Result. A Result pairs a Status (success, from-cache and ongoing
 * flags plus an optional Error) with the response data, and offers ifSuccess and ifFailure to
 * branch on it. An Error is identified by its class and numeric code, and its subclasses fix the
 * codes for no connection, empty response, backend error list and not logged in.
 */
package eu.galdarex.bgrouplibrary.repository;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.calvitro.mobile.lib.http.error.ErrorList;

import eu.galdarex.bgrouplibrary.network.retrofit.RetrofitConfiguration;
import app.ui.common.ApiClient;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public abstract class Repository {
    /**
     * Shared error values; equality checks only class and code, so a received Error(0, any text)
     * equals ERROR_UNKOWN.
     */
    public static final Error ERROR_UNKOWN = new Error(0, "Unknown error");
    public static final Error ERROR_RISK_ASSESSMENT = new Error(1980, "Riskassessment error");
    

    private final LocalBroadcastManager mBroadcastManager;

    protected Repository(Context context) {
        mBroadcastManager = LocalBroadcastManager.getInstance(context);

    }

    /**
     * Sends an Intent carrying only the action, which reaches receivers registered with the same
     * LocalBroadcastManager inside this app.
     */
    protected void fireBroadcast(String action) {
        mBroadcastManager.sendBroadcast(new Intent(action));
    }

    @SuppressWarnings("WeakerAccess")
    protected <T> T create(final Class<T> service) {
        // Uses the app-wide Retrofit configuration; createWith is the variant for a Retrofit
        // instance the caller supplies.
        Retrofit retrofit = RetrofitConfiguration.INSTANCE.get(ApiClient.instance);
        return retrofit.create(service);
    }

    @SuppressWarnings("WeakerAccess")
    protected <T> T createWith(Retrofit retrofit, final Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Blocks the calling thread because call.execute runs the request synchronously, so it must
     * not run on the main thread. It never throws: every outcome ends as a Result, with data
     * present only on a 2xx response.
     */
    @SuppressWarnings("unchecked")
    protected <T> Result<T> execute(Call<T> call) {
        Result<T> result;
        try {
            Response<T> response = call.execute();
            Status status;
            T data = null;
            if (response.isSuccessful()) {
                // A 2xx with an empty body still counts as success with null data, so
                // Result.ifSuccess will not fire for it.
                status = Status.createSuccess(false);
                data = response.body();
            } else {
                Error error = null;
                // An error body is parsed as a JSON ErrorList and its first error message is used;
                // with no readable body or no errors, the HTTP code and reason phrase are used instead.
                okhttp3.ResponseBody errorBody = response.errorBody();
                if(errorBody != null) {
                    Gson gson = new Gson();
                    ErrorList list = null;
                    try {
                        list = gson.fromJson(errorBody.string(), ErrorList.class);
                    } catch (IOException | com.google.gson.JsonParseException ignored) {
                        list = null;
                    }
                    if(list != null && list.getErrors() != null && !list.getErrors().isEmpty()) {
                        error = new Error(response.code(),
                                ((com.calvitro.mobile.lib.http.error.Error) list.getErrors().get(0)).getMessage());
                    } else {
                        // Reached when the body is not valid JSON or holds no errors; for example
                        // a 404 with an HTML body gives Error(404, the reason phrase).
                        error = new Error(response.code(), response.message());
                    }
                } else {
                    error = new Error(response.code(), response.message());
                }

                status = Status.createError(error);

            }
            result = new Result<>(status, data);
        } catch (Exception e) {
            // An IOException from execute, such as no connection or a timeout, becomes
            // NoInternetError with code 1000; any other exception becomes code 1004 carrying its
            // message.
            if(e instanceof IOException) {
                result = new Result<>(Status.createError(new NoInternetError()), null);
            } else {
                result = new Result<>(Status.createError(new Error(1004, e.getMessage())), null);
            }
        }
        return result;
    }



    /**
     * Callback form for asynchronous repository methods, receiving the same status and data pair
     * that a Result holds.
     */
    public interface Callback<T> {
        void onFinished(Status status, T data);
    }

    public static class Result<T> {
        private final Status status;
        private final T data;

        public Result(Status status, T data) {
            this.status = status;
            this.data = data;
        }

        public Status getStatus() {
            return status;
        }

        public T getData() {
            return data;
        }

        /**
         * Hands the data to the action when this result is a success that carries data.
         */
        public void ifSuccess(java.util.function.Consumer<T> action) {
            // A null status counts as neither success nor failure, so both ifSuccess and ifFailure
            // do nothing for it.
            if (status != null && status.isSuccess() && data != null) {
                action.accept(data);
            }
        }

        /**
         * Hands the error (which may be null) to the action when this result is a failure.
         */
        public void ifFailure(java.util.function.Consumer<Error> action) {
            if (status != null && !status.isSuccess()) {
                action.accept(status.getError());
            }
        }
    }

    public static class Status {
        private final boolean fromCache;
        private final boolean success;
        private final boolean ongoing;
        private final Error error;

        private Status(boolean fromCache, boolean success, boolean ongoing, Error error) {
            this.fromCache = fromCache;
            this.success = success;
            this.ongoing = ongoing;
            this.error = error;
        }

        public boolean isFromCache() {
            return fromCache;
        }

        public boolean isSuccess() {
            return success;
        }

        public boolean isOngoing() {
            return ongoing;
        }

        public Error getError() {
            return error;
        }

        public static Status createSuccess(boolean fromCache) {
            return new Status(fromCache, true, false, null);
        }

        public static Status createSuccess(boolean fromCache, boolean ongoing) {
            return new Status(fromCache, true, ongoing, null);
        }

        /**
         * Errors always have fromCache and ongoing false; only the two-argument createSuccess can
         * set ongoing. The error may be null, which SharedCartRepository passes when nothing
         * resolved.
         */
        public static Status createError(Error error) {
            return new Status(false, false, false, error);
        }
    }

    public static class Error {
        private final int code;
        private final String message;

        public Error(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public static Error create(int code, String message) {
            return new Error(code, message);
        }

        /**
         * Two errors are equal when their runtime classes and codes match; the message is ignored,
         * and hashCode returns the code to stay consistent. A NoInternetError is not equal to new
         * Error(1000, ...) because the classes differ.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;
            Error error = (Error) o;
            return code == error.code;
        }

        @Override
        public int hashCode() {
            return code;
        }
    }


    /**
     * Codes 1000 to 1004 are set here and in execute for client-side failures, while server
     * failures carry the HTTP status code.
     */
    public static class NoInternetError extends Error {
        public NoInternetError() {
            super(1000, "No internet connection");
        }
    }

    public static class EmptyResponseError extends Error {
        public EmptyResponseError() {
            super(1001, "empty response");
        }
    }

    public static class ErrorListError extends Error {
        /**
         * Keeps the whole backend error list, while the message stays the fixed generic text.
         */
        private final ErrorList mList;

        public ErrorListError(ErrorList list) {
            super(1002, "generic backend error");
            this.mList = list;
        }

        public ErrorList getList() {
            return mList;
        }
    }

    public static class NotLoggedInError extends Error {

        public NotLoggedInError() {
            super(1003, "not logged in");
        }
    }

}
