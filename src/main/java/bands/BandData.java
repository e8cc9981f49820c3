/*
 * Static store of the values the pages edit. equalizer, bands and bandsBackup are all set up once,
 * when the class loads.
 */
package bands;

import state.AppState;
import state.EqualizerSettings;

/** The edited model: c_2.syncSettings sends what differs from AppState's synced copies. */
public class BandData {
    public static EqualizerSettings equalizer = new EqualizerSettings();
    /** The 12 output channels as the pages edit them. */
    public static BandSettings[] bands = AppState.channels();
    /** Values before the last link-group edit (d_2.syncLinkedBands). */
    public static BandSettings[] bandsBackup = AppState.channels();
}
