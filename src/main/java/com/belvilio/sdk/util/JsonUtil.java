/*
 * Sends one blocking HTTP POST per call to execute, on the calling thread, so Android's main
 * thread can't call it. The request's parameters become a UTF-8 form body, and the text of a 200
 * reply is returned for ServerResponse to parse. Every failure returns "", which fails JSON
 * parsing there and reads as NULL_ERR.
 */
package com.belvilio.sdk.util;

import com.belvilio.sdk.model.request.Request;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends requests to the server.
 */
public class JsonUtil {

    private static final String TAG = JsonUtil.class.getSimpleName();

    /**
     * POSTs the request's form parameters to its URL and returns the reply's text, or "" when the
     * server cannot be reached or does not answer 200.
     */
    public static String execute(Request request) {
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> param : request.getParams().entrySet()) {
                // The '&' goes before every pair except the first, so {a=1, b=x y} becomes
                // a=1&b=x+y.
                if (form.length() > 0) {
                    form.append('&');
                }
                // The key and the value are both encoded in UTF-8. A null value makes URLEncoder
                // throw, and the catch then returns "".
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            AppLog.debug(TAG, "POST " + request.getUrl() + " " + form);
            conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            // Connecting may take at most 10 s and each read at most 15 s; a timeout throws, and
            // the call returns "".
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.flush();
            // Any status other than 200 returns "", so an error body is never read.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count;
            while ((count = in.read(buffer)) > -1) {
                body.write(buffer, 0, count);
            }
            String reply = body.toString("UTF-8");
            AppLog.debug(TAG, "reply " + reply);
            return reply;
        } catch (Exception e) {
            AppLog.error(TAG, "request failed: " + request.getUrl() + " " + e);
            return "";
        } finally {
            StreamUtil.closeQuietly(out);
            StreamUtil.closeQuietly(in);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
