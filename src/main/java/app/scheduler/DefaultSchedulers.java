package app.scheduler;

import java.util.Objects;

import app.schedulers.TrampolineScheduler;
import app.schedulers.IoScheduler;
import app.schedulers.ComputationScheduler;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

/**
 * Shared default scheduler instances, each checked to be non-null on first use.
 */
public abstract class DefaultSchedulers {
  public final static ComputationScheduler computationScheduler;
  public final static IoScheduler ioScheduler;
  public final static TrampolineScheduler trampolineScheduler;

  static {
    // Any throw here fails class initialization; later uses of DefaultSchedulers get
    // NoClassDefFoundError.
    ComputationScheduler computation;
    try {
      computation = ComputationSchedulerHolder.instance;
      Objects.requireNonNull(computation, "Scheduler Supplier result can't be null");
    } catch (Throwable e) {
      throw ExceptionHelper.wrapOrThrow(e);
    }
    computationScheduler = computation;
    IoScheduler io;
    try {
      io = IoSchedulerHolder.instance;
      Objects.requireNonNull(io, "Scheduler Supplier result can't be null");
    } catch (Throwable e) {
      throw ExceptionHelper.wrapOrThrow(e);
    }
    ioScheduler = io;
    try {
      // Only null-checked, not stored; this also initializes SingleSchedulerHolder.
      Objects.requireNonNull(SingleSchedulerHolder.instance, "Scheduler Supplier result can't be null");
    } catch (Throwable e) {
      throw ExceptionHelper.wrapOrThrow(e);
    }
    // trampolineScheduler is TrampolineScheduler.INSTANCE, not an instance from the holders checked around it.
    trampolineScheduler = TrampolineScheduler.INSTANCE;
    try {
      Objects.requireNonNull(NewThreadSchedulerHolder.instance, "Scheduler Supplier result can't be null");
    } catch (Throwable e) {
      throw ExceptionHelper.wrapOrThrow(e);
    }
  }
}
