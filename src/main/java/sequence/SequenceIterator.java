/*
 * Iterator that forwards to a replaceable inner iterator; while nextStep is null, hasNext reports
 * no elements.
 */
package sequence;

import java.util.Iterator;

/** Iterates what a started block yields (nextStep). */
public final class SequenceIterator implements Iterator {
    public Iterator nextStep;

    @Override
    public boolean hasNext() {
        return nextStep != null && nextStep.hasNext();
    }

    @Override
    public Object next() {
        return nextStep.next();
    }
}
