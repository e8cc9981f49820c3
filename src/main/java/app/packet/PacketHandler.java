/*
 * Turns raw bytes from the device link into checked frames and applies them to the shared player,
 * equalizer and device state. It also turns app event codes into connection setup, queue resets
 * and screen refresh broadcasts. A handler built with kind 0 parses link messages: a header
 * search, length, checksum and end marker test run byte by byte across messages, because the
 * parser position lives in static PacketQueue fields. Each accepted frame is routed by its
 * command, data type and parameter bytes. Any other kind reacts to event codes, chiefly by sending
 * the batch of read requests after a connection. Screens learn of changes only through
 * "freshen_BroadcastReceiver" intents whose "notify" extra names the area to refresh, and each
 * reply's outcome is recorded in PacketQueue.replyState and needResend.
 */
package app.packet;

import Employservice.EmployService;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;

import device.DeviceStatus;

import java.util.ArrayList;

import music.SongGroup;
import music.SongItem;

import player.PlayerData;

import link.PacketQueue;

import state.AppState;
import state.EqualizerSettings;
import state.PlayerState;

import text.TextJoiner;

import util.myApplication;
import bands.BandData;

/**
 * Every piece of state it touches is static in other classes, so all instances, whatever their
 * kind, share one parser position, one frame buffer and one set of settings; instances differ only
 * by kind.
 */
public final class PacketHandler extends Handler {
    /**
     * Fixed at construction: 0 makes handleMessage parse link messages, and any other value makes
     * it handle event codes.
     */
    public final int kind;

    /**
     * The implicit Handler() constructor binds to the calling thread's Looper, so an instance must
     * be created on a thread that has one, and handleMessage then runs on that thread.
     */
    public PacketHandler(int kind) {
        this.kind = kind;
    }

