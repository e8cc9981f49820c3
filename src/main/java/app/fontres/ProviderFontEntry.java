/*
 * Describes a provider request in plain mutable fields: the query, the fetch strategy, the timeout
 * and a system family name.
 */
package app.fontres;

import app.task.FontQuery;

/** A font family fetched from a font provider; strategy 0 blocks, timeout -1 waits without limit. */
public class ProviderFontEntry implements FontEntry {
    public FontQuery query;
    public int strategy;
    public int timeout;
    public String systemFontFamilyName;
}
