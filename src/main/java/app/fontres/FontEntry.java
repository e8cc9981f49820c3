package app.fontres;

/** A font family as a font resource declares it: files or a provider request. */
public interface FontEntry {
}
