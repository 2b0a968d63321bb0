/** Stand-in for the maker's shared library (not served): runs IO off the main thread and posts results to it. */
package com.velritec3.globallibs.misc;

import android.os.Handler;
import android.os.Looper;

import com.velritec3.globallibs.entity.ServiceErr;
import com.velritec3.globallibs.listener.IGetDataListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Async {
    private static final ExecutorService IO = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "globallibs-io");
        t.setDaemon(true);
        return t;
    });

    public interface Job<T> {
        T run() throws Exception;
    }

    public static void io(Runnable r) {
        IO.execute(r);
    }

    /** Runs job off the main thread; answers its result, or ServiceErr(-1, failure + ": " + reason), on the main thread. */
    public static <T> void call(String failure, Job<T> job, IGetDataListener<T> listener) {
        io(() -> {
            try {
                T result = job.run();
                post(() -> listener.onSuccess(result));
            } catch (Exception e) {
                ServiceErr err = new ServiceErr(-1, failure + ": " + e.getMessage());
                post(() -> listener.onFailure(err));
            }
        });
    }

    /** Runs r on the main thread: at once when already there, else posted. */
    public static void ui(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            post(r);
        }
    }

    /** Always posts r to the main thread. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
