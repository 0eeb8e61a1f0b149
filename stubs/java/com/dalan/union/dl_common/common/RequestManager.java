/*
 * Replacement for the channel SDK's request helper: posts the params form-encoded (UTF-8) to the
 * url on a worker thread and hands the answer to the callback on the main looper.
 */
package com.dalan.union.dl_common.common;

import android.os.Handler;
import android.os.Looper;

import com.dalan.union.dl_common.network.interfaces.HttpCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

public class RequestManager {

    public static void requestNormal(final String url, final Map<String, Object> params,
                                     final HttpCallback<JSONObject> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code = -1;
                String msg = null;
                JSONObject data = null;
                try {
                    StringBuilder form = new StringBuilder();
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        if (form.length() > 0) {
                            form.append('&');
                        }
                        form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream out = connection.getOutputStream();
                    out.write(form.toString().getBytes("UTF-8"));
                    out.close();
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream in = connection.getInputStream();
                        ByteArrayOutputStream body = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                            body.write(buffer, 0, n);
                        }
                        in.close();
                        data = new JSONObject(body.toString("UTF-8"));
                    } else {
                        code = connection.getResponseCode();
                        msg = connection.getResponseMessage();
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    msg = e.getMessage();
                }
                final int failCode = code;
                final String failMsg = msg;
                final JSONObject result = data;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFail(failCode, failMsg);
                        }
                    }
                });
            }
        }).start();
    }
}
