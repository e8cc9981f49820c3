/*
 * Both references are final, so a pipeline's strategy and key source never change after
 * construction.
 */
package diskcache;

import providers.KeyProvider;

/** A cache strategy with the key provider it reads keys from. */
public class Pipeline {
    public final CacheStrategy strategy;
    public final KeyProvider keyProvider;

    public Pipeline(CacheStrategy strategy, KeyProvider keyProvider) {
        this.strategy = strategy;
        this.keyProvider = keyProvider;
    }
}
