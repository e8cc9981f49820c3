package app.request;

/** Fetches image data over the network. */
public interface NetworkImageFetcher {
}
