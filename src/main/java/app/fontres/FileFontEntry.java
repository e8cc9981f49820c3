package app.fontres;

import ui.color.FontRequest;

/** A font family of font files; the same thing as ui.color.FontRequest. */
public class FileFontEntry extends FontRequest {
}
