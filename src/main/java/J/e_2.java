package J;

import androidx.core.util.Pools;

/** A pool of at most maxSize reusable objects, safe to share between threads. */
public class e_2 extends Pools.SynchronizedPool<Object> {
    public e_2(int maxSize) {
        super(maxSize);
    }

    /** Takes an object out of the pool; null when it is empty. */
    public Object a() {
        return acquire();
    }

    /** Gives instance back; false when the pool is full. */
    public boolean c(Object instance) {
        return release(instance);
    }
}
