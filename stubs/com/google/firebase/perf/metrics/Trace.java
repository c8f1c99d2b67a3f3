// Stand-in for Firebase Performance Monitoring's trace: records nothing.
package com.google.firebase.perf.metrics;

public final class Trace {
    public void start() {}

    public void stop() {}
}
