package app.api3;

import com.calvitro.mobile.lib.http.response.ResponseCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import eu.galdarex.bgrouplibrary.tools.ResponseType;
import lifecycle.FragmentLifecycleListener;

/**
 * The web-service client's single way out: every call of the client is sent through sendRequest.
 */
public interface ApiClient {

    boolean sendRequest(ResponseCallback callback, ResponseType responseType, boolean cache, String tag, String url, Map postData, HashMap extraParams, String method, List callbacks, FragmentLifecycleListener controller);
}
