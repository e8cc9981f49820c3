/*
 * A callback that starts work and reports the outcome through the given emitter.
 */
package reactive;

import streams.Emitter;

/** Starts work that reports to the emitter. */
public interface OnSubscribe {
    void subscribe(Emitter emitter);
}
