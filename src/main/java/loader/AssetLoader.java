/*
 * Pairs an AssetManager with a kind code that decides whether asset uris open as streams or as
 * descriptors.
 */
package loader;

import android.content.res.AssetManager;

/** Makes loaders of asset uris as streams (kind 1) or file descriptors (kind 0). */
public class AssetLoader {
    public final AssetManager assets;
    public final int kind;

    public AssetLoader(AssetManager assets, int kind) {
        this.assets = assets;
        this.kind = kind;
    }
}
