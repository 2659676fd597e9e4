package errorhandling;

import responses.ResponseWrapper;

/**
 * A root fragment that handles the failed responses its child fragments post.
 */
public interface ResponseErrorHandler {

    void onResponseError(ResponseWrapper response);
}
