/*
 * Callers pull the yielded values by iterating what create returns.
 */
package coroutine;

import java.util.Iterator;

/** A block that yields values one by one; create() starts it and gives what it yields. */
public interface SuspendBlock {
    Iterator create(Object receiver, Object completion);
}
