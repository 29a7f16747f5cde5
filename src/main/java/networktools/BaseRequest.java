/*
 * The constructor pins the Volley method to POST. Callers supply only the URL, the success
 * listener and the error listener.
 */
package networktools;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * A string request whose getParams() are sent as the form body, so it always goes out as a POST.
 */
public class BaseRequest extends StringRequest {

    public BaseRequest(String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
    }
}
