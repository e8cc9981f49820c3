/*
 * Tests PacketHandler(0), which parses the device's replies: hand-built frames are passed to
 * handleMessage as what=2 messages, in three pieces, and the test checks what lands in BandData,
 * AppState, DeviceStatus and PacketQueue's flags, and which broadcasts go out. PacketQueue's parse
 * state is static, so setUp clears it; without that, a frame half-read or flagged in an earlier
 * test would change how the next one is read.
 */
package app.packet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Message;

import com.bumptech.glide.c_2;

import device.DeviceStatus;

import java.util.List;

import link.PacketQueue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import player.PlayerData;

import state.AppState;

import util.myApplication;
import bands.BandData;

/** PacketHandler(0) parsing the device's replies into the model. */
@RunWith(RobolectricTestRunner.class)
public class PacketHandlerTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own handler; the model it
     * fills is static and shared.
     */
    final PacketHandler handler = new PacketHandler(0);

    @Before
    public void setUp() {
        PacketQueue.inFrame = false;
        PacketQueue.headerCount = 0;
        PacketQueue.writePosition = 0;
        PacketQueue.needResend = false;
        PacketQueue.replyState = 0;
        PacketQueue.queue.clear();
        DeviceStatus.eqModel = false;
        PlayerData.application = (myApplication) RuntimeEnvironment.getApplication();
    }

    /** A reply as the device sends it: prefix, header (command 102), length, payload, XOR, AA. */
    static byte[] reply(int groupIndex, int dataType, int parameter, int subIndex, int... payload) {
        // Header: command 102, n = 1, the four table fields, two zero bytes, then the payload
        // length low byte first. The checksum XORs header and payload but not the A2 A2 A2 A3
        // prefix. Eight payload bytes give 4 + 10 + 8 + 2 = 24 bytes.
        int[] head = {102, 1, groupIndex, dataType, parameter, subIndex, 0, 0, payload.length & 0xFF, payload.length >> 8};
        byte[] out = new byte[4 + head.length + payload.length + 2];
        out[0] = out[1] = out[2] = (byte) 0xA2;
        out[3] = (byte) 0xA3;
        int xor = 0;
        int at = 4;
        for (int b : head) {
            out[at++] = (byte) b;
            xor ^= b;
        }
        for (int b : payload) {
            out[at++] = (byte) b;
            xor ^= b;
        }
        out[at++] = (byte) xor;
        out[at] = (byte) 0xAA;
        return out;
    }

    /**
     * The handler is called directly on this thread, with the slice as obj and its length as arg1;
     * no looper is involved.
     */
    void receive(byte[] data, int from, int to) {
        byte[] piece = java.util.Arrays.copyOfRange(data, from, to);
        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = piece;
        msg.arg1 = piece.length;
        handler.handleMessage(msg);
    }

    void receiveInPieces(byte[] data) {
        // The cuts fall inside the prefix (after 3 bytes) and inside the header (after 11), so the
        // handler must carry its state across messages. Every frame built here is at least 16
        // bytes long, so the slices stay valid.
        receive(data, 0, 3);
        receive(data, 3, 11);
        receive(data, 11, data.length);
    }

    List<Intent> broadcasts() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    }

    @Test
    public void settingsReplyInPiecesFillsTheSettings() {
        // The volume bytes 0x40, 0x01 are read low byte first: 0x0140 = 320.
        receiveInPieces(reply(0, 4, 144, 0, 5, 2, 0x40, 0x01, 3, 4, 1, 1));
        assertEquals(5, BandData.equalizer.source);
        assertEquals(2, BandData.equalizer.sourceOption);
        assertEquals(320, BandData.equalizer.volume);
        assertEquals(3, BandData.equalizer.outputMode);
        assertEquals(4, BandData.equalizer.subVolume);
        assertEquals(1, BandData.equalizer.phaseMode);
        assertEquals(1, BandData.equalizer.loudnessMode);
        assertEquals(1, PacketQueue.replyState);
    }

    @Test
    public void channelReplyFillsBothCopiesSoNothingIsSentBack() {
        // syncSettings(false) before the reply and syncSettings(true) after it queue nothing,
        // which shows the handler wrote each value into both copies that sync compares. Here
        // 0x90,0x01 is 400 and 0x10,0x27 is 10000; the parameter 2 picks bands[2].
        c_2.syncSettings(false);
        receiveInPieces(reply(0, 3, 2, 32, 0x90, 0x01, 1, 3, 0x10, 0x27, 2, 4));
        assertEquals(400, BandData.bands[2].lowFreq);
        assertEquals(1, BandData.bands[2].modeA);
        assertEquals(3, BandData.bands[2].modeB);
        assertEquals(10000, BandData.bands[2].highFreq);
        assertEquals(2, BandData.bands[2].modeC);
        assertEquals(4, BandData.bands[2].modeD);
        c_2.syncSettings(true);
        assertEquals(0, PacketQueue.queue.size());
    }

    @Test
    public void statusReplyBroadcastsANewSource() {
        DeviceStatus.source = 0;
        int before = broadcasts().size();
        // A status reply with source 2 updates both BandData and AppState's synced copy. The first
        // broadcast after it is freshen_BroadcastReceiver with notify 4.
        receiveInPieces(reply(0, 4, 3, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
        assertEquals(2, BandData.equalizer.source);
        assertEquals(2, AppState.syncedSettings.source);
        Intent first = broadcasts().get(before);
        assertEquals("freshen_BroadcastReceiver", first.getAction());
        assertEquals(4, first.getIntExtra("notify", -1));
    }

    @Test
    public void damagedFrameAsksForAResend() {
        // The source is set to 0 first, so any parse of the damaged frames would show up as 5.
        BandData.equalizer.source = 0;
        byte[] badChecksum = reply(0, 4, 144, 0, 5, 2, 0x40, 0x01, 3, 4, 1, 1);
        // Flipping one bit of the checksum byte (second from the end) is enough for the whole
        // frame to be dropped and a resend requested.
        badChecksum[badChecksum.length - 2] ^= 1;
        receiveInPieces(badChecksum);
        assertTrue(PacketQueue.needResend);
        assertEquals(0, BandData.equalizer.source);

        PacketQueue.needResend = false;
        byte[] badEnd = reply(0, 4, 144, 0, 5, 2, 0x40, 0x01, 3, 4, 1, 1);
        // The frame is equally refused when its last byte is not 0xAA, even though the checksum is
        // correct.
        badEnd[badEnd.length - 1] = 0x55;
        receiveInPieces(badEnd);
        assertTrue(PacketQueue.needResend);
        assertEquals(0, BandData.equalizer.source);
        assertEquals(0, PacketQueue.replyState);
    }

    static int[] name(String text) {
        int[] chars = new int[17];
        for (int i = 0; i < text.length(); i++) {
            chars[i] = text.charAt(i);
        }
        return chars;
    }

    @Test
    public void onlyTheSupportedModelIsAccepted() {
        int before = broadcasts().size();
        // A name other than the supported model leaves eqModel false, replyState 0 and sends no
        // broadcast. The accepted name sets both and broadcasts notify 0.
        receiveInPieces(reply(0, 4, 136, 0x77, name("ASP-220-8CH-V1.0")));
        assertFalse(DeviceStatus.eqModel);
        assertEquals(0, PacketQueue.replyState);
        assertEquals(before, broadcasts().size());

        receiveInPieces(reply(0, 4, 136, 0x77, name("ASP-110-31EQ-V1.0")));
        assertTrue(DeviceStatus.eqModel);
        assertEquals(1, PacketQueue.replyState);
        assertEquals(0, broadcasts().get(before).getIntExtra("notify", -1));
    }
}
