package Employservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.os.Looper;

import com.bumptech.glide.c_2;

import device.DeviceStatus;

import java.time.Duration;

import link.PacketQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.DeviceStandIn;

import state.AppState;
import state.BandFrequencies;

@RunWith(RobolectricTestRunner.class)
public class DeviceLinkTest {
    DeviceStandIn standIn;

    @Before
    public void setUp() {
        EmployService.disconnect();
        PacketQueue.queue.clear();
        PacketQueue.pendingQueue.clear();
        DeviceStatus.eqModel = false;
        DeviceStatus.modelName = "";
        PacketQueue.inFrame = false;
        PacketQueue.headerCount = 0;
    }

    @After
    public void tearDown() {
        EmployService.disconnect();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void connect(String model) {
        standIn = DeviceStandIn.install("ASP-110 Amp", "00:11:22:33:44:55", model);
        // source 2, volume 30, output mode 1, sub volume 7
        standIn.set(4, 144, 0, 0, 2, 0, 30, 0, 1, 7, 0, 0);
        EmployService.connect(RuntimeEnvironment.getApplication(), standIn.device);
        idle(6000);
    }

    @Test
    public void connectReadsTheDeviceIntoTheModel() {
        connect(DeviceStandIn.SUPPORTED_MODEL);
        assertTrue(PacketQueue.connected);
        assertTrue(DeviceStatus.eqModel);
        assertEquals(30, AppState.settings.volume);
        assertEquals(7, AppState.settings.subVolume);
        assertEquals(30, AppState.syncedSettings.volume);
    }

    @Test
    public void anEditReachesTheDevice() {
        connect(DeviceStandIn.SUPPORTED_MODEL);
        AppState.settings.volume = 45;
        idle(500);
        assertEquals(45, standIn.get(4, 144, 0, 0)[2]);
    }

    @Test
    public void aNakIsAnsweredByAResend() {
        connect(DeviceStandIn.SUPPORTED_MODEL);
        standIn.nakCount = 1;
        AppState.settings.volume = 50;
        idle(500);
        assertEquals(0, standIn.nakCount);
        assertEquals(50, standIn.get(4, 144, 0, 0)[2]);
    }

    @Test
    public void disconnectClosesTheLink() {
        connect(DeviceStandIn.SUPPORTED_MODEL);
        BluetoothGatt gatt = EmployService.gatt;
        EmployService.disconnect();
        idle(100);
        assertFalse(PacketQueue.connected);
        assertTrue(DeviceStatus.disconnected);
        assertTrue(shadowOf(gatt).isClosed());
    }

    @Test
    public void aLostLinkIsMarkedDownAndAwaited() {
        connect(DeviceStandIn.SUPPORTED_MODEL);
        standIn.dropLink();
        idle(100);
        assertFalse(PacketQueue.connected);
        assertTrue(DeviceStatus.disconnected);
        // a new connection attempt waits for the device to come back
        assertEquals(2, shadowOf(standIn.device).getBluetoothGatts().size());
        assertNotNull(EmployService.gatt);
    }

    @Test
    public void aLongFrameIsWrittenInChunks() {
        connect(DeviceStandIn.SUPPORTED_MODEL);
        standIn.writeSizes.clear();
        c_2.g = 179;
        c_2.n = 1;
        c_2.o = 0;
        c_2.j = 3;
        c_2.h = 0;
        c_2.l = 0;
        c_2.p = 0;
        c_2.q = 0;
        c_2.k = 296;
        c_2.i(false);
        idle(100);
        assertEquals(20, (int) standIn.writeSizes.get(0));
        assertEquals(312 / 20 + 1, standIn.writeSizes.size());
        int[] held = standIn.get(3, 0, 0, 0);
        assertEquals(296, held.length);
        assertEquals(BandFrequencies.bytes[295] & 255, held[295]);
    }

    @Test
    public void aReplySplitOverTwoNotificationsIsParsedOnce() {
        EmployService.init(RuntimeEnvironment.getApplication());
        AppState.settings.volume = 30;
        byte[] reply = {(byte) 0xA2, (byte) 0xA2, (byte) 0xA2, (byte) 0xA3,
                102, 1, 0, 4, (byte) 144, 0, 0, 0, 8, 0, 3, 0, 60, 0, 1, 9, 0, 0, 0, (byte) 0xAA};
        int checksum = 0;
        for (int i = 4; i < 22; i++) {
            checksum ^= reply[i] & 255;
        }
        reply[22] = (byte) checksum;
        EmployService.received(java.util.Arrays.copyOfRange(reply, 0, 11));
        idle(1);
        assertEquals(30, AppState.settings.volume);
        EmployService.received(java.util.Arrays.copyOfRange(reply, 11, reply.length));
        idle(1);
        assertEquals(60, AppState.settings.volume);
        assertEquals(9, AppState.settings.subVolume);
    }

    @Test
    public void aDeviceOfAnotherModelIsNotTakenForTheAmplifier() {
        connect("ASP-200-DSP");
        assertFalse(DeviceStatus.eqModel);
        assertTrue(DeviceStatus.modelName.startsWith("ASP-200-DSP"));
        // the model request went unanswered in the app's eyes, was asked again, and the reads went on
        int asked = 0;
        for (int[] frame : standIn.received) {
            if (frame[0] == 0xB4 && frame[4] == 136) {
                asked++;
            }
        }
        assertEquals(1 + EmployService.MAX_RETRY, asked);
        assertEquals(30, AppState.settings.volume);
    }
}
