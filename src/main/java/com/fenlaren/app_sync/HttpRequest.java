package com.fenlaren.app_sync;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.URL;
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
        new Thread(() -> {
            String body = null;
            try (Scanner scanner = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
                body = scanner.hasNext() ? scanner.next() : "";
            } catch (IOException e) {
                e.printStackTrace();
            }
            String response = body;
            handler.post(() -> callback.onResponse(response, tag));
        }).start();
    }
}
