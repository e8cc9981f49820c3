/*
 * run gets the task that has finished and may throw. Its return value completes the next task.
 */
package concurrent;

import tasks.Task;

/** Runs after a task completes; its result completes the next task. */
public interface Continuation {
    Object run(Task task) throws Exception;
}
