package app.fontres;

/** A font family of font files; the same thing as FontRequest. */
public class FileFontEntry extends FontRequest {
}
