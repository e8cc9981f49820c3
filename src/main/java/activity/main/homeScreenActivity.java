/*
 * Builds and runs the app's main screen. On creation it wires five tab views and two buttons to
 * ActivityClickListener, checks runtime permissions, binds EmployService, registers AppReceiver
 * for the "freshen_BroadcastReceiver" action, and stacks five page fragments in one container with
 * only the first one visible. The permission check ends in one of two ways: it calls
 * BluetoothLauncher.openBluetooth directly when nothing is denied, or it adds a PermissionFragment
 * whose request code maps to that same launcher in PermissionFragment.callbacks. The hardware
 * volume keys step the shared BandData.equalizer volume within 0 to 120 and refresh the home page.
 */
package activity.main;

import Employservice.EmployService;

import receiver.AppReceiver;

import app.equalizer.ModeTabsFragment;
import app.equalizer.PagedListFragment;
import app.equalizer.ManualEqFragment;
import app.equalizer.EqualizerFragment;
import app.equalizer.SoundSettingsFragment;

import android.app.Fragment;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import compat.ReceiverCompat;

import state.EqualizerSettings;

import dialog.PendingHelper;
import dialog.DeviceList;
import dialog.KeyStore;
import app.dialog.NoiseDialog;
import app.dialog.TwoButtonDialog;
import app.dialog.ChoiceDialog;
import app.dialog.EqualizerDialog;
import app.dialog.ButtonGridDialogFragment;
import app.dialog.PowerTimeDialogFragment;
import app.dialog.ProgressDialogFragment;
import app.dialog.NineButtonDialogFragment;

import app.listener.EqPopupWindow;

import permissions.PermissionFragment;

import app.request.PoolException;

import app.ui.ActivityClickListener;
import app.ui.BluetoothLauncher;
import app.ui.ActivityHelper;
import app.ui.ServiceConnectionListener;

import util.InstallUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import bands.BandData;

public class homeScreenActivity extends FragmentActivity {
    /**
     * These three arrays run in parallel by tab index 0 to 4. onCreate fills them in the same
     * order as the index tag on each layout, so index i in every array belongs to the same tab.
     */
    public final LinearLayout[] tabLayouts = new LinearLayout[5];
    public final ImageView[] tabIcons = new ImageView[5];
    public final TextView[] tabLabels = new TextView[5];
    /**
     * This field is static so that updateBluetoothButton can reach it without an instance. It
     * holds the view of the most recently created activity and stays null until onCreate has run.
     */
    public static Button bluetoothButton;
    public TwoButtonDialog restoreFactoryDialog;
    public NineButtonDialogFragment nineButtonDialog;
    public PendingHelper pendingHelper = null;
    public BluetoothAdapter bluetoothAdapter = null;
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;
    public EqualizerDialog equalizerDialog;
    public SoundSettingsFragment homePage;
    public ManualEqFragment delayPage;
    public EqualizerFragment eqPage;
    public PagedListFragment playerPage;
    public ModeTabsFragment modePage = null;
    public NoiseDialog noiseDialog;
    public Button actionButton;
    public EqPopupWindow menuPopup;
    /**
     * This is the time in milliseconds of the last back press that showed the exit toast. Because
     * it starts at 0, the first press always shows the toast: current time minus 0 is far above
     * 2000.
     */
    public long lastBackPressTime = 0L;
    public ChoiceDialog choiceDialog;
    public DeviceList deviceList;
    public KeyStore keyStore;
    public PowerTimeDialogFragment powerTimeDialog;
    public ProgressDialogFragment progressDialog;
    public ButtonGridDialogFragment groupEditDialog;
    public homeScreenActivity homeActivity;
    /**
     * The activity creates one instance and passes it to both bindService and unbindService, so
     * that unbinding matches the binding made in onCreate.
     */
    public final ServiceConnectionListener serviceConnection = new ServiceConnectionListener();
    public AppReceiver broadcastReceiver;

