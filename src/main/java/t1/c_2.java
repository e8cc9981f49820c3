package t1;

import w1.f_2;

/** A fetcher that writes into buffers from pool. */
public class c_2 {
    public final f_2 pool;

    public c_2(f_2 pool) {
        this.pool = pool;
    }
}
