/*
 * Singleton that posts runnables to the main looper; RetrofitCall uses it as Retrofit's callback
 * executor.
 */
package com.brametix.sdyu_lib.http.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands results to the main thread.
 */
public class Platform {
    private static final Platform PLATFORM = new Platform();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static Platform get() {
        return PLATFORM;
    }

    public void execute(Runnable runnable) {
        // The runnable is always queued, even when called from the main thread.
        handler.post(runnable);
    }
}
