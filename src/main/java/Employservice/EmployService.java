/*
 * Connects to one device with connectGatt, picks the first writable and the first notifying
 * characteristic, enables notifications and then brings the link up, which starts sendLoop on the
 * main thread every TICK ms. Outgoing chunks pass through the chunks deque, and the next one is
 * written only after onCharacteristicWrite. Incoming values reach replyHandler as what=2 messages.
 * All state is static and shared with PacketQueue's flags, which step reads and writes. linkDown
 * resets it all and sends what=4 to handler only when the link had been up.
 */
package Employservice;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import app.packet.PacketHandler;

import com.bumptech.glide.c_2;

import java.util.ArrayDeque;
import java.util.List;
import java.util.UUID;

import link.PacketQueue;

/**
 * Holds the Bluetooth LE link to the amplifier: connects to the device picked in the device list,
 * writes frame chunks to its write characteristic, hands every notification to a PacketHandler(0)
 * and runs the loop that sends the queued frames one at a time, each waiting for the device's
 * answer.
 */
public class EmployService extends Service {
    /** Client Characteristic Configuration descriptor (Bluetooth SIG), switches notifications on. */
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Period of sendLoop in ms, and the delay before its first run after linkUp.
     */
    static final long TICK = 10;
    /**
     * A frame with no reply after this many ms counts as lost and is written again.
     */
    static final long REPLY_TIMEOUT = 1000;
    /**
     * Minimum gap in ms between two status polls queued by step.
     */
    static final long STATUS_PERIOD = 1000;
    /**
     * Resends allowed per frame after the first write, so a frame is written at most 4 times.
     */
    static final int MAX_RETRY = 3;

    public static Context context;
    /** Service events: 1 reconnect, 2 connected, 4 link down (see PacketHandler). */
    public static Handler handler;
    /** Parses the device's notifications (what=2) and relays link changes (what=1). */
    public static PacketHandler replyHandler;
    public static BluetoothDevice device;
    public static BluetoothGatt gatt;
    static BluetoothGattCharacteristic writeCharacteristic;
    static Handler mainHandler;
    /**
     * Pending chunks. The deque is also the lock for writing, which is true while one chunk is
     * waiting for onCharacteristicWrite.
     */
    static final ArrayDeque<byte[]> chunks = new ArrayDeque<>();
    static boolean writing;
    /**
     * The frame step last took from a queue, kept so that retries write the same bytes.
     */
    static byte[] frame;
    /**
     * Uptime of the latest write of frame, compared with REPLY_TIMEOUT in step.
     */
    static long sentAt;
    static long lastStatus;