    /**
     * Repaints the shared button from the connected flag, using the given context to look up the
     * label resource. It must only be called after onCreate has assigned bluetoothButton.
     */
    public static void updateBluetoothButton(Context context, boolean connected) {
        if (connected) {
            bluetoothButton.setBackgroundResource(R.drawable.bg_connected);
            bluetoothButton.setText(String.valueOf(context.getResources().getString(R.string.connected)));
        } else {
            bluetoothButton.setBackgroundResource(R.drawable.bg_disconnected);
            bluetoothButton.setText(String.valueOf(context.getResources().getString(R.string.disconnected)));
        }
    }

    /**
     * Resets all five icons to their unselected images and all labels to the unselected colour,
     * then swaps in the selected image for homeIndex only. For example, homeIndex 2 ends with only
     * icons[2] showing ico_move_1. An index outside 0 to 4 leaves every tab unselected, and no
     * label is ever given a selected colour here.
     */
    public final void updateTabSelection(int homeIndex){
        ImageView[] icons = tabIcons;
        icons[0].setImageResource(R.drawable.home_ico);
        icons[1].setImageResource(R.drawable.ico_equalizer_disable);
        icons[2].setImageResource(R.drawable.ico_move);
        icons[3].setImageResource(R.drawable.ico_ext);
        icons[4].setImageResource(R.drawable.absolute_curve_header_ic);
        int i = 0;
        while (true) {
            if (i < icons.length) {
                TextView[] labels = tabLabels;
                labels[i].setTextColor(getResources().getColor(R.color.tab_color_unselected_new));
                labels[i].setTextColor(getResources().getColor(R.color.tab_color_unselected_text_new));
                i++;
            } else {
                // highlight the icon of the selected tab
                switch (homeIndex) {
                    case 0:
                        icons[0].setImageResource(R.drawable.ico_home_1);
                        return;
                    case 1:
                        icons[1].setImageResource(R.drawable.ico_equalizer);
                        return;
                    case 2:
                        icons[2].setImageResource(R.drawable.ico_move_1);
                        return;
                    case 3:
                        icons[3].setImageResource(R.drawable.ico_ext_1);
                        return;
                    case 4:
                        icons[4].setImageResource(R.drawable.absolute_curve_header_ic_1);
                        return;
                    default:
                        return;
                }
            }
        }
    }


    /**
     * The dialog is created once and then reused. The isAdded check stops the same fragment from
     * being shown a second time while it is still attached. A new ActivityHelper listener is
     * assigned on every call, after show has been requested.
     */
    public final void showRestoreFactoryDialog() {
        if (this.restoreFactoryDialog == null) {
            this.restoreFactoryDialog = new TwoButtonDialog(0);
        }
        if (!this.restoreFactoryDialog.isAdded()) {
            this.restoreFactoryDialog.show(getFragmentManager(), "restoreFactoryDialogFragment");
        }
        this.restoreFactoryDialog.listener = new ActivityHelper(this);
    }

