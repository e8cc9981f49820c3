package pool;

/** A pool of reusable arrays. */
public interface ArrayPool {
}
