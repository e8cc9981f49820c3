/*
 * Creates a single shared ComputationScheduler, built with that class's THREAD_FACTORY, when this
 * class is first initialized.
 */
package app.scheduler;

import app.schedulers.ComputationScheduler;

/**
 * Holds a shared scheduler instance.
 */
public abstract class ComputationSchedulerHolder {
  public static final ComputationScheduler instance;

  static {
    instance = new ComputationScheduler(ComputationScheduler.THREAD_FACTORY);
  }
}
