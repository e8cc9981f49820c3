package app.scheduler;

import t2.o_2;

/**
 * Holds a shared scheduler instance.
 */
public abstract class ComputationSchedulerHolder {
  /**
   * Built once, on first initialization of this class; the JVM serializes that.
   */
  public static final o_2 instance;

  static {
    instance = new o_2();
  }
}
