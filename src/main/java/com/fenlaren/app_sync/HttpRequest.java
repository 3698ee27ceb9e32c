/*
 * Fetches a URL on a new background thread, writing the form fields as the request body first when
 * there are any, and reads the whole reply as one UTF-8 string. The reply and the caller's tag go
 * to the one Callback on the main thread, through a Handler on the main looper. The callback field
 * is read only when that posted runnable runs. After an IOException the callback still runs, with
 * a null response.
 */
package com.fenlaren.app_sync;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Scanner;

public class HttpRequest {
    public interface Callback {
        void onResponse(String response, String tag);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Callback callback;

    public HttpRequest(Context context) {
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void send(String url, String tag) {
        send(url, null, tag);
    }

    // posts the fields, if any, out of the URL
    public void send(String url, String fields, String tag) {
        new Thread(() -> {
            String body = null;
            try {
                URLConnection connection = new URL(url).openConnection();
                if (fields != null) {
                    connection.setDoOutput(true);
                    connection.getOutputStream().write(fields.getBytes());
                }
                // The \A delimiter matches only at the start of input, so next() returns the
                // entire stream as one token; an empty reply has no token and gives "".
                try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                    body = scanner.hasNext() ? scanner.next() : "";
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            String response = body;
            handler.post(() -> callback.onResponse(response, tag));
        }).start();
    }
}
