package request;

/** One image load that a target holds. */
public interface ImageRequest {
}
