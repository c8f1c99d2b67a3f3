/*
 * Test helper that alternately sleeps and drives Robolectric's main looper until a condition turns
 * true, failing the test after twenty seconds.
 */
package in.solririx.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper, where Parse, Picasso and Firestore answer, until a condition holds. */
final class Wait {
    private Wait() {}

    static void until(BooleanSupplier condition) throws InterruptedException {
        final long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            // Sleeping lets background threads post their results; idling the looper then runs
            // whatever they posted to the main thread.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
