/*
 * It does no caching itself: it bundles a pipeline, loader, pool, transformer, key provider and
 * executor service, all fixed at construction, for the code that runs a load.
 */
package diskcache;

import java.util.concurrent.ExecutorService;

import loading.Loader;
import pools.Pool;
import providers.KeyProvider;
import providers.Transformer;

/** A loader with its pipeline, pool, transformer, key provider and the executor it runs on. */
public class DiskCache {
    public final Pipeline pipeline;
    public final Loader loader;
    public final Pool pool;
    public final Transformer transformer;
    /**
     * A key provider is held both here and inside the pipeline; this class does not keep the two
     * the same.
     */
    public final KeyProvider keyProvider;
    public final ExecutorService executor;

    public DiskCache(Pipeline pipeline, Loader loader, Pool pool, Transformer transformer, KeyProvider keyProvider, ExecutorService executor) {
        this.pipeline = pipeline;
        this.loader = loader;
        this.pool = pool;
        this.transformer = transformer;
        this.keyProvider = keyProvider;
        this.executor = executor;
    }
}
