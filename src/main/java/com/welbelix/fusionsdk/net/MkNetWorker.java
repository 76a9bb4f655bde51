/*
 * Runs a request in three steps. The callback fills a data map on the calling thread, a new thread
 * sends it over HttpURLConnection, and a Handler on the main looper dismisses the tip dialog and
 * hands the answer to the callback. Any IOException while sending becomes a null answer, which the
 * callback sees as a network failure rather than as a server answer. Each call starts its own
 * thread, and requests share no state.
 */
package com.welbelix.fusionsdk.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.welbelix.fusionsdk.constant.MkConstant;
import com.welbelix.fusionsdk.entity.FsInitParams;
import com.welbelix.fusionsdk.inf.MkRequestCallback;
import com.welbelix.fusionsdk.util.MkLog;
import com.welbelix.fusionsdk.util.MkUtil;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends a request off the main thread, showing the callback's tip meanwhile, and hands the answer or
 * the network failure to the callback on the main thread.
 */
public class MkNetWorker {

    /**
     * A system property such as "http://127.0.0.1:8080": when set, it replaces the scheme, host and
     * port of every request's URL.
     */
    public static final String SERVER_PROPERTY = "fusionsdk.server";

    /**
     * POSTs the data as the form field MkConstant.REQUEST_PARAMES, holding it as JSON.
     */
    public static void requestData(Activity context, String url, MkRequestCallback callback, int requestCode) {
        request(context, url, callback, requestCode, true);
    }

    /**
     * GETs the URL with the data as its query.
     */
    public static void requestData4Get(Activity context, String url, MkRequestCallback callback, int requestCode) {
        request(context, url, callback, requestCode, false);
    }

    private static void request(Activity context, final String url, final MkRequestCallback callback, final int requestCode, final boolean isPost) {
        // Built on the calling thread before the worker starts, so handleDataMap runs there.
        final HashMap<String, Object> dataMap = new HashMap<String, Object>();
        try {
            callback.handleDataMap(new FsInitParams(), dataMap);
        } catch (JSONException e) {
            MkLog.e(e.getMessage(), e);
            // When the data map can't be built, the network is skipped and an empty answer goes
            // straight to the callback.
            callback.onRequestCallback(requestCode, isPost, "");
            return;
        }
        final ProgressDialog tipDialog = TextUtils.isEmpty(callback.tip) ? null : ProgressDialog.show(context, "", callback.tip);
        // Bound to the main looper, so results reach the main thread whichever thread called
        // request.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String answer = null;
                try {
                    answer = send(url, dataMap, isPost);
                } catch (IOException e) {
                    // The answer stays null, and the posted runnable turns that into
                    // onNetworkError.
                    MkLog.e("request " + requestCode + " to " + url + " failed: " + e);
                }
                final String resultJson = answer;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tipDialog != null) {
                            tipDialog.dismiss();
                        }
                        if (resultJson == null) {
                            callback.onNetworkError();
                        } else {
                            callback.onRequestCallback(requestCode, isPost, resultJson);
                        }
                    }
                });
            }
        }).start();
    }

    private static String send(String url, Map<String, Object> dataMap, boolean isPost) throws IOException {
        String query;
        if (isPost) {
            // The whole map goes as one JSON form field: {"a":1} is sent as the REQUEST_PARAMES
            // name followed by =%7B%22a%22%3A1%7D.
            query = MkConstant.REQUEST_PARAMES + "=" + URLEncoder.encode(MkUtil.getJsonStr4Map(dataMap), MkConstant.STRING_FORMAT);
        } else {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, Object> entry : dataMap.entrySet()) {
                // Keys go in raw and values are URL-encoded after String.valueOf, so a null value
                // is sent as the text null. For example, {a=1, b=x y} gives a=1&b=x+y, in the
                // map's iteration order.
                builder.append(builder.length() == 0 ? "" : "&").append(entry.getKey()).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), MkConstant.STRING_FORMAT));
            }
            query = builder.toString();
            // The query is appended to the URL as it is, so the caller's URL must already end
            // where the query starts.
            url = url + query;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(realUrl(url)).openConnection();
        // Both the connect and the read time out after 10 seconds, which surfaces as an
        // IOException and so as a network failure.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        if (isPost) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + MkConstant.STRING_FORMAT);
            OutputStream out = connection.getOutputStream();
            out.write(query.getBytes(MkConstant.STRING_FORMAT));
            out.close();
        }
        // getInputStream throws for HTTP statuses of 400 and up, so such an answer also counts as
        // a network failure and is never passed to the callback as server text.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                answer.write(buffer, 0, n);
            }
            return answer.toString(MkConstant.STRING_FORMAT);
        } finally {
            connection.disconnect();
        }
    }

    private static String realUrl(String url) throws IOException {
        String server = System.getProperty(SERVER_PROPERTY);
        // Only the original URL's path and query are kept: a URL whose path and query are
        // /api/x?a=1 goes to the property's value followed by /api/x?a=1.
        return TextUtils.isEmpty(server) ? url : server + new URL(url).getFile();
    }
}
