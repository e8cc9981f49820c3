package diskcache;

/** How a loader uses its disk cache. */
public interface CacheStrategy {
}