    @Override
    public void onCreate() {
        super.onCreate();
        init(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    static void init(Context ctx) {
        context = ctx.getApplicationContext();
        // Only the first call creates the handlers, so onCreate and connect can both call init
        // without replacing them.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
            replyHandler = new PacketHandler(0);
            handler = new PacketHandler(1);
        }
    }

    /** Opens the link to the device picked in the device list; the previous link is dropped. */
    public static void connect(Context ctx, BluetoothDevice target) {
        init(ctx);
        // Clears device and closes the old gatt before the new connection, so late callbacks from
        // the old one fail the g != gatt checks.
        disconnect();
        device = target;
        // autoConnect false makes a direct attempt. reconnect uses true instead, to wait for the
        // device to come back.
        gatt = target.connectGatt(context, false, callback);
    }

    /** Drops the link for good (no reconnect). */
    public static void disconnect() {
        device = null;
        linkDown();
    }

    /** The link was lost: marks it down and waits for the device to come back. */
    public static void reconnect() {
        // linkDown does not clear device, unlike disconnect, so the same device is connected again
        // afterwards.
        BluetoothDevice target = device;
        linkDown();
        if (target != null) {
            device = target;
            gatt = target.connectGatt(context, true, callback);
        }
    }

    static void linkDown() {
        // Read before clearing, so the what=4 notice goes out once per loss rather than on every
        // call.
        boolean wasUp = PacketQueue.connected;
        PacketQueue.connected = false;
        BluetoothGatt old = gatt;
        gatt = null;
        writeCharacteristic = null;
        // Drops queued chunks under the lock, so writeNext cannot send the rest of a frame over a
        // later link.
        synchronized (chunks) {
            chunks.clear();
            writing = false;
        }
        if (old != null) {
            old.disconnect();
            old.close();
        }
        if (wasUp && handler != null) {
            handler.sendEmptyMessage(4);
        }
    }

    /** Writes one chunk of a frame; chunks are written in order, each after the previous one is done. */
    public static void write(byte[] data) {
        synchronized (chunks) {
            // Copied so the caller may reuse its buffer before the chunk is actually written.
            chunks.add(data.clone());
            // Starts a write only when none is in flight. Otherwise onCharacteristicWrite picks
            // this chunk up later.
            if (!writing) {
                writeNext();
            }
        }
    }

    static void writeNext() {
        synchronized (chunks) {
            byte[] chunk = chunks.poll();
            BluetoothGatt g = gatt;
            BluetoothGattCharacteristic c = writeCharacteristic;
            // writing stays false when the queue is empty or the link is down, so the next write
            // call restarts the chain.
            writing = chunk != null && g != null && c != null;
            if (writing) {
                c.setValue(chunk);
                // A refused write drops every queued chunk, since the later chunks of the same
                // frame would arrive out of order. No reply then comes, and step's timeout writes
                // the frame again.
                if (!g.writeCharacteristic(c)) {
                    writing = false;
                    chunks.clear();
                }
            }
        }
    }

    static final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // Events from a connection that has been closed or replaced are ignored.
            if (g != gatt) {
                return;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Handled on the main thread, where linkDown and step also run, and checked again
                // there because gatt may have changed in between.
                mainHandler.post(() -> {
                    if (g != gatt) {
                        return;
                    }
                    // A link that had come up is reported to replyHandler (what=1, arg1=1). One
                    // that drops before coming up is given up for good.
                    if (PacketQueue.connected) {
                        Message message = Message.obtain();
                        message.what = 1;
                        message.arg1 = 1;
                        replyHandler.sendMessage(message);
                    } else {
                        device = null;
                        linkDown();
                    }
                });
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            BluetoothGattCharacteristic write = null;
            BluetoothGattCharacteristic notify = null;
            // Across all services, the first characteristic with either write property and the
            // first with notify are used.
            for (BluetoothGattService service : g.getServices()) {
                for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                    int p = c.getProperties();
                    if (write == null && (p & (BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                        write = c;
                    }
                    if (notify == null && (p & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                        notify = c;
                    }
                }
            }
            // Without both, or if notifications cannot be enabled locally, the connection is
            // dropped. The disconnect callback then gives up, since the link never came up.
            if (write == null || notify == null || !g.setCharacteristicNotification(notify, true)) {
                g.disconnect();
                return;
            }
            writeCharacteristic = write;
            BluetoothGattDescriptor cccd = notify.getDescriptor(CCCD);
            if (cccd != null) {
                cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                // If the descriptor write is accepted, linkUp waits for onDescriptorWrite.
                // Otherwise it runs right away.
                if (g.writeDescriptor(cccd)) {
                    return;
                }
            }
            mainHandler.post(() -> linkUp(g));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            mainHandler.post(() -> linkUp(g));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            // Each completed write, whatever its status, moves on to the next queued chunk.
            writeNext();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
            // Both the newer and the older callback forms end in received.
            received(value);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            received(c.getValue());
        }
    };

    static void received(byte[] value) {
        if (value == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = 2;
        // Cloned so that later reuse of the array cannot change the message; arg1 carries the
        // length.
        message.obj = value.clone();
        message.arg1 = value.length;
        replyHandler.sendMessage(message);
    }

    static void linkUp(BluetoothGatt g) {
        // A late call for an old gatt, or a second call for a link already up, does nothing.
        if (g != gatt || PacketQueue.connected) {
            return;
        }
        PacketQueue.connected = true;
        // Until PacketQueue.initialized is set again, step sends only queued frames and neither
        // syncs nor polls status.
        PacketQueue.initialized = false;
        c_2.resetSendState();
        frame = null;
        Message message = Message.obtain();
        message.what = 1;
        message.arg1 = 0;
        replyHandler.sendMessage(message);
        Intent intent = new Intent();
        intent.setAction("freshen_BroadcastReceiver");
        intent.putExtra("notify", 2);
        intent.putExtra("state", false);
        context.sendBroadcast(intent);
        // Removing the callback first keeps exactly one sendLoop chain running.
        mainHandler.removeCallbacks(sendLoop);
        mainHandler.postDelayed(sendLoop, TICK);
    }

    /**
     * One frame at a time: written, then waited for until the device answers (replyState); a NAK or
     * a bad reply (needResend) or no answer writes it again, up to MAX_RETRY times. With nothing
     * queued, the pages' edits are queued (c_2.syncSettings) and the status is polled.
     */
    static final Runnable sendLoop = new Runnable() {
        @Override
        public void run() {
            // The loop stops itself when the link is down, and linkUp starts it again.
            if (!PacketQueue.connected) {
                c_2.resetSendState();
                return;
            }
            step();
            mainHandler.postDelayed(this, TICK);
        }
    };

    static void step() {
        long now = SystemClock.uptimeMillis();
        if (PacketQueue.sending) {
            // replyState 1 is a good answer: the frame is counted and the slot is freed for the
            // next one.
            if (PacketQueue.replyState == 1) {
                PacketQueue.sentCount++;
                PacketQueue.sending = false;
                PacketQueue.waiting = Boolean.FALSE;
            } else if (PacketQueue.needResend || now - sentAt > REPLY_TIMEOUT) {
                if (PacketQueue.retryCount < MAX_RETRY) {
                    PacketQueue.retryCount++;
                    send(frame);
                } else {
                    PacketQueue.sending = false;
                    PacketQueue.waiting = Boolean.FALSE;
                }
            }
            // While a frame is in flight, nothing new is taken from the queues.
            return;
        }
        // queue is always served before sendQueue.
        List<byte[]> from = !PacketQueue.queue.isEmpty() ? PacketQueue.queue : PacketQueue.sendQueue;
        // Only with both queues empty and the link initialized does step ask for a settings sync
        // and maybe a status frame; it then looks at queue again.
        if (from.isEmpty() && PacketQueue.initialized) {
            c_2.syncSettings(true);
            // A status poll goes out only when queue is still empty, and at most once per
            // STATUS_PERIOD.
            if (PacketQueue.queue.isEmpty() && now - lastStatus >= STATUS_PERIOD) {
                lastStatus = now;
                c_2.command = 180;
                c_2.n = 1;
                c_2.groupIndex = 0;
                c_2.dataType = 4;
                c_2.parameter = 3;
                c_2.subIndex = 0;
                c_2.p = 0;
                c_2.q = 0;
                c_2.payloadLength = 0;
                c_2.sendFrame(false);
            }
            from = PacketQueue.queue;
        }
        if (from.isEmpty()) {
            // Nothing to send, so syncFlag goes back to 0.
            PacketQueue.syncFlag = 0;
            return;
        }
        // Taken from the front, and retryCount restarts for each new frame.
        frame = from.remove(0);
        PacketQueue.retryCount = 0;
        PacketQueue.sendIndex++;
        send(frame);
    }

    static void send(byte[] data) {
        // Reply flags are cleared and the send time is stamped before writing, so step judges this
        // write alone.
        PacketQueue.replyState = 0;
        PacketQueue.needResend = false;
        PacketQueue.sending = true;
        PacketQueue.waiting = Boolean.TRUE;
        sentAt = SystemClock.uptimeMillis();
        c_2.writeInChunks(data, data.length);
    }
}
