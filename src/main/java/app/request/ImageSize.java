/*
 * Names two image size choices; neither carries any further data.
 */
package app.request;

public enum ImageSize {
    SMALL,
    DEFAULT
}
