package app.scheduler;

import t2.e_2;

/**
 * Holds a shared scheduler instance.
 */
public abstract class IoSchedulerHolder {
  /**
   * Built once, on first initialization of this class; the JVM serializes that.
   */
  public static final e_2 instance;

  static {
    instance = new e_2();
  }
}
