package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/** A GET request to the app's server that hands the answer's text to its listener. */
public class HistoryRequest extends StringRequest {

    @SuppressWarnings("unchecked")
    public HistoryRequest(String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, listener, errorListener);
    }
}
