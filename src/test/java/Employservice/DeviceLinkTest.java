/*
 * End-to-end Robolectric tests of the Bluetooth link. A DeviceStandIn plays the amplifier, and the
 * app connects to it through the real screens or through EmployService. The tests then check what
 * the device holds, what it received and what the screens show. Link and device state live in
 * static fields of EmployService, PacketQueue, DeviceStatus and BandData. For that reason setUp
 * resets them and tearDown disconnects, keeping tests independent. Time is driven by idling the
 * main looper, and connect idles long enough for the connection and its first reads to complete
 * before anything is asserted.
 */
package Employservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activity.btlistactivity;
import activity.main.homeScreenActivity;

import android.Manifest;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Looper;

import app.dialog.AboutDialog;
import app.dspcontrol.R;

import com.bumptech.glide.c_2;

import device.DeviceStatus;

import java.time.Duration;
import java.util.Arrays;

import link.PacketQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.DeviceStandIn;

import state.AppState;
import state.BandFrequencies;
import bands.BandData;

@RunWith(RobolectricTestRunner.class)
public class DeviceLinkTest {
    DeviceStandIn standIn;
    homeScreenActivity home;

    @Before
    public void setUp() {
        // Static link state outlives a test, so the link is dropped and the queues, framing flags
        // and device status are put back to their start values before each test.
        EmployService.disconnect();
        PacketQueue.queue.clear();
        PacketQueue.sendQueue.clear();
        PacketQueue.inFrame = false;
        PacketQueue.headerCount = 0;
        DeviceStatus.eqModel = false;
        DeviceStatus.volume = 0;
        // Bluetooth and storage permissions are granted up front, so permission checks do not
        // block the connect path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        EmployService.disconnect();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The user taps the Bluetooth button, then the stand-in in the device list. */
    void connect(String model) {
        // Installs a device under a fixed name and address that reports the given model string.
        standIn = DeviceStandIn.install("ASP-110 Amp", "00:11:22:33:44:55", model);
        // source 2, volume 30, output mode 1, sub volume 7
        standIn.set(4, 144, 0, 0, 2, 0, 30, 0, 1, 7, 0, 0);
        home = Robolectric.buildActivity(homeScreenActivity.class).setup().get();
        homeScreenActivity.bluetoothButton.performClick();
        Intent opened = null;
        // The click may start more than one activity, so only the last one started is kept, and it
        // must be the device list.
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
            opened = next;
        }
        assertEquals(btlistactivity.class.getName(), opened.getComponent().getClassName());
        btlistactivity list = Robolectric.buildActivity(btlistactivity.class, opened).setup().get();
        list.deviceList.getAdapter().getView(0, null, list.deviceList).performClick();
        assertTrue(list.isFinishing());
        // Six seconds of looper time lets the connection and the initial reads finish.
        idle(6000);
    }

    String button() {
        return homeScreenActivity.bluetoothButton.getText().toString();
    }

    @Test
    public void connectShowsTheDevicesValues() {
        connect(DeviceStandIn.SUPPORTED_MODEL);
        assertEquals(home.getString(R.string.connected), button());
        assertTrue(DeviceStatus.eqModel);
        // The raw volume 30 is shown as "15.0", half the raw value.
        assertEquals("15.0", home.homePage.volumeText.getText().toString());
        // Sub volume 7 from the seeded block must have reached the shared equalizer state.
        assertEquals(7, BandData.equalizer.subVolume);
        // About (menu) names the connected device
        home.actionButton.performClick();
        home.menuPopup.getContentView().findViewById(R.id.userManual).performClick();
        home.getFragmentManager().executePendingTransactions();
        AboutDialog about = (AboutDialog) home.getFragmentManager().findFragmentByTag("aboutDialog");
        assertEquals(home.getString(R.string.about_title_1) + " About", about.titleText.getText().toString());
        // The About hint must end with the model string that the device reported.
        assertTrue(about.hintText.getText().toString().endsWith(": " + DeviceStandIn.SUPPORTED_MODEL));
    }

    @Test
    public void anEditReachesTheDevice() {
        connect(DeviceStandIn.SUPPORTED_MODEL);
        home.homePage.volumeUpButton.performClick();
        idle(500);
        // Volume up from 30 must be written to the device, leaving 31 in its stored block.
        assertEquals(31, standIn.get(4, 144, 0, 0)[2]);
    }

    @Test
    public void aNakIsAnsweredByAResend() {
        connect(DeviceStandIn.SUPPORTED_MODEL);
        // Once the single NAK is used up (back to 0), the value still arrives, so the rejected
        // write was sent again.
        standIn.nakCount = 1;
        home.homePage.volumeUpButton.performClick();
        // within the reply timeout, so only the NAK can have caused the second write
        idle(500);
        assertEquals(0, standIn.nakCount);
        assertEquals(31, standIn.get(4, 144, 0, 0)[2]);
    }

