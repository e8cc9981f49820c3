/*
 * Parses per-channel band replies into two parallel copies and holds the song list as it is read.
 * handleData chooses between a full block and a single group; the store overloads then route by
 * type to the edited and synced arrays and unpack each 8-byte group into little-endian words and
 * single bytes. Every field is static and none is locked, so parsing calls must not overlap.
 * decodeName and saveGroup serve the song list: names arrive as one int per byte, and each
 * finished folder is appended to the song-list file.
 */
package player;

import com.bumptech.glide.c_2;
import com.google.gson.Gson;

import bands.BandInfoAlt;
import bands.BandSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;

import model.BandLevel;

import music.SongGroup;
import music.SongItem;

import state.AppState;

import util.myApplication;
import bands.BandData;

/** The device's song list, and the parser of the per-channel replies (dataType=2 and dataType=3). */
public class PlayerData {
    /**
     * Read once when the class initializes, so this holds whatever myApplication.instance was at
     * that moment.
     */
    public static myApplication application = myApplication.instance;
    public static final ArrayList<SongGroup> groups = new ArrayList<>();
    public static ArrayList<SongItem> songs = new ArrayList<>();
    /** The folder being filled while the song list is read. */
    public static SongGroup currentGroup;

    /**
     * Puts a dataType=3 (31-band channel block) or dataType=2 (7-band block) reply for a channel into the edited
     * and the synced copy, so that c_2.syncSettings does not send it back. frame holds the reply without its
     * prefix: frame[5] is the band or group index, frame[8..9] the length, the payload from 10.
     * A payload of one group (8 bytes) goes to that group; a longer one holds all bands, then the groups.
     */
    public static void handleData(int type, int channel, int[] frame) {
        // Channels outside 0..11 are dropped before anything is stored.
        if (channel < 0 || channel >= 12) {
            return;
        }
        // The length is a little-endian 16-bit word: frame[8]=0x28 and frame[9]=1 give 40+256=296.
        int length = frame[8] + frame[9] * 256;
        int bandCount = type == 3 ? 31 : 7;
        int groupCount = type == 3 ? 5 : 2;
        // A full block needs (31+5)*8=288 bytes for type 3 and (7+2)*8=72 for type 2, so 296 takes
        // the loop; anything shorter is read as one group.
        if (length >= (bandCount + groupCount) * 8) {
            for (int index = 0; index < bandCount + groupCount; index++) {
                // Group i starts at 10+8*i: band 0 at 10, group 31 at 258 and group 35 at 290, so
                // a full type-3 frame must hold at least 298 entries.
                store(type, channel, index, frame, 10 + index * 8);
            }
        } else {
            // A short reply carries one group at offset 10, and its index comes from frame[5]
            // instead of the loop.
            store(type, channel, frame[5], frame, 10);
        }
    }

    static void store(int type, int channel, int index, int[] frame, int at) {
        // Routes by type, and any type other than 2 or 3 writes nothing; type 3 also refreshes the
        // channel's delay baseline on every store, not only for group 31.
        if (type == 3) {
            store(BandData.bands[channel], index, frame, at);
            store(AppState.syncedBandSettings[channel], index, frame, at);
            // the delay read is the baseline that linked delays move from (d_2.moveLinkedDelays)
            AppState.delayBaselines[channel] = BandData.bands[channel].delay;
        } else if (type == 2) {
            store(AppState.bandInfo[channel], index, frame, at);
            store(AppState.syncedBandInfo[channel], index, frame, at);
        }
    }

