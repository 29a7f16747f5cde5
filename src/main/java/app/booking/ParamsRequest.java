/*
 * Carries a fixed map of form parameters along with the URL and handlers passed to BaseRequest,
 * and returns that same map whenever the request asks for its parameters.
 */
package app.booking;

import java.util.HashMap;
import java.util.Map;

import app.input.ActivityCallbacks;
import networktools.BaseRequest;

public final class ParamsRequest extends BaseRequest {

    public final HashMap<String, String> params;

    public ParamsRequest(String url, HashMap<String, String> params,
                  ResponseHandler responseHandler, ActivityCallbacks errorHandler) {
        super(url, responseHandler, errorHandler);
        this.params = params;
    }

    @Override
    public final Map<String, String> getParams() {
        return params;
    }
}
