// Stand-in for the vendor's FixedThreadPool (not served by any registry): a small pool for the country list's file work.
package com.tuya.smart.login_country.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FixedThreadPool {
    private static final FixedThreadPool INSTANCE = new FixedThreadPool();
    private final ExecutorService pool = Executors.newFixedThreadPool(2);

    public static FixedThreadPool getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        pool.execute(task);
    }
}
