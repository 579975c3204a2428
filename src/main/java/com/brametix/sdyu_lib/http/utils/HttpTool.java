package com.brametix.sdyu_lib.http.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpTool {
    /**
     * Runs blocking HTTP work off the main thread.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();
}