    /**
     * Returns nothing; its results are writes to shared static fields, request frames passed to
     * sendFrame, and broadcasts.
     */
    @Override
    public final void handleMessage(Message msg) {
        // Only two roles exist: case 0 below, and the default branch for every other kind.
        switch (this.kind) {
        case 0:
            // For kind 0, what 1 carries a link state in arg1 and what 2 carries received bytes;
            // any other what value is ignored.
            int what = msg.what;
            if (what == 1) {
                // Link states other than 0 and 1 post nothing.
                int linkState = msg.arg1;
                if (linkState == 0) {
                    // A fresh pooled message is obtained for each send, because a message handed
                    // to sendMessage belongs to the target queue until it is handled.
                    Message message = Message.obtain();
                    message.what = 2;
                    EmployService.handler.sendMessage(message);
                } else if (linkState == 1) {
                    Message message = Message.obtain();
                    message.what = 1;
                    EmployService.handler.sendMessage(message);
                }
            } else if (what == 2) {
                // Only the first arg1 bytes of the array are read, so the array may be longer than
                // the data it holds.
                byte[] data = (byte[]) msg.obj;
                int length = msg.arg1;
                // Each byte advances a small state machine. Because inFrame, headerCount and
                // writePosition are static, a frame split over several messages is reassembled,
                // and a header split across two messages is still recognised.
                for (int pos = 0; pos < length; pos++) {
                    // Masking turns the signed Java byte into 0 to 255, so the comparisons with
                    // 162, 163 and 170 and all the length arithmetic see unsigned values.
                    int value = data[pos] & 255;
                    boolean inFrame = PacketQueue.inFrame;
                    myApplication app = PlayerData.application;
                    if (!inFrame) {
                        // a frame starts after three 0xA2 bytes followed by 0xA3
                        if (value == 162) {
                            // The count keeps rising while 0xA2 bytes repeat. Four in a row give
                            // 4, so a following 0xA3 fails the test below and resets the count,
                            // which means exactly three are required.
                            PacketQueue.headerCount++;
                        } else if (value == 163 && PacketQueue.headerCount == 3) {
                            PacketQueue.inFrame = true;
                        } else {
                            // Any other byte between frames, including an 0xA3 after the wrong
                            // count, throws away the partial header.
                            PacketQueue.headerCount = 0;
                        }
                        // Held at 0 outside a frame, so the first byte after the header lands in
                        // frame[0].
                        PacketQueue.writePosition = 0;
                    } else {
                        // This is the shared receive buffer. Bytes of the last frame stay in it,
                        // and the parameter 136 and 134 branches read them back through
                        // AppState.frame directly.
                        int[] frame = AppState.frame;
                        // Cleared so that the header search starts from zero once this frame ends.
                        PacketQueue.headerCount = 0;
                        int writeIndex = PacketQueue.writePosition;
                        if (writeIndex >= frame.length) {
                            // frame larger than the receive buffer: drop it and wait for the next header
                            PacketQueue.inFrame = false;
                            PacketQueue.writePosition = 0;
                            // A dropped oversized frame is reported the same way as a bad
                            // checksum, through needResend.
                            PacketQueue.needResend = true;
                            continue;
                        }
                        frame[writeIndex] = value;
                        PacketQueue.writePosition = writeIndex + 1;
                        // The payload length is a little-endian 16-bit value from bytes 8 and 9,
                        // so frame[8]=16 and frame[9]=0 give 16. It is recomputed on every byte.
                        // The test below cannot pass before 12 bytes are stored, so bytes 8 and 9
                        // always belong to the current frame when it decides.
                        int payloadLength = frame[8] + (frame[9] * 256);
                        // 10 header bytes, payload, checksum and end marker
                        if (writeIndex + 1 >= payloadLength + 12) {
                            // The decoded header is copied into c_2's static fields, which the
                            // branches below read back as c_2.command, c_2.dataType, c_2.parameter
                            // and c_2.groupIndex.
                            c_2.command = frame[0];
                            c_2.n = frame[1];
                            c_2.groupIndex = frame[2];
                            c_2.dataType = frame[3];
                            c_2.parameter = frame[4];
                            c_2.subIndex = frame[5];
                            c_2.p = frame[6];
                            c_2.q = frame[7];
                            c_2.payloadLength = payloadLength;
                            // Both trailer positions depend on the payload length, so they can be
                            // read only once the frame is complete.
                            c_2.checksum = frame[payloadLength + 10];
                            c_2.endMarker = frame[payloadLength + 11];
                            // Cleared before validation, so the following bytes are searched for a
                            // new header whether or not this frame is accepted.
                            PacketQueue.inFrame = false;
                            // checksum is the XOR of header and payload
                            int checksum = 0;
                            // Covers indices 0 through payloadLength+9 and excludes the checksum
                            // and end marker bytes. For example, a 10-byte header and empty
                            // payload XOR-ed together must equal frame[10].
                            for (int k = 0; k < c_2.payloadLength + 10; k++) {
                                checksum ^= frame[k];
                            }
                            // 170 is the fixed end byte. A frame that fails either test is not
                            // dispatched and sets needResend instead.
                            if (c_2.endMarker == 170 && checksum == c_2.checksum) {
                                int command = c_2.command;
                                // Commands 100 and 101 carry no data: 100 marks the last request
                                // as answered, and 101 flags it for resending and clears the
                                // answered state. Other commands that pass the checks change
                                // nothing.
                                if (command == 100) {
                                    PacketQueue.replyState = 1;
                                } else if (command == 101) {
                                    PacketQueue.needResend = true;
                                    PacketQueue.replyState = 0;
                                } else if (command == 102) {
                                    // Data types 2 and 3 go to PlayerData.handleData with the
                                    // whole frame, 4 is settings and 5 is player status. Any other
                                    // type is accepted without changes but still sets replyState
                                    // to 1.
                                    int dataType = c_2.dataType;
                                    if (dataType == 2) {
                                        PlayerData.handleData(2, c_2.parameter, frame);
                                    } else if (dataType == 3) {
                                        PlayerData.handleData(3, c_2.parameter, frame);
                                    } else if (dataType != 4) {
                                        if (dataType == 5) {
                                            int param = c_2.parameter;
                                            if (param == 48) {
                                                // Three payload bytes become a dotted string, so
                                                // bytes 1, 4 and 0 give "1.4.0".
                                                DeviceStatus.firmwareVersion = String.valueOf(frame[10]) + "." + String.valueOf(frame[11]) + "." + String.valueOf(frame[12]);
                                            } else if (param != 131) {
                                                if (param == 133) {
                                                    // The length byte at 10 is clipped to the title
                                                    // buffer and to the bytes left after index 11, so
                                                    // the copy never reads or writes past either array.
                                                    // With frame[10]=20 and enough room, it copies
                                                    // frame[11] to frame[30].
                                                    AppState.player.titleLength = Math.min(frame[10], Math.min(AppState.player.titleChars.length, frame.length - 11));
                                                    int titleIndex = 0;
                                                    PlayerState playerState;
                                                    int titleLength;
                                                    // The loop re-reads AppState.player on each pass,
                                                    // and after the break playerState and titleLength
                                                    // hold the values passed to decodeName.
                                                    while (true) {
                                                        playerState = AppState.player;
                                                        titleLength = playerState.titleLength;
                                                        if (titleIndex >= titleLength) {
                                                            break;
                                                        }
                                                        playerState.titleChars[titleIndex] = frame[titleIndex + 11];
                                                        titleIndex++;
                                                    }
                                                    String title = PlayerData.decodeName(playerState.titleChars, titleLength);
                                                    playerState.title = title;
                                                    if (DeviceStatus.title != title) {
                                                        DeviceStatus.title = title;
                                                    }
                                                }
                                            } else if (!DeviceStatus.infoBlocked) {
                                                PlayerState playerState2 = AppState.player;
                                                // Layout of the 131 payload: 16-bit little-endian
                                                // play time, duration, song number, song count and
                                                // list index at 10 to 19, play mode at 21 and media
                                                // ready at 22. A length-prefixed folder name follows
                                                // from 23, and a length-prefixed song name comes
                                                // right after it.
                                                playerState2.playTime = frame[10] + (frame[11] * 256);
                                                playerState2.duration = frame[12] + (frame[13] * 256);
                                                playerState2.reportedSongNumber = frame[14] + (frame[15] * 256);
                                                playerState2.songCount = frame[16] + (frame[17] * 256);
                                                // The device's list index also becomes requestIndex,
                                                // so the song listing below continues from the index
                                                // the device reports rather than from a local
                                                // counter.
                                                DeviceStatus.requestIndex = playerState2.listIndex = frame[18] + (frame[19] * 256);
                                                playerState2.playMode = frame[21];
                                                playerState2.mediaReady = frame[22];
                                                // Clipping to frame.length-25 leaves room for the
                                                // song name length byte that follows the folder
                                                // name.
                                                playerState2.folderNameLength = Math.min(frame[23], Math.min(playerState2.folderNameChars.length, frame.length - 25));
                                                int folderIndex = 0;
                                                PlayerState playerState3;
                                                int folderNameLength;
                                                while (true) {
                                                    playerState3 = AppState.player;
                                                    folderNameLength = playerState3.folderNameLength;
                                                    if (folderIndex >= folderNameLength) {
                                                        break;
                                                    }
                                                    // Folder characters start at 24, just after their
                                                    // length byte at 23.
                                                    playerState3.folderNameChars[folderIndex] = frame[folderIndex + 24];
                                                    folderIndex++;
                                                }
                                                playerState3.folderName = PlayerData.decodeName(playerState3.folderNameChars, folderNameLength);
                                                PlayerState playerState4 = AppState.player;
                                                // The song name length byte sits directly after the
                                                // folder name. With a 5-byte folder it is frame[29],
                                                // and the song characters start at frame[30].
                                                playerState4.songNameLength = Math.min(frame[playerState4.folderNameLength + 24], Math.min(playerState4.songNameChars.length, frame.length - 25 - playerState4.folderNameLength));
                                                int songIndex = 0;
                                                PlayerState playerState5;
                                                int songNameLength;
                                                while (true) {
                                                    playerState5 = AppState.player;
                                                    songNameLength = playerState5.songNameLength;
                                                    if (songIndex >= songNameLength) {
                                                        break;
                                                    }
                                                    playerState5.songNameChars[songIndex] = frame[songIndex + 25 + playerState5.folderNameLength];
                                                    songIndex++;
                                                }
                                                playerState5.songName = PlayerData.decodeName(playerState5.songNameChars, songNameLength);
                                                // The song list is walked only when the equalizer
                                                // source is 5. For any other source, the same entry
                                                // is requested again under a retry counter.
                                                int source = BandData.equalizer.source;
                                                if (source == 5) {
                                                    // An empty folder name is not recorded; the same
                                                    // index is requested again instead of advancing.
                                                    if (frame[23] <= 0) {
                                                        c_2.requestSongEntry(DeviceStatus.requestIndex);
                                                    } else if (AppState.player.mediaReady == 1) {
                                                        // Counting reports makes the song number comparison
                                                        // run on every fourth report only: counts 1 to 3
                                                        // pass, and 4 resets the count to 0 and compares.
                                                        int statusCount = DeviceStatus.statusCount + 1;
                                                        DeviceStatus.statusCount = statusCount;
                                                        if (statusCount > 3) {
                                                            DeviceStatus.statusCount = 0;
                                                            int knownSong = DeviceStatus.songNumber;
                                                            PlayerState playerState6 = AppState.player;
                                                            int reportedSong = playerState6.reportedSongNumber;
                                                            if (knownSong != reportedSong) {
                                                                DeviceStatus.songNumber = reportedSong;
                                                                playerState6.songNumber = reportedSong;
                                                                c_2.requestTitle();
                                                            }
                                                        }
                                                        // Indices run from the reported one up to songCount
                                                        // inclusive. Once the index is past it, the pending
                                                        // send queue is cleared and the walk ends.
                                                        if (DeviceStatus.requestIndex <= AppState.player.songCount) {
                                                            // A change of folder name saves the current group
                                                            // and opens a new, empty one that is added to
                                                            // PlayerData.groups. Songs are therefore grouped by
                                                            // consecutive runs of the same folder name.
                                                            if (!DeviceStatus.lastFolder.equals(AppState.player.folderName)) {
                                                                DeviceStatus.lastFolder = AppState.player.folderName;
                                                                SongGroup songGroup = PlayerData.currentGroup;
                                                                if (songGroup != null) {
                                                                    PlayerData.saveGroup(songGroup);
                                                                }
                                                                SongGroup newGroup = new SongGroup();
                                                                newGroup.items = new ArrayList<>();
                                                                PlayerData.currentGroup = newGroup;
                                                                newGroup.name = AppState.player.folderName;
                                                                PlayerData.groups.add(newGroup);
                                                            }
                                                            // Only a name that differs from the last recorded
                                                            // one becomes a new item. A repeated report of the
                                                            // same entry adds nothing, and two consecutive
                                                            // entries with equal names also collapse into one.
                                                            if (PlayerData.currentGroup != null && !DeviceStatus.lastSong.equals(AppState.player.songName)) {
                                                                SongItem songItem = new SongItem();
                                                                String songName = AppState.player.songName;
                                                                DeviceStatus.lastSong = songName;
                                                                songItem.name = songName;
                                                                songItem.index = AppState.player.listIndex;
                                                                PlayerData.currentGroup.items.add(songItem);
                                                                // Reaching the last index finishes the list: the
                                                                // group is saved and the song count is stored in
                                                                // preferences under key "0". With 3 songs, the third
                                                                // entry triggers this.
                                                                if (DeviceStatus.requestIndex == AppState.player.songCount) {
                                                                    PlayerData.saveGroup(PlayerData.currentGroup);
                                                                    DeviceStatus.savedSongCount = AppState.player.songCount;
                                                                    SharedPreferences.Editor edit = PlayerData.application.getSharedPreferences("MusicPA1212BLEID", 0).edit();
                                                                    edit.putInt("0", AppState.player.songCount);
                                                                    edit.apply();
                                                                }
                                                            }
                                                            // Each accepted report requests the following entry,
                                                            // so entries arrive one per reply. With songCount 3
                                                            // and requestIndex 3, the next index is 4 and
                                                            // nothing more is requested.
                                                            int nextIndex = DeviceStatus.requestIndex + 1;
                                                            DeviceStatus.requestIndex = nextIndex;
                                                            if (nextIndex <= AppState.player.songCount) {
                                                                c_2.requestSongEntry(nextIndex);
                                                            }
                                                            // notify 6 is sent after every handled entry, as it
                                                            // is for the live status report.
                                                            Intent intent = new Intent();
                                                            intent.setAction("freshen_BroadcastReceiver");
                                                            intent.putExtra("notify", 6);
                                                            PlayerData.application.sendBroadcast(intent);
                                                        } else {
                                                            PacketQueue.sendQueue.clear();
                                                        }
                                                    }
                                                } else {
                                                    // Each retry re-requests the same entry; on the
                                                    // fourth retry the counter returns to 0.
                                                    DeviceStatus.retryCount++;
                                                    c_2.requestSongEntry(DeviceStatus.requestIndex);
                                                    if (DeviceStatus.retryCount > 3) {
                                                        DeviceStatus.retryCount = 0;
                                                        DeviceStatus.infoBlocked = false;
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // Data type 4 covers settings: 3 is live status, 134
                                        // preset names, 136 the model name, 150 channel levels,
                                        // 151 flags and lock code, and 144 to 146 are setting
                                        // blocks. Any other parameter changes nothing.
                                        int param = c_2.parameter;
                                        if (param != 3) {
                                            if (param != 134) {
                                                if (param != 136) {
                                                    if (param != 150) {
                                                        if (param != 151) {
                                                            switch (param) {
                                                                case 144:
                                                                    EqualizerSettings equalizerSettings = BandData.equalizer;
                                                                    // The 144 block holds source at 10, source option at
                                                                    // 11, a 16-bit little-endian volume at 12 and 13,
                                                                    // output mode at 14, sub volume at 15, phase at 16
                                                                    // and loudness at 17.
                                                                    equalizerSettings.sourceOption = frame[11];
                                                                    equalizerSettings.volume = frame[12] + (frame[13] * 256);
                                                                    equalizerSettings.outputMode = frame[14];
                                                                    System.out.println("BUG 这个的值我饿>>>" + BandData.equalizer.outputMode);
                                                                    equalizerSettings.subVolume = frame[15];
                                                                    equalizerSettings.phaseMode = frame[16];
                                                                    equalizerSettings.loudnessMode = frame[17];
                                                                    equalizerSettings.source = frame[10];
                                                                    break;
                                                                case 145:
                                                                    EqualizerSettings bandSettings = BandData.equalizer;
                                                                    // Bytes 10 to 40 fill bands 1 to 31 in order, and
                                                                    // byte 41 fills the enabled value.
                                                                    bandSettings.eqBand1 = frame[10];
                                                                    bandSettings.eqBand2 = frame[11];
                                                                    bandSettings.eqBand3 = frame[12];
                                                                    bandSettings.eqBand4 = frame[13];
                                                                    bandSettings.eqBand5 = frame[14];
                                                                    bandSettings.eqBand6 = frame[15];
                                                                    bandSettings.eqBand7 = frame[16];
                                                                    bandSettings.eqBand8 = frame[17];
                                                                    bandSettings.eqBand9 = frame[18];
                                                                    bandSettings.eqBand10 = frame[19];
                                                                    bandSettings.eqBand11 = frame[20];
                                                                    bandSettings.eqBand12 = frame[21];
                                                                    bandSettings.eqBand13 = frame[22];
                                                                    bandSettings.eqBand14 = frame[23];
                                                                    bandSettings.eqBand15 = frame[24];
                                                                    bandSettings.eqBand16 = frame[25];
                                                                    bandSettings.eqBand17 = frame[26];
                                                                    bandSettings.eqBand18 = frame[27];
                                                                    bandSettings.eqBand19 = frame[28];
                                                                    bandSettings.eqBand20 = frame[29];
                                                                    bandSettings.eqBand21 = frame[30];
                                                                    bandSettings.eqBand22 = frame[31];
                                                                    bandSettings.eqBand23 = frame[32];
                                                                    bandSettings.eqBand24 = frame[33];
                                                                    bandSettings.eqBand25 = frame[34];
                                                                    bandSettings.eqBand26 = frame[35];
                                                                    bandSettings.eqBand27 = frame[36];
                                                                    bandSettings.eqBand28 = frame[37];
                                                                    bandSettings.eqBand29 = frame[38];
                                                                    bandSettings.eqBand30 = frame[39];
                                                                    bandSettings.eqBand31 = frame[40];
                                                                    bandSettings.enabled = frame[41];
                                                                    // Prints the first 18 band bytes straight from
                                                                    // AppState.frame, the same buffer as frame.
                                                                    for (int band = 0; band < 18; band++) {
                                                                        System.out.println("BUG 这个的值为>>ddd>" + band + "====" + AppState.frame[band + 10]);
                                                                    }
                                                                    System.out.println("BUG 嘿嘿嘿>>>>" + BandData.equalizer.enabled);
                                                                    break;
                                                                case 146:
                                                                    EqualizerSettings channelSettings = BandData.equalizer;
                                                                    // The 146 block holds eight channel settings from
                                                                    // bytes 10 to 17, one byte each.
                                                                    channelSettings.channelSetting1 = frame[10];
                                                                    channelSettings.channelSetting2 = frame[11];
                                                                    channelSettings.channelSetting3 = frame[12];
                                                                    channelSettings.channelSetting4 = frame[13];
                                                                    channelSettings.channelSetting5 = frame[14];
                                                                    channelSettings.channelSetting6 = frame[15];
                                                                    channelSettings.channelSetting7 = frame[16];
                                                                    channelSettings.channelSetting8 = frame[17];
                                                                    break;
                                                            }
                                                        } else {
                                                            EqualizerSettings flagSettings = BandData.equalizer;
                                                            // Parameter 151 holds four single-byte flags at 10
                                                            // to 13 and a 32-bit little-endian lock code at 14
                                                            // to 17; bytes 57, 48, 0 and 0 give 12345. A top
                                                            // byte of 128 or more overflows to a negative int,
                                                            // which still counts as set, because only zero
                                                            // clears hasLockCode.
                                                            flagSettings.deviceFlag1 = frame[10];
                                                            flagSettings.deviceFlag2 = frame[11];
                                                            flagSettings.deviceFlag3 = frame[12];
                                                            flagSettings.deviceFlag4 = frame[13];
                                                            flagSettings.lockCode = frame[14] + (frame[15] * 256) + (frame[16] * 65536) + (frame[17] * 16777216);
                                                            if (flagSettings.lockCode != 0) {
                                                                DeviceStatus.hasLockCode = true;
                                                            } else {
                                                                DeviceStatus.hasLockCode = false;
                                                            }
                                                        }
                                                    } else {
                                                        EqualizerSettings levelSettings = BandData.equalizer;
                                                        // Parameter 150 holds eight channel levels from
                                                        // bytes 10 to 17, one byte each.
                                                        levelSettings.channelLevel1 = frame[10];
                                                        levelSettings.channelLevel2 = frame[11];
                                                        levelSettings.channelLevel3 = frame[12];
                                                        levelSettings.channelLevel4 = frame[13];
                                                        levelSettings.channelLevel5 = frame[14];
                                                        levelSettings.channelLevel6 = frame[15];
                                                        levelSettings.channelLevel7 = frame[16];
                                                        levelSettings.channelLevel8 = frame[17];
                                                    }
                                                } else {
                                                    // Sixteen bytes from frame[10] become chars. The
                                                    // 17th slot is a NUL, which String.valueOf keeps and
                                                    // trim removes when aboutSuffix is set.
                                                    char[] modelChars = new char[17];
                                                    modelChars[16] = 0;
                                                    for (int c = 0; c < 16; c++) {
                                                        modelChars[c] = (char) AppState.frame[c + 10];
                                                    }
                                                    DeviceStatus.modelName = String.valueOf(modelChars);
                                                    System.out.println("BUG zhge de zhi we>>>>>>" + DeviceStatus.modelName);
                                                    // The model check is a substring test, so padding or
                                                    // a trailing NUL around the name does not affect it.
                                                    if (!DeviceStatus.modelName.contains("ASP-110-31EQ-V")) {
                                                        // unsupported model: the reply state stays unchanged
                                                        continue;
                                                    }
                                                    // Only a matching model sets eqModel and triggers
                                                    // the notify 0 refresh; a mismatch leaves eqModel as
                                                    // it was.
                                                    DeviceStatus.eqModel = true;
                                                    AppState.aboutSuffix = DeviceStatus.modelName.trim();
                                                    Intent intent = new Intent();
                                                    intent.setAction("freshen_BroadcastReceiver");
                                                    intent.putExtra("notify", 0);
                                                    PlayerData.application.sendBroadcast(intent);
                                                }
                                            } else {
                                                // groupIndex comes from header byte 2, and indices
                                                // outside presetNames are dropped. Each accepted
                                                // preset gets 16 characters from bytes 10 to 25,
                                                // overwritten in place.
                                                if (c_2.groupIndex < BandData.equalizer.presetNames.length) {
                                                    for (int c = 0; c < 16; c++) {
                                                        BandData.equalizer.presetNames[c_2.groupIndex][c] = (char) AppState.frame[c + 10];
                                                    }
                                                }
                                            }
                                        } else {
                                            // Live status layout: source at 10, volume at 11 and
                                            // 12 little-endian, sub volume at 13, song number at
                                            // 14 to 15, song count at 16 to 17, play time at 18 to
                                            // 19, duration at 20 to 21, then media ready, loop and
                                            // play mode at 22 to 24.
                                            int currentSource = DeviceStatus.source;
                                            int newSource = frame[10];
                                            // A changed source is written to DeviceStatus, the
                                            // equalizer settings and syncedSettings together so
                                            // the three copies agree, and then notify 4 is
                                            // broadcast.
                                            if (currentSource != newSource) {
                                                DeviceStatus.source = newSource;
                                                BandData.equalizer.source = DeviceStatus.source;
                                                AppState.syncedSettings.source = DeviceStatus.source;
                                                Intent intent = new Intent();
                                                intent.setAction("freshen_BroadcastReceiver");
                                                intent.putExtra("notify", 4);
                                                PlayerData.application.sendBroadcast(intent);
                                            }
                                            // while the user changes a level, the device value is ignored for a few reports
                                            if (DeviceStatus.volumeChanging) {
                                                // Counts reports since the change began. The first
                                                // four are ignored, and the fifth applies the device
                                                // value and ends the window: skip counts 1 to 4 do
                                                // nothing, and 5 resets to 0.
                                                int skipCount = DeviceStatus.volumeSkipCount + 1;
                                                DeviceStatus.volumeSkipCount = skipCount;
                                                if (skipCount >= 5) {
                                                    DeviceStatus.volumeSkipCount = 0;
                                                    DeviceStatus.volumeChanging = false;
                                                    int currentVolume = DeviceStatus.volume;
                                                    int lowByte = frame[11];
                                                    // The low byte is at 11 and the high byte at 12, so
                                                    // 0x2C and 0x01 give 300.
                                                    int newVolume = (frame[12] * 256) + lowByte;
                                                    // Only an actual difference updates the three copies
                                                    // and broadcasts notify 5.
                                                    if (currentVolume != newVolume) {
                                                        DeviceStatus.volume = newVolume;
                                                        BandData.equalizer.volume = DeviceStatus.volume;
                                                        AppState.syncedSettings.volume = DeviceStatus.volume;
                                                        Intent intent = new Intent();
                                                        intent.setAction("freshen_BroadcastReceiver");
                                                        intent.putExtra("notify", 5);
                                                        PlayerData.application.sendBroadcast(intent);
                                                    }
                                                }
                                            } else {
                                                // Outside a change window, every report's volume is
                                                // applied directly.
                                                int currentVolume = DeviceStatus.volume;
                                                int lowByte = frame[11];
                                                int newVolume = (frame[12] * 256) + lowByte;
                                                if (currentVolume != newVolume) {
                                                    DeviceStatus.volume = newVolume;
                                                    BandData.equalizer.volume = DeviceStatus.volume;
                                                    AppState.syncedSettings.volume = DeviceStatus.volume;
                                                    Intent intent = new Intent();
                                                    intent.setAction("freshen_BroadcastReceiver");
                                                    intent.putExtra("notify", 5);
                                                    PlayerData.application.sendBroadcast(intent);
                                                }
                                            }
                                            // Sub volume uses its own flag and counter with the
                                            // same five-report window, independent of the main
                                            // volume.
                                            if (DeviceStatus.subVolumeChanging) {
                                                int skipCount = DeviceStatus.subVolumeSkipCount + 1;
                                                DeviceStatus.subVolumeSkipCount = skipCount;
                                                if (skipCount >= 5) {
                                                    DeviceStatus.subVolumeSkipCount = 0;
                                                    DeviceStatus.subVolumeChanging = false;
                                                    if (DeviceStatus.subVolume != frame[13]) {
                                                        int newSubVolume = frame[13];
                                                        DeviceStatus.subVolume = newSubVolume;
                                                        BandData.equalizer.subVolume = newSubVolume;
                                                        AppState.syncedSettings.subVolume = DeviceStatus.subVolume;
                                                        Intent intent = new Intent();
                                                        intent.setAction("freshen_BroadcastReceiver");
                                                        intent.putExtra("notify", 5);
                                                        PlayerData.application.sendBroadcast(intent);
                                                    }
                                                }
                                            } else if (DeviceStatus.subVolume != frame[13]) {
                                                int newSubVolume = frame[13];
                                                DeviceStatus.subVolume = newSubVolume;
                                                BandData.equalizer.subVolume = newSubVolume;
                                                AppState.syncedSettings.subVolume = DeviceStatus.subVolume;
                                                Intent intent = new Intent();
                                                intent.setAction("freshen_BroadcastReceiver");
                                                intent.putExtra("notify", 5);
                                                PlayerData.application.sendBroadcast(intent);
                                            }
                                            PlayerState playerState7 = AppState.player;
                                            // Player fields are refreshed on every status report,
                                            // even while volume values are being skipped.
                                            playerState7.songNumber = frame[14] + (frame[15] * 256);
                                            playerState7.songCount = frame[16] + (frame[17] * 256);
                                            playerState7.playTime = frame[18] + (frame[19] * 256);
                                            playerState7.duration = frame[20] + (frame[21] * 256);
                                            playerState7.mediaReady = frame[22];
                                            playerState7.loop = frame[23];
                                            playerState7.playMode = frame[24];
                                            // This shares statusCount with the 131 branch, so both
                                            // report kinds advance the same every-fourth-report
                                            // counter.
                                            int statusCount = DeviceStatus.statusCount + 1;
                                            DeviceStatus.statusCount = statusCount;
                                            if (statusCount > 3) {
                                                DeviceStatus.statusCount = 0;
                                                int knownSong = DeviceStatus.songNumber;
                                                PlayerState playerState8 = AppState.player;
                                                int currentSong = playerState8.songNumber;
                                                // A title is requested only for a changed song
                                                // number while media is ready and the source is 5.
                                                // Storing it in DeviceStatus.songNumber keeps the
                                                // same song from being requested twice.
                                                if (knownSong != currentSong && playerState8.mediaReady == 1 && BandData.equalizer.source == 5) {
                                                    DeviceStatus.songNumber = currentSong;
                                                    c_2.requestTitle();
                                                }
                                            }
                                            // reloadSongList is called on every live status report
                                            // while the source is 5.
                                            if (BandData.equalizer.source == 5) {
                                                c_2.reloadSongList();
                                            }
                                            // notify 6 is sent for every live status report,
                                            // whether or not anything changed.
                                            Intent intent = new Intent();
                                            intent.setAction("freshen_BroadcastReceiver");
                                            intent.putExtra("notify", 6);
                                            PlayerData.application.sendBroadcast(intent);
                                        }
                                    }
                                    // Set for every accepted data frame, including data types and
                                    // parameters that changed nothing.
                                    PacketQueue.replyState = 1;
                                }
                            } else {
                                // A bad end marker or checksum discards the frame and flags a
                                // resend; replyState is left as it was.
                                PacketQueue.needResend = true;
                            }
                        }
                    }
                }
                // After all bytes are parsed, the whole message is printed as lowercase hex for
                // logging.
                String dump = ",Data<";
                int count = 0;
                while (count < length) {
                    // Single-digit values get a leading zero so each byte shows as two characters;
                    // 10 becomes "0a".
                    String hex = Integer.toHexString(data[count] & 255).toLowerCase();
                    if (hex.length() == 1) {
                        hex = "0".concat(hex);
                    }
                    count++;
                    // A space follows every fourth byte except the last, so 8 bytes print as two
                    // groups of four with no trailing space. All other bytes go through
                    // TextJoiner.append.
                    if (count % 4 == 0 && count != length) {
                        dump = dump + hex + " ";
                    } else {
                        dump = TextJoiner.append(dump, hex);
                    }
                }
                System.out.println("DEBUG 接收的值为>>>" + dump);
            }
            return;
        default:
            // For kinds other than 0, what is an event code. Codes 5 and any not listed below do
            // nothing.
            int request = msg.what;
            if (request == 1) {
                EmployService.reconnect();
            } else if (request == 3) {
                // The same notify 0 refresh that a matching model reply sends.
                Intent intent = new Intent();
                intent.setAction("freshen_BroadcastReceiver");
                intent.putExtra("notify", 0);
                EmployService.context.sendBroadcast(intent);
            } else {
                if (request != 11) {
                    switch (request) {
                    case 2:
                        // connected: request the device's current settings
                        DeviceStatus.disconnected = false;
                        // Both queues are emptied before the request batch, so nothing left from
                        // an earlier connection is sent ahead of it.
                        PacketQueue.sendQueue.clear();
                        PacketQueue.queue.clear();
                        // Every request uses command 180 and reassigns every header field. These
                        // fields are shared statics that received frames also overwrite, so any
                        // field not set here would carry an old value.
                        c_2.command = 180;
                        c_2.n = 1;
                        c_2.groupIndex = 0;
                        c_2.dataType = 4;
                        // Parameter 136 is requested first; its reply sets the model name and
                        // eqModel.
                        c_2.parameter = 136;
                        c_2.subIndex = 119;
                        c_2.p = 0;
                        c_2.q = 0;
                        c_2.payloadLength = 0;
                        c_2.sendFrame(false);
                        c_2.command = 180;
                        c_2.n = 1;
                        c_2.groupIndex = 0;
                        c_2.dataType = 5;
                        // Type 5, parameter 48 is answered by the firmware version branch.
                        c_2.parameter = 48;
                        c_2.subIndex = 0;
                        c_2.p = 0;
                        c_2.q = 0;
                        c_2.payloadLength = 8;
                        c_2.sendFrame(false);
                        c_2.command = 180;
                        c_2.n = 1;
                        c_2.groupIndex = 0;
                        c_2.dataType = 4;
                        // Parameters 146, 144 and 145 are the three setting blocks parsed into
                        // BandData.equalizer.
                        c_2.parameter = 146;
                        c_2.subIndex = 0;
                        c_2.p = 0;
                        c_2.q = 0;
                        c_2.payloadLength = 8;
                        c_2.sendFrame(false);
                        c_2.command = 180;
                        c_2.n = 1;
                        c_2.groupIndex = 0;
                        c_2.dataType = 4;
                        c_2.parameter = 144;
                        c_2.subIndex = 0;
                        c_2.p = 0;
                        c_2.q = 0;
                        c_2.payloadLength = 8;
                        c_2.sendFrame(false);
                        c_2.command = 180;
                        c_2.n = 1;
                        c_2.groupIndex = 0;
                        c_2.dataType = 4;
                        c_2.parameter = 145;
                        c_2.subIndex = 0;
                        c_2.p = 0;
                        c_2.q = 0;
                        c_2.payloadLength = 0;
                        c_2.sendFrame(false);
                        // Parameters 0 to 11 of data type 3, whose replies go to
                        // PlayerData.handleData.
                        for (int paramIndex = 0; paramIndex < 12; paramIndex++) {
                            c_2.command = 180;
                            c_2.n = 1;
                            c_2.groupIndex = 0;
                            c_2.dataType = 3;
                            c_2.parameter = paramIndex;
                            c_2.subIndex = 0;
                            c_2.p = 0;
                            c_2.q = 0;
                            c_2.payloadLength = 8;
                            c_2.sendFrame(false);
                        }
                        // Preset groups 1 to 6, each answered by a parameter 134 reply that stores
                        // names by groupIndex.
                        for (int preset = 1; preset <= 6; preset++) {
                            c_2.command = 180;
                            c_2.n = 1;
                            c_2.groupIndex = preset;
                            c_2.dataType = 4;
                            c_2.parameter = 134;
                            c_2.subIndex = 0;
                            c_2.p = 0;
                            c_2.q = 0;
                            c_2.payloadLength = 0;
                            c_2.sendFrame(false);
                        }
                        c_2.command = 180;
                        c_2.n = 1;
                        c_2.groupIndex = 0;
                        c_2.dataType = 4;
                        // Parameter 151 brings the flags and lock code, and 150 after it the
                        // channel levels.
                        c_2.parameter = 151;
                        c_2.subIndex = 0;
                        c_2.p = 0;
                        c_2.q = 0;
                        c_2.payloadLength = 0;
                        c_2.sendFrame(false);
                        c_2.command = 180;
                        c_2.n = 1;
                        c_2.groupIndex = 0;
                        c_2.dataType = 4;
                        c_2.parameter = 150;
                        c_2.subIndex = 0;
                        c_2.p = 0;
                        c_2.q = 0;
                        c_2.payloadLength = 0;
                        c_2.sendFrame(false);
                        // Set only after every request in the batch has been passed to sendFrame.
                        PacketQueue.initialized = true;
                        d_2.showToast(EmployService.context, EmployService.context.getResources().getString(2131624254));
                        break;
                    case 4:
                        // Code 4 marks the link as disconnected.
                        d_2.showToast(EmployService.context, EmployService.context.getString(2131624145));
                        DeviceStatus.disconnected = true;
                        // Only sendQueue is cleared here; queue keeps its contents, unlike code 2,
                        // which clears both.
                        PacketQueue.sendQueue.clear();
                        c_2.syncSettings(false);
                        Intent stateIntent = new Intent();
                        stateIntent.setAction("freshen_BroadcastReceiver");
                        // notify 2 carries state true and is followed by a separate notify 1
                        // broadcast.
                        stateIntent.putExtra("notify", 2);
                        stateIntent.putExtra("state", true);
                        EmployService.context.sendBroadcast(stateIntent);
                        Intent refreshIntent = new Intent();
                        refreshIntent.setAction("freshen_BroadcastReceiver");
                        refreshIntent.putExtra("notify", 1);
                        EmployService.context.sendBroadcast(refreshIntent);
                        // Title and song list requests are issued only when media is ready and the
                        // source is 5.
                        if (AppState.player.mediaReady == 1 && BandData.equalizer.source == 5) {
                            c_2.requestTitle();
                            c_2.reloadSongList();
                            break;
                        }
                        break;
                    case 6:
                        Intent sourceIntent = new Intent();
                        sourceIntent.setAction("freshen_BroadcastReceiver");
                        sourceIntent.putExtra("notify", 4);
                        EmployService.context.sendBroadcast(sourceIntent);
                        break;
                    default:
                        // Codes 7, 9 and 10 share the notify 5 refresh, and 8 uses notify 6. Any
                        // other code falls out of both switches unhandled.
                        switch (request) {
                        case 7:
                        case 9:
                        case 10:
                            Intent volumeIntent = new Intent();
                            volumeIntent.setAction("freshen_BroadcastReceiver");
                            volumeIntent.putExtra("notify", 5);
                            EmployService.context.sendBroadcast(volumeIntent);
                            break;
                        case 8:
                            Intent playerIntent = new Intent();
                            playerIntent.setAction("freshen_BroadcastReceiver");
                            playerIntent.putExtra("notify", 6);
                            EmployService.context.sendBroadcast(playerIntent);
                            break;
                        }
                    }
                } else {
                    // Code 11 only broadcasts notify 8 through EmployService.context.
                    Intent intent = new Intent();
                    intent.setAction("freshen_BroadcastReceiver");
                    intent.putExtra("notify", 8);
                    EmployService.context.sendBroadcast(intent);
                }
            }
        }
    }
}