    /**
     * The list depends on the platform level. API 31 and up uses the newer Bluetooth runtime
     * permissions. Older levels use the legacy Bluetooth permissions plus the location permissions
     * that Bluetooth scanning needs there.
     */
    public final void requestPermissions() {
        ArrayList permissionList = new ArrayList();
        permissionList.add("android.permission.WRITE_EXTERNAL_STORAGE");
        permissionList.add("android.permission.READ_EXTERNAL_STORAGE");
        if (Build.VERSION.SDK_INT >= 31) {
            permissionList.add("android.permission.BLUETOOTH_CONNECT");
            permissionList.add("android.permission.BLUETOOTH_ADVERTISE");
            permissionList.add("android.permission.BLUETOOTH_SCAN");
        } else {
            permissionList.add("android.permission.BLUETOOTH_ADMIN");
            permissionList.add("android.permission.BLUETOOTH");
            permissionList.add("android.permission.ACCESS_COARSE_LOCATION");
            permissionList.add("android.permission.ACCESS_FINE_LOCATION");
        }
        // permissions starts as an alias of this copy. It is only replaced by the manifest list
        // when the copy is empty, which the list built above never is.
        ArrayList requestList = new ArrayList();
        List permissions = requestList;
        requestList.addAll(permissionList);
        BluetoothLauncher bluetoothLauncher = new BluetoothLauncher(this);
        // an empty request falls back to every permission declared in the manifest
        if (requestList.size() == 0) {
            PackageManager manager = getPackageManager();
            permissions = null;
            try {
                // GET_PERMISSIONS fills requestedPermissions; a lookup failure leaves the list
                // null and leads to the exception below.
                permissions = Arrays.asList(manager.getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
            } catch (Exception ex) {
            }
        }
        if (permissions == null || permissions.size() == 0) {
            throw new IllegalArgumentException("The requested permission cannot be empty");
        }
        // The listed special permissions demand a target SDK of at least 26, and any other runtime
        // permission demands at least 23. The list built above contains none of the three, so only
        // the check against 23 applies.
        if (permissions.contains("android.permission.REQUEST_INSTALL_PACKAGES") || permissions.contains("android.permission.ANSWER_PHONE_CALLS") || permissions.contains("android.permission.READ_PHONE_NUMBERS")) {
            if (getApplicationInfo().targetSdkVersion < 26) {
                throw new RuntimeException("The targetSdkVersion SDK must be 26 or more");
            }
        } else {
            if (getApplicationInfo().targetSdkVersion < 23) {
                throw new RuntimeException("The targetSdkVersion SDK must be 23 or more");
            }
        }
        // Below API 23 permissions are granted at install time, so deniedList stays null and the
        // method goes straight to openBluetooth.
        boolean runtimeCheck = Build.VERSION.SDK_INT >= 23;
        ArrayList deniedList = null;
        if (runtimeCheck) {
            // Each permission is checked in one of three ways: install rights through
            // InstallUtils, overlay rights through Settings.canDrawOverlays, and everything else
            // through checkSelfPermission. ANSWER_PHONE_CALLS and READ_PHONE_NUMBERS are skipped
            // below API 26. deniedList is only created on the first denial.
            for (String str : (List<String>) permissions) {
                if (str.equals( "android.permission.REQUEST_INSTALL_PACKAGES")) {
                    if (!InstallUtils.canInstallPackages(this)) {
                        if (deniedList == null) {
                            deniedList = new ArrayList();
                        }
                        deniedList.add(str);
                    }
                } else if (str.equals( "android.permission.SYSTEM_ALERT_WINDOW")) {
                    if (Build.VERSION.SDK_INT >= 23 ? !Settings.canDrawOverlays(this) : false) {
                        if (deniedList == null) {
                            deniedList = new ArrayList();
                        }
                        deniedList.add(str);
                    }
                } else if ((!str.equals("android.permission.ANSWER_PHONE_CALLS") && !str.equals("android.permission.READ_PHONE_NUMBERS")) || Build.VERSION.SDK_INT >= 26) {
                    if (checkSelfPermission(str) == PackageManager.PERMISSION_DENIED) {
                        if (deniedList == null) {
                            deniedList = new ArrayList();
                        }
                        deniedList.add(str);
                    }
                }
            }
        }
        // When nothing is denied, the launcher is called at once and no fragment is added.
        if (deniedList == null || deniedList.size() == 0) {
            bluetoothLauncher.openBluetooth();
            return;
        }
        PackageManager packageManager = getPackageManager();
        List manifestPermissions = null;
        try {
            manifestPermissions = Arrays.asList(packageManager.getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (Exception ex) {

        }
        // Every requested permission must be declared in the manifest, not just the denied ones.
        // The first undeclared name is thrown in a PoolException with code 2, and a manifest that
        // cannot be read throws the same code with a null name.
        if (manifestPermissions == null || manifestPermissions.size() == 0) {
            throw new PoolException(2, null);
        } else {
            for (String permission : (List<String>) permissions) {
                if (!manifestPermissions.contains(permission)) {
                    throw new PoolException(2, permission);
                }
            }
            // The fragment receives the whole requested list, including permissions that are
            // already granted, not just deniedList.
            ArrayList permissionGroup = new ArrayList(permissions);
            int i;
            Fragment bluetoothFragment = new PermissionFragment(0);
            Bundle bundle = new Bundle();
            // pick a request code that no pending request uses yet
            do {
                // nextInt(255) yields 0 to 254. The loop draws again while
                // PermissionFragment.callbacks already holds an entry for that code.
                i = new Random().nextInt(255);
            } while (PermissionFragment.callbacks.get(i) != null);
            bundle.putInt("request_code", i);
            bundle.putStringArrayList("permission_group", permissionGroup);
            bundle.putBoolean("request_constant", true);
            bluetoothFragment.setArguments(bundle);
            // The launcher is stored under the code read back from the arguments, which equals i.
            // This happens before the fragment transaction is committed.
            PermissionFragment.callbacks.put(bluetoothFragment.getArguments().getInt("request_code"), bluetoothLauncher);
            // This uses the platform fragment manager because bluetoothFragment is an
            // android.app.Fragment, while the pages below use the support manager.
            getFragmentManager().beginTransaction().add(bluetoothFragment, getClass().getName()).commit();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FEATURE_NO_TITLE has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        // This is a reference to the activity itself, which onKeyDown uses to look up the exit
        // string.
        homeActivity = this;
        // getDefaultAdapter returns null on a device without Bluetooth.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Reads the int stored under key "0" in this preferences file, defaulting to 0, into the
        // shared DeviceStatus.savedSongCount.
        device.DeviceStatus.savedSongCount = getSharedPreferences("MusicPA1212BLEID", 0).getInt("0", 0);
        bluetoothButton = (Button) findViewById(R.id.bluetoothButton);
        actionButton = (Button) findViewById(R.id.actionButton);
        tabLayouts[0] = (LinearLayout) findViewById(R.id.btn_home);
        tabLayouts[1] = (LinearLayout) findViewById(R.id.btn_band);
        tabLayouts[2] = (LinearLayout) findViewById(R.id.btn_manual);
        tabLayouts[3] = (LinearLayout) findViewById(R.id.sound_field);
        tabLayouts[4] = (LinearLayout) findViewById(R.id.btn_equalizator);
        tabIcons[0] = (ImageView) findViewById(R.id.img_home);
        tabIcons[1] = (ImageView) findViewById(R.id.btn_img_band);
        tabIcons[2] = (ImageView) findViewById(R.id.btn_manual_img);
        tabIcons[3] = (ImageView) findViewById(R.id.btn_sound_field_img);
        tabIcons[4] = (ImageView) findViewById(R.id.btn_equalizator_img);
        tabLabels[0] = (TextView) findViewById(R.id.tv_home);
        tabLabels[1] = (TextView) findViewById(R.id.tv_band);
        tabLabels[2] = (TextView) findViewById(R.id.tv_manual);
        tabLabels[3] = (TextView) findViewById(R.id.tv_sound_field);
        tabLabels[4] = (TextView) findViewById(R.id.tv_equalizator);
        // Each layout's tag is its index into tabLayouts, tabIcons and tabLabels.
        for (int i = 0; i < tabLayouts.length; i++) {
            tabLayouts[i].setTag(Integer.valueOf(i));
        }
        for (LinearLayout linearLayout : tabLayouts) {
            // All five tabs share mode 0. The action button gets mode 1 and the Bluetooth button
            // mode 2, each with a new listener instance.
            linearLayout.setOnClickListener(new ActivityClickListener(this,0));
        }
        actionButton.setOnClickListener(new ActivityClickListener(this,1));
        bluetoothButton.setOnClickListener(new ActivityClickListener(this,2));
        // Runs before the service is bound. When nothing is denied, openBluetooth is reached
        // synchronously inside this call.
        requestPermissions();
        // BIND_AUTO_CREATE: binding creates the service if it is not running.
        bindService(new Intent(this, EmployService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        broadcastReceiver = new AppReceiver(3, this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("freshen_BroadcastReceiver");
        // On API 34 and up, registration goes through ReceiverCompat, because there Android
        // requires an exported flag for receivers registered at runtime.
        if (Build.VERSION.SDK_INT >= 34) {
            ReceiverCompat.register(this, broadcastReceiver, intentFilter);
        } else {
            registerReceiver(broadcastReceiver, intentFilter);
        }
        homePage = new SoundSettingsFragment();
        delayPage = new ManualEqFragment();
        eqPage = new EqualizerFragment();
        playerPage = new PagedListFragment();
        modePage = new ModeTabsFragment();
        // The local variable shadows the field and is copied into it straight away. The
        // transaction is then started from that manager.
        FragmentManager fragmentManager = getSupportFragmentManager();
        this.fragmentManager = fragmentManager;
        this.fragmentTransaction = fragmentManager.beginTransaction();
        // drop fragments left over from a previous instance
        Iterator it = this.fragmentManager.getFragments().iterator();
        while (it.hasNext()) {
            this.fragmentTransaction.remove((androidx.fragment.app.Fragment) it.next());
        }
        // All five pages go into one container id in this order; homePage is the only page not
        // hidden afterwards, which matches updateTabSelection(0) at the end.
        this.fragmentTransaction.add(2131297123, this.homePage, null);
        this.fragmentTransaction.add(2131297123, this.delayPage, null);
        this.fragmentTransaction.add(2131297123, this.eqPage, null);
        this.fragmentTransaction.add(2131297123, this.modePage, null);
        this.fragmentTransaction.add(2131297123, this.playerPage, null);
        // The four hidden pages stay added, so they keep their state while other tabs are shown.
        this.fragmentTransaction.hide(this.delayPage);
        this.fragmentTransaction.hide(this.modePage);
        this.fragmentTransaction.hide(this.eqPage);
        this.fragmentTransaction.hide(this.playerPage);
        this.fragmentTransaction.commit();
        updateTabSelection(0);
    }

    /**
     * Unregisters the same receiver instance and unbinds the same connection that onCreate
     * registered. Both calls rely on onCreate having completed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
        unbindService(serviceConnection);
        if (this.fragmentManager != null) {
            Iterator it = this.fragmentManager.getFragments().iterator();
            while (it.hasNext()) {
                this.fragmentTransaction.remove((androidx.fragment.app.Fragment) it.next());
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The HOME, MENU and APP_SWITCH keys are only logged and then passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            Log.i("BUG 返回", "KeyEvent.KEYCODE_HOME");
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // a second back press within two seconds exits the app
            if (System.currentTimeMillis() - this.lastBackPressTime < 2000L) {
                // Ends the whole process at once rather than finishing the activity, so lifecycle
                // callbacks such as onDestroy do not run.
                System.exit(0);
            } else {
                Toast.makeText(this, homeActivity.getResources().getString(R.string.PRESS_EXIT_AGAIN), Toast.LENGTH_SHORT).show();
                this.lastBackPressTime = System.currentTimeMillis();
            }
            // consumed, so the framework does not finish the activity when the key is released
            return true;
        } else if (keyCode != KeyEvent.KEYCODE_MENU) {
            if (keyCode == KeyEvent.KEYCODE_APP_SWITCH) {
                Log.i("BUG 返回", "KeyEvent.KEYCODE_APP_SWITCH");
            } else if (keyCode != KeyEvent.KEYCODE_VOLUME_UP) {
                // The volume is changed in shared settings first, and the home page is refreshed
                // only if it exists. For example, volume 0 becomes -1 and is reset to 0.
                if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    // volume down, not below 0
                    EqualizerSettings settings = BandData.equalizer;
                    if (--settings.volume < 0) {
                        settings.volume = 0;
                    }
                    SoundSettingsFragment page = this.homePage;
                    if (page != null) {
                        page.refreshVolume();
                    }
                }
            } else {
                // volume up, not above 120
                EqualizerSettings settings = BandData.equalizer;
                // The value after incrementing is compared. For example, 120 becomes 121 and is
                // written back as 120.
                int volume = ++settings.volume;
                if (volume > 120) {
                    settings.volume = 120;
                }
                SoundSettingsFragment page = this.homePage;
                if (page != null) {
                    page.refreshVolume();
                }
            }
        } else {
            Log.i("BUG 返回", "KeyEvent.KEYCODE_MENU");
        }
        // Every other key, handled here or not, is still passed to the superclass.
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Only delegates to the superclass. Nothing is re-registered or re-bound on restart, since the
     * receiver and the service binding persist from onCreate.
     */
    @Override // android.app.Activity
    public final void onRestart() {
        super.onRestart();
    }
}
