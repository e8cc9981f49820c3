/*
 * Bundles a load job's seven collaborators into one immutable object. All fields are final and set
 * once by the constructor; the four executors share the Decoder type and the two listeners share
 * Encoder, so swapping two arguments of the same type still compiles and must be avoided.
 */
package loaders;

import decoders.Decoder;
import weights.Weigher;

/** A load run on four executors, reporting to two listeners, taken from a pool. */
public class CompositeLoader {
    public final Decoder sourceExecutor;
    public final Decoder sourceUnlimitedExecutor;
    public final Decoder animationExecutor;
    public final Decoder diskCacheExecutor;
    public final Encoder jobListener;
    public final Encoder resourceListener;
    public final Weigher pool;

    public CompositeLoader(Decoder sourceExecutor, Decoder sourceUnlimitedExecutor, Decoder animationExecutor,
            Decoder diskCacheExecutor, Encoder jobListener, Encoder resourceListener, Weigher pool) {
        this.sourceExecutor = sourceExecutor;
        this.sourceUnlimitedExecutor = sourceUnlimitedExecutor;
        this.animationExecutor = animationExecutor;
        this.diskCacheExecutor = diskCacheExecutor;
        this.jobListener = jobListener;
        this.resourceListener = resourceListener;
        this.pool = pool;
    }
}
