/*
 * DEVICE STAND-IN for tests under Robolectric. It is not the amplifier and rebuilds none of it: it
 * lets the app's own link code run. The Bluetooth LE scan finds it as a named device; it plays the
 * GATT peer (one service with a write and a notify characteristic), reassembles the frames the app
 * writes, answers a write (command=0xB3) with an ACK (command=100) and keeps its payload, answers a read
 * (command=0xB4) with a data reply (command=102) built from the values it holds for that table, and sends its
 * replies back in 20-byte notifications. Its player holds a small song list {folder, name}; it obeys
 * the player commands (dataType=5 parameter=132), reports its state in the status (dataType=4 parameter=3), the list entry by
 * entry (dataType=5 parameter=131) and the playing song's name as the title (dataType=5 parameter=133).
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothGatt;

public class DeviceStandIn extends BluetoothGattCallback {
    public static final String SUPPORTED_MODEL = "ASP-110-31EQ-V";
    static final UUID SERVICE = UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb");
    static final UUID WRITE = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    static final UUID NOTIFY = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final BluetoothDevice device;
    /** Payloads held per table, keyed by key(dataType, parameter, groupIndex, subIndex). */
    public final Map<Long, int[]> memory = new HashMap<>();
    /** Every whole frame received, as {command, n, groupIndex, dataType, parameter, subIndex, p, q, payload...}. */
    public final List<int[]> received = new ArrayList<>();
    /** The next this many frames are answered with a NAK (command=101) instead. */
    public int nakCount;
    /** The size of each GATT write received, in order. */
    public final List<Integer> writeSizes = new ArrayList<>();
    /** Out of range: connection attempts are not answered. */
    public boolean away;
    /** The player's songs, {folder, name}, numbered from 1. */
    public String[][] songs = {{"Rock", "Intro.mp3"}, {"Rock", "Storm.flac"}, {"Jazz", "Blue.wav"}};
    /** Playing song (1-based), play mode 1..4, playing 1/0, position and length in seconds. */
    public int songNumber = 1, playMode = 1, playing, playTime = 75, totalTime = 3725;

    final Handler main = new Handler(Looper.getMainLooper());
    BluetoothGatt gatt;
    BluetoothGattCallback app;
    BluetoothGattCharacteristic notify;
    final ByteArrayOutputStream incoming = new ByteArrayOutputStream();

    DeviceStandIn(BluetoothDevice device, String model) {
        this.device = device;
        int[] name = new int[17];
        for (int c = 0; c < model.length() && c < 17; c++) {
            name[c] = model.charAt(c);
        }
        memory.put(key(4, 136, 0, 0), name);
        memory.put(key(5, 48, 0, 0), new int[] {1, 0, 0});
    }

    /** Puts a device of that name and model within reach of the default adapter's scan. */
    public static DeviceStandIn install(String name, String address, String model) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        DeviceStandIn standIn = new DeviceStandIn(device, model);
        shadowOf(device).setGattConnectionInterceptor(standIn::attach);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -50, 0));
        return standIn;
    }

    public static long key(int dataType, int parameter, int groupIndex, int subIndex) {
        if (dataType == 2 || dataType == 3) {
            groupIndex = 0;
        } else {
            subIndex = 0;
        }
        return ((long) dataType << 24) | (parameter << 16) | (groupIndex << 8) | subIndex;
    }

    public int[] get(int dataType, int parameter, int groupIndex, int subIndex) {
        return memory.get(key(dataType, parameter, groupIndex, subIndex));
    }

    public void set(int dataType, int parameter, int groupIndex, int subIndex, int... payload) {
        memory.put(key(dataType, parameter, groupIndex, subIndex), payload);
    }

    /** The link drops as if the device went out of range. */
    public void dropLink() {
        away = true;
        shadowOf(gatt).notifyDisconnection(device.getAddress());
    }

    void attach(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        gatt = newGatt;
        app = shadow.getGattCallback();
        shadow.setGattCallback(this);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        incoming.reset();
        if (!away) {
            main.post(() -> {
                if (gatt == newGatt) {
                    shadow.notifyConnection(device.getAddress());
                }
            });
        }
    }

    /**
     * BluetoothGattCallback's own callbacks do nothing, but this override and the next two pass
     * each event unchanged to the app's callback, which attach saved before putting this object in
     * its place.
     */
    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        app.onConnectionStateChange(g, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        app.onServicesDiscovered(g, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
        app.onDescriptorWrite(g, descriptor, status);
    }

    /**
     * Unlike the empty base method, this one first adds the written bytes to the frame buffer and
     * answers every whole frame, and only then tells the app the write finished, with the status
     * it was given.
     */
    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
        byte[] value = c.getValue();
        writeSizes.add(value.length);
        incoming.write(value, 0, value.length);
        takeFrames();
        app.onCharacteristicWrite(g, c, status);
    }

    void takeFrames() {
        byte[] b = incoming.toByteArray();
        int start = 0;
        while (true) {
            int at = -1;
            for (int i = start; i + 3 < b.length; i++) {
                if ((b[i] & 255) == 0xA2 && (b[i + 1] & 255) == 0xA2 && (b[i + 2] & 255) == 0xA2 && (b[i + 3] & 255) == 0xA3) {
                    at = i;
                    break;
                }
            }
            if (at < 0 || at + 14 > b.length) {
                break;
            }
            int payloadLength = (b[at + 12] & 255) + 256 * (b[at + 13] & 255);
            if (at + 16 + payloadLength > b.length) {
                start = at;
                break;
            }
            int checksum = 0;
            for (int i = at + 4; i < at + 14 + payloadLength; i++) {
                checksum ^= b[i] & 255;
            }
            int[] frame = new int[8 + payloadLength];
            for (int i = 0; i < frame.length; i++) {
                frame[i] = b[at + 4 + (i < 8 ? i : i + 2)] & 255;
            }
            boolean good = checksum == (b[at + 14 + payloadLength] & 255) && (b[at + 15 + payloadLength] & 255) == 0xAA;
            answer(good ? frame : null);
            start = at + 16 + payloadLength;
        }
        incoming.reset();
        incoming.write(b, start, b.length - start);
    }

    void answer(int[] frame) {
        if (frame == null || nakCount > 0) {
            if (frame != null) {
                nakCount--;
            }
            reply(101, 0, 0, 0, 0, new int[0]);
            return;
        }
        received.add(frame);
        int command = frame[0], groupIndex = frame[2], dataType = frame[3], parameter = frame[4], subIndex = frame[5];
        int[] payload = new int[frame.length - 8];
        System.arraycopy(frame, 8, payload, 0, payload.length);
        if (command == 0xB3) {
            memory.put(key(dataType, parameter, groupIndex, subIndex), payload);
            if (dataType == 5 && parameter == 132) {
                command(payload[0], payload[1] + 256 * payload[2]);
            }
            reply(100, 0, 0, 0, 0, new int[0]);
        } else if (command == 0xB4 && dataType == 5 && parameter == 131) {
            reply(102, groupIndex, dataType, parameter, subIndex, entry(payload[0] + 256 * payload[1]));
        } else if (command == 0xB4) {
            reply(102, groupIndex, dataType, parameter, subIndex, read(dataType, parameter, groupIndex));
        } else {
            reply(100, 0, 0, 0, 0, new int[0]);
        }
    }

    void command(int command, int value) {
        if (command == 160 && (value == 1 || value == 2)) {
            songNumber = (songNumber + (value == 1 ? 0 : songs.length - 2)) % songs.length + 1;
            playTime = 0;
        } else if (command == 160) {
            playTime = Math.max(0, Math.min(totalTime, playTime + (value == 6 ? 5 : -5)));
        } else if (command == 161 && value >= 1 && value <= songs.length) {
            songNumber = value;
            playTime = 0;
        } else if (command == 162) {
            playing = 1 - playing;
        } else if (command == 163) {
            playMode = value;
        }
    }

    /** List entry index (1-based), laid out as PacketHandler reads reply 131. */
    int[] entry(int index) {
        String[] song = songs[Math.max(1, Math.min(songs.length, index)) - 1];
        int[] head = {playTime & 255, playTime >> 8, totalTime & 255, totalTime >> 8, songNumber & 255, songNumber >> 8,
                songs.length & 255, songs.length >> 8, index & 255, index >> 8, 0, playMode, 1};
        int[] out = new int[head.length + 2 + song[0].length() + song[1].length()];
        System.arraycopy(head, 0, out, 0, head.length);
        int at = head.length;
        for (String text : song) {
            out[at++] = text.length();
            for (int c = 0; c < text.length(); c++) {
                out[at++] = text.charAt(c);
            }
        }
        return out;
    }

    /** The reply payload for a read of table (dataType, parameter, groupIndex). */
    int[] read(int dataType, int parameter, int groupIndex) {
        if (dataType == 2 || dataType == 3) {
            int records = dataType == 3 ? 36 : 9;
            int[] table = new int[records * 8];
            for (int subIndex = 0; subIndex < records; subIndex++) {
                int[] record = get(dataType, parameter, 0, subIndex);
                if (record != null) {
                    System.arraycopy(record, 0, table, subIndex * 8, Math.min(8, record.length));
                }
            }
            return table;
        }
        if (dataType == 4 && parameter == 3) {
            int[] settings = get(4, 144, 0, 0);
            int[] status = {0, 0, 0, 0, songNumber & 255, songNumber >> 8, songs.length & 255, songs.length >> 8,
                    playTime & 255, playTime >> 8, totalTime & 255, totalTime >> 8, 1, playing, playMode};
            if (settings != null) {
                status[0] = settings[0];
                status[1] = settings[2];
                status[2] = settings[3];
                status[3] = settings[5];
            }
            return status;
        }
        if (dataType == 5 && parameter == 133) {
            String title = songs[songNumber - 1][1];
            int[] out = new int[title.length() + 1];
            out[0] = title.length();
            for (int c = 0; c < title.length(); c++) {
                out[c + 1] = title.charAt(c);
            }
            return out;
        }
        int[] held = get(dataType, parameter, groupIndex, 0);
        if (held != null) {
            return held;
        }
        int length = dataType == 4 ? (parameter == 145 ? 32 : parameter == 134 ? 16 : 8) : dataType == 5 && parameter == 133 ? 1 : 8;
        return new int[length];
    }

    void reply(int command, int groupIndex, int dataType, int parameter, int subIndex, int[] payload) {
        int payloadLength = payload.length;
        byte[] out = new byte[payloadLength + 16];
        out[0] = out[1] = out[2] = (byte) 0xA2;
        out[3] = (byte) 0xA3;
        int[] header = {command, 1, groupIndex, dataType, parameter, subIndex, 0, 0, payloadLength & 255, payloadLength >> 8};
        int checksum = 0;
        for (int i = 0; i < 10; i++) {
            out[4 + i] = (byte) header[i];
            checksum ^= header[i];
        }
        for (int i = 0; i < payloadLength; i++) {
            out[14 + i] = (byte) payload[i];
            checksum ^= payload[i] & 255;
        }
        out[14 + payloadLength] = (byte) checksum;
        out[15 + payloadLength] = (byte) 0xAA;
        BluetoothGatt g0 = gatt;
        for (int at = 0; at < out.length; at += 20) {
            byte[] chunk = java.util.Arrays.copyOfRange(out, at, Math.min(out.length, at + 20));
            main.post(() -> {
                if (gatt == g0 && !away) {
                    notify.setValue(chunk);
                    app.onCharacteristicChanged(g0, notify, chunk);
                }
            });
        }
    }
}
