/*
 * Four cache strategies, each with a fixed integer code from 1 to 4.
 */
package app.request;

public enum CacheStrategy {
  FULL_FETCH(1),
  DISK_CACHE(2),
  ENCODED_MEMORY_CACHE(3),
  BITMAP_MEMORY_CACHE(4);

  public final int code;

  CacheStrategy(int code) {
    this.code = code;
  }
}
