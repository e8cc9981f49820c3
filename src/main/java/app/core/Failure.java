/*
 * Wraps a `Throwable` as a serializable value. Equality compares the wrapped exceptions through
 * `KotlinCheck.areEqual`, and the hash and string forms come from the exception itself.
 */
package app.core;

import app.runtime.KotlinCheck;

import java.io.Serializable;

public final class Failure implements Serializable {

    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Failure)) {
            return false;
        }
        Throwable other = ((Failure) obj).exception;
        return KotlinCheck.areEqual(this.exception, other);
    }

    @Override
    public final int hashCode() {
        // A null exception throws `NullPointerException` here, while `equals` passes null on to
        // `areEqual`.
        return this.exception.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(" + this.exception + ')';
    }
}
