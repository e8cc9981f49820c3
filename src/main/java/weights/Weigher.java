package weights;

/** A pool that loaders are taken from and returned to. */
public interface Weigher {
}
