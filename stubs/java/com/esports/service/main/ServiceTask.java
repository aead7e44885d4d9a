/*
 * Stand-in for the backend client's service calls (com.esports.service, not served by any
 * registry): an AsyncTask that posts a form to one service script and hands the reply to the
 * delegate. Replies are "OK|<message>..." on success, a plain error text otherwise.
 */
package com.esports.service.main;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public abstract class ServiceTask extends AsyncTask<Object, Void, String> {

    static final String SERVICE = "https://www.vendor.example/esports/service/";

    public AsyncResponse delegate;

    /** Posts the name/value pairs form-urlencoded to SERVICE + script; the reply, or "Error". */
    static String post(String script, Object... fields) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                Object value = fields[i + 1] == null ? "" : fields[i + 1];
                form.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                        .append(URLEncoder.encode(value.toString(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(SERVICE + script).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), "UTF-8").trim();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "Error";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        delegate.processFinish(result);
    }
}