    @Test
    public void theButtonDisconnects() {
        connect(DeviceStandIn.SUPPORTED_MODEL);
        // The gatt is captured before the click because the disconnect clears or replaces the
        // static field; closing is checked on this object.
        BluetoothGatt gatt = EmployService.gatt;
        homeScreenActivity.bluetoothButton.performClick();
        idle(100);
        assertEquals(home.getString(R.string.disconnected), button());
        assertFalse(PacketQueue.connected);
        assertTrue(shadowOf(gatt).isClosed());
    }

    @Test
    public void aLostLinkShowsDisconnectedAndWaitsForTheDevice() {
        connect(DeviceStandIn.SUPPORTED_MODEL);
        standIn.dropLink();
        idle(100);
        assertEquals(home.getString(R.string.disconnected), button());
        assertTrue(DeviceStatus.disconnected);
        // Two GATT objects on the device mean the app opened a fresh connection after the drop,
        // waiting for the device to return.
        assertEquals(2, shadowOf(standIn.device).getBluetoothGatts().size());
    }

    @Test
    public void aLongFrameIsWrittenInChunks() {
        connect(DeviceStandIn.SUPPORTED_MODEL);
        // Writes made while connecting are cleared, so the recorded sizes begin with this frame.
        standIn.writeSizes.clear();
        c_2.command = 179;
        c_2.n = 1;
        c_2.groupIndex = 0;
        c_2.dataType = 3;
        c_2.parameter = 0;
        c_2.subIndex = 0;
        c_2.p = 0;
        c_2.q = 0;
        c_2.payloadLength = 296;
        c_2.sendFrame(false);
        idle(100);
        // 15 × 20 + 12 = 312 bytes, 16 more than the 296-byte payload. No write exceeds 20 bytes,
        // and only the last is shorter.
        assertEquals(Arrays.asList(20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 12),
                standIn.writeSizes.subList(0, 16));
        int[] held = standIn.get(3, 0, 0, 0);
        // The device reassembles all 296 payload values, and the last equals byte 295 of
        // BandFrequencies.bytes read as unsigned.
        assertEquals(296, held.length);
        assertEquals(BandFrequencies.bytes[295] & 255, held[295]);
    }

    @Test
    public void aReplySplitOverTwoNotificationsIsParsedOnce() {
        // Only init is called, with no device, so received is fed raw notification bytes directly.
        EmployService.init(RuntimeEnvironment.getApplication());
        BandData.equalizer.volume = 30;
        byte[] reply = {(byte) 0xA2, (byte) 0xA2, (byte) 0xA2, (byte) 0xA3,
                102, 1, 0, 4, (byte) 144, 0, 0, 0, 8, 0, 3, 0, 60, 0, 1, 9, 0, 0, 0, (byte) 0xAA};
        // reply[22] starts at 0 and becomes the XOR of bytes 4 to 21, giving the frame a valid
        // check byte.
        for (int i = 4; i < 22; i++) {
            reply[22] ^= reply[i];
        }
        // The first 11 bytes alone must leave volume at 30: a partial frame is held, not parsed.
        EmployService.received(Arrays.copyOfRange(reply, 0, 11));
        idle(1);
        assertEquals(30, BandData.equalizer.volume);
        // The rest completes the frame, which is parsed once, setting volume 60 and sub volume 9
        // from its body.
        EmployService.received(Arrays.copyOfRange(reply, 11, reply.length));
        idle(1);
        assertEquals(60, BandData.equalizer.volume);
        assertEquals(9, BandData.equalizer.subVolume);
    }

    @Test
    public void aDeviceOfAnotherModelIsNotTakenForTheAmplifier() {
        connect("ASP-200-DSP");
        // An unsupported model leaves eqModel false, but its name is still stored.
        assertFalse(DeviceStatus.eqModel);
        assertTrue(DeviceStatus.modelName.startsWith("ASP-200-DSP"));
        // the model reply does not count as an answer: asked again, then the reads go on
        int asked = 0;
        for (int[] frame : standIn.received) {
            // Each received frame with 0xB4 at index 0 and 136 at index 4 counts as one asking.
            // The first try plus MAX_RETRY repeats are expected, and the reads still proceed,
            // setting volume 30.
            if (frame[0] == 0xB4 && frame[4] == 136) {
                asked++;
            }
        }
        assertEquals(1 + EmployService.MAX_RETRY, asked);
        assertEquals(30, BandData.equalizer.volume);
    }
}
