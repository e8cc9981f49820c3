package app.scheduler;

import java.util.Objects;

import t2.B_2;
import t2.e_2;
import t2.x_2;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

/**
 * Shared default scheduler instances, each checked to be non-null on first use.
 */
public abstract class DefaultSchedulers {
  public final static x_2 computationScheduler;
  public final static e_2 ioScheduler;
  public final static B_2 singleScheduler;

  static {
    // Any throw here fails class initialization; later uses of DefaultSchedulers get
    // NoClassDefFoundError.
    x_2 computation;
    try {
      computation = MainSchedulerHolder.instance;
      Objects.requireNonNull(computation, "Scheduler Supplier result can't be null");
    } catch (Throwable e) {
      throw ExceptionHelper.wrapOrThrow(e);
    }
    computationScheduler = computation;
    e_2 io;
    try {
      io = IoSchedulerHolder.instance;
      Objects.requireNonNull(io, "Scheduler Supplier result can't be null");
    } catch (Throwable e) {
      throw ExceptionHelper.wrapOrThrow(e);
    }
    ioScheduler = io;
    try {
      // Only null-checked, not stored; this also initializes ComputationSchedulerHolder.
      Objects.requireNonNull(ComputationSchedulerHolder.instance, "Scheduler Supplier result can't be null");
    } catch (Throwable e) {
      throw ExceptionHelper.wrapOrThrow(e);
    }
    // singleScheduler is B_2.c, not an instance from the holders checked around it.
    singleScheduler = B_2.c;
    try {
      Objects.requireNonNull(SingleSchedulerHolder.instance, "Scheduler Supplier result can't be null");
    } catch (Throwable e) {
      throw ExceptionHelper.wrapOrThrow(e);
    }
  }
}
