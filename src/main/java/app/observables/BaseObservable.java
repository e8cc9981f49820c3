package app.observables;

import app.reactive.Sequence;

/**
 * A stream built by one of the operators below.
 */
public abstract class BaseObservable extends Sequence {
}
