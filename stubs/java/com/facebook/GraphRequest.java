/*
 * Stand-in for Facebook's GraphRequest (com.facebook, not served by any registry): fetches an
 * object of the Graph API (https://graph.facebook.com/<path>?<parameters>&access_token=...)
 * on a background thread and hands it to the callback on the main thread.
 */
package com.facebook;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String path;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, String path, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.path = path;
        this.callback = callback;
    }

    /** A request for the signed-in user's profile. */
    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Returns nothing in this stub, unlike the SDK, whose executeAsync returns the
     * GraphRequestAsyncTask it starts.
     */
    public void executeAsync() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject object = null;
                FacebookException error = null;
                try {
                    Uri.Builder url = Uri.parse("https://graph.facebook.com/" + path).buildUpon();
                    for (String key : parameters.keySet()) {
                        url.appendQueryParameter(key, parameters.getString(key));
                    }
                    url.appendQueryParameter("access_token", accessToken.getToken());
                    HttpURLConnection connection = (HttpURLConnection) new URL(url.build().toString()).openConnection();
                    // An HTTP error status throws here and ends as a FacebookException with a null
                    // JSON object, while the SDK reads the error body into a FacebookRequestError
                    // on the response.
                    try (InputStream in = connection.getInputStream()) {
                        object = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    }
                } catch (Exception e) {
                    error = new FacebookException(e.toString());
                }
                final GraphResponse response = new GraphResponse(object, error);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCompleted(response.getJSONObject(), response);
                    }
                });
            }
        }).start();
    }
}