    static void store(BandSettings channel, int index, int[] frame, int at) {
        // Indices 0..30 are bands, 31 and 32 are the channel groups, 33..35 fill the slot fields,
        // and any higher index is ignored.
        if (index < 31) {
            store(channel.bands[index], frame, at);
        } else if (index == 31) {
            channel.id = frame[at];
            channel.flag = frame[at + 1];
            // gain, delay and group31Value4 are little-endian words, while id and flag are single
            // bytes.
            channel.gain = word(frame, at + 2);
            channel.delay = word(frame, at + 4);
            channel.group31Value4 = word(frame, at + 6);
        } else if (index == 32) {
            channel.lowFreq = word(frame, at);
            channel.modeA = frame[at + 2];
            channel.modeB = frame[at + 3];
            channel.highFreq = word(frame, at + 4);
            channel.modeC = frame[at + 6];
            channel.modeD = frame[at + 7];
        } else if (index <= 35) {
            // Each of groups 33..35 fills eight consecutive slots: index 34 gives first=8, so
            // slot9..slot16 take frame[at..at+7].
            int first = (index - 33) * 8;
            try {
                for (int i = 0; i < 8; i++) {
                    // Fields are found by name, so each slotN must be a public int field of
                    // BandSettings; a missing one surfaces as IllegalStateException.
                    BandSettings.class.getField("slot" + (first + i + 1)).setInt(channel, frame[at + i]);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static void store(BandInfoAlt info, int index, int[] frame, int at) {
        // Indices 0..6 are bands and 7 and 8 are the extra groups; anything above 8 is ignored.
        if (index < 7) {
            store(info.bands[index], frame, at);
        } else if (index == 7) {
            // Group 7 is four single bytes and then two words; group 8 alternates a word, two
            // bytes, a word and two bytes.
            info.group7Value0 = frame[at];
            info.group7Value1 = frame[at + 1];
            info.group7Value2 = frame[at + 2];
            info.group7Value3 = frame[at + 3];
            info.group7Value4 = word(frame, at + 4);
            info.group7Value5 = word(frame, at + 6);
        } else if (index == 8) {
            info.group8Value0 = word(frame, at);
            info.group8Value1 = frame[at + 2];
            info.group8Value2 = frame[at + 3];
            info.group8Value3 = word(frame, at + 4);
            info.group8Value4 = frame[at + 6];
            info.group8Value5 = frame[at + 7];
        }
    }

    static void store(BandLevel band, int[] frame, int at) {
        // Bytes 0x58,0x02 at the gain offset give 88+512=600, that is 0 dB; the last two bytes are
        // stored as they are.
        band.frequency = word(frame, at);
        band.gain = word(frame, at + 2);
        band.quality = word(frame, at + 4);
        band.value3 = frame[at + 6];
        band.value4 = frame[at + 7];
    }

    static int word(int[] frame, int at) {
        // Assumes each entry is a byte value 0..255; {0x20, 0x4E} gives 32+78*256=20000.
        return frame[at] + frame[at + 1] * 256;
    }

    /** The device sends names as GBK bytes. */
    public static String decodeName(int[] chars, int length) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            // Only the first length entries are used, and each cast keeps the entry's low 8 bits.
            bytes[i] = (byte) chars[i];
        }
        return new String(bytes, Charset.forName("GBK"));
    }

    /** Appends the folder to the song-list file that PagedListFragment.parseEntries reads. */
    public static void saveGroup(SongGroup group) {
        // No separator is added between the storage path and musicology, so the returned path must
        // already end with one.
        File dir = new File(c_2.getStoragePath() + "musicology");
        // If the directory cannot be made, the FileOutputStream constructor throws
        // FileNotFoundException, which the catch below handles.
        dir.mkdirs();
        // Each folder is written as its JSON followed by the >>>>>>------- marker with no newline,
        // so a reader must split entries on that marker.
        String entry = new Gson().toJson(group) + ">>>>>>" + "-------";
        // true opens the file in append mode, so earlier folders stay and saving the same folder
        // twice adds a duplicate entry.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "musicPA1212BLEInfo.txt"), true)) {
            // Written as UTF-8 even though the names were decoded from GBK, since the Java strings
            // carry no encoding of their own.
            out.write(entry.getBytes("UTF-8"));
        } catch (IOException e) {
            // A failed write is only printed; saveGroup returns normally and the caller cannot
            // tell it failed.
            e.printStackTrace();
        }
    }
}
