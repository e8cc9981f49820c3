/*
 * Holds a family's font entries in a public array that can be reassigned.
 */
package app.fontres;

/** A font family given as font files in the app's resources. */
public class FontRequest implements FontEntry {
    public app.task.FontEntry[] entries;
}
