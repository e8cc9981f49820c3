/*
 * Plain JUnit tests, with no Robolectric runner, of d_2's two error paths: rethrowFatal and
 * reportError. Before each test the current thread's uncaught-exception handler is swapped for one
 * that records the error, and after the test the old one is put back. The assertions read received
 * right after each call, so reportError delivers to that handler on the calling thread before it
 * returns.
 */
package com.bumptech.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;

import rxerror.UndeliverableException;

/** The error paths of the background tasks: fatal errors go on, the rest reach the thread's handler. */
public class ErrorReportingTest {
    private Thread.UncaughtExceptionHandler saved;
    private Throwable received;

    @Before
    public void captureUncaught() {
        saved = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> received = error);
    }

    @After
    public void restore() {
        Thread.currentThread().setUncaughtExceptionHandler(saved);
    }

    @Test
    public void rethrowFatalRethrowsLinkageErrorsOnly() {
        // An IOException passes through without a throw. The NoClassDefFoundError must come back
        // as the very same object, not wrapped.
        d_2.rethrowFatal(new IOException("ordinary"));
        NoClassDefFoundError fatal = new NoClassDefFoundError("x");
        try {
            d_2.rethrowFatal(fatal);
            fail();
        } catch (NoClassDefFoundError e) {
            assertSame(fatal, e);
        }
    }

    @Test
    public void reportErrorWrapsUnexpectedErrors() {
        IOException error = new IOException("lost");
        // The IOException arrives wrapped in UndeliverableException, which keeps it as the cause
        // and ends its message with "| " followed by the error's toString().
        d_2.reportError(error);
        assertTrue(received instanceof UndeliverableException);
        assertSame(error, received.getCause());
        assertTrue(received.getMessage().endsWith("| " + error));
    }

    @Test
    public void reportErrorPassesBugsAsTheyAre() {
        IllegalStateException bug = new IllegalStateException("bug");
        // An IllegalStateException reaches the handler unwrapped. A null gets an error of its own
        // whose message names the null.
        d_2.reportError(bug);
        assertSame(bug, received);
        d_2.reportError(null);
        assertEquals("onError called with a null Throwable.", received.getMessage());
    }
}
