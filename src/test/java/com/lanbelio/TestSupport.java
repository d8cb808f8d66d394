package com.lanbelio;

import android.os.Looper;

import com.lanbelio.standin.BackendStandIn;

import java.io.IOException;
import java.net.BindException;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The back-end stand-in on the address the app is set to, and waiting for its answers. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the stand-in on UrlUtil's port once; a second start in the same run finds it there. */
    public static void startBackend() {
        try {
            BackendStandIn.start(9003);
        } catch (BindException alreadyRunning) {
            // started by an earlier test class of this run
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until a request's answer has arrived and been handled. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out");
    }
}
