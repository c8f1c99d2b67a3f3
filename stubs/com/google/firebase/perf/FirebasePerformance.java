// Stand-in for Firebase Performance Monitoring, which needs Google's servers: its traces record nothing.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public final class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    public static FirebasePerformance getInstance() { return INSTANCE; }

    /**
     * Drops the name Firebase would keep.
     */
    public Trace newTrace(String name) { return new Trace(); }
}
