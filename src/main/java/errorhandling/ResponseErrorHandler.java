package errorhandling;

import com.calvitro.mobile.lib.http.response.Response;

/**
 * A root fragment that handles the failed responses its child fragments post.
 */
public interface ResponseErrorHandler {

    void onResponseError(Response response);
}
