/*
 * Checks the frames c_2 puts on PacketQueue.queue. header() fills c_2's static header fields
 * before sendFrame(false) builds a frame from them. syncSettings(false) records the current model,
 * and syncSettings(true) queues frames only for the tables that changed since then. The expected
 * bytes spell out the layout: prefix A2 A2 A2 A3, the ten header bytes, the payload, an XOR of
 * header and payload, then AA.
 */
package com.bumptech.glide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import link.PacketQueue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import state.AppState;
import state.EqualizerSettings;
import bands.BandData;

/** The frames c_2 builds from the model. */
@RunWith(RobolectricTestRunner.class)
public class FrameTest {
    @Before
    public void setUp() {
        PacketQueue.queue.clear();
    }

    static void header(int g, int o, int j, int h, int l, int k) {
        // Arguments map as g → command, o → groupIndex, j → dataType, h → parameter, l → subIndex,
        // k → payloadLength; n is always 1, and p and q are always 0.
        c_2.command = g;
        c_2.n = 1;
        c_2.groupIndex = o;
        c_2.dataType = j;
        c_2.parameter = h;
        c_2.subIndex = l;
        c_2.p = 0;
        c_2.q = 0;
        c_2.payloadLength = k;
    }

    static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            // The cast lets values of 0x80 and up, such as 0xA2, be written as plain ints.
            out[i] = (byte) values[i];
        }
        return out;
    }

    @Test
    public void writeFrameCarriesTheSyncedSettings() {
        EqualizerSettings s = AppState.syncedSettings;
        s.source = 5;
        s.sourceOption = 1;
        s.volume = 0x1234;
        s.outputMode = 2;
        s.subVolume = 3;
        s.phaseMode = 4;
        s.loudnessMode = 6;
        // The eight payload bytes come from syncedSettings in field order, with volume 0x1234 low
        // byte first. Their XOR with the header bytes B3 01 00 04 90 00 00 00 08 00 is 0x0F.
        header(0xB3, 0, 4, 144, 0, 8);
        c_2.sendFrame(false);
        assertArrayEquals(bytes(0xA2, 0xA2, 0xA2, 0xA3, 0xB3, 1, 0, 4, 0x90, 0, 0, 0, 8, 0,
                5, 1, 0x34, 0x12, 2, 3, 4, 6, 0x0F, 0xAA), PacketQueue.queue.get(0));
    }

    @Test
    public void readFrameHasNoPayload() {
        // With a length of 0 only the header is checksummed: B3 ^ 01 ^ 04 ^ 88 ^ 77 = 0x4E.
        header(0xB4, 0, 4, 136, 0x77, 0);
        c_2.sendFrame(false);
        assertArrayEquals(bytes(0xA2, 0xA2, 0xA2, 0xA3, 0xB4, 1, 0, 4, 0x88, 0x77, 0, 0, 0, 0, 0x4E, 0xAA),
                PacketQueue.queue.get(0));
    }

    @Test
    public void syncQueuesOnlyTheChangedGroups() {
        // The first sync records the model without sending anything. Three tables then change: the
        // settings, one band's gain and a crossover frequency.
        c_2.syncSettings(false);
        assertEquals(0, PacketQueue.queue.size());
        BandData.equalizer.volume += 10;
        BandData.bands[3].bands[5].gain = 650;
        BandData.bands[3].lowFreq = 120;

        c_2.syncSettings(true);

        // The frames come in order: settings, then band, then crossover. Byte 7 is the dataType, 8
        // the parameter (channel 3) and 9 the subIndex (band 5, or 32 for the crossover). The
        // payload starts at byte 14, so the gain sits at payload offsets 2–3 and lowFreq at 0–1,
        // low byte first.
        assertEquals(3, PacketQueue.queue.size());
        byte[] settings = PacketQueue.queue.get(0);
        assertEquals(4, settings[7]);
        assertEquals((byte) 144, settings[8]);
        byte[] band = PacketQueue.queue.get(1);
        assertEquals(3, band[7]);
        assertEquals(3, band[8]);
        assertEquals(5, band[9]);
        assertEquals(650, (band[16] & 0xFF) + (band[17] & 0xFF) * 256);
        byte[] crossover = PacketQueue.queue.get(2);
        assertEquals(32, crossover[9]);
        assertEquals(120, (crossover[14] & 0xFF) + (crossover[15] & 0xFF) * 256);
        PacketQueue.queue.clear();
        // A second sync with nothing changed queues nothing, so sync(true) also records the values
        // it has just sent.
        c_2.syncSettings(true);
        assertEquals(0, PacketQueue.queue.size());
    }
}
