/*
 * The static callbacks map links a request code to its launcher; an entry must be put there before
 * the fragment is added, and the first result takes it out.
 */
package permissions;

import android.app.Fragment;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.ArrayList;

import app.ui.BluetoothLauncher;

/**
 * Headless platform fragment that asks for the permission group in its arguments under its
 * request code, and hands a fully granted result to the launcher registered under that code.
 */
public final class PermissionFragment extends Fragment {
    public static final SparseArray<BluetoothLauncher> callbacks = new SparseArray<>();
    public final int kind;

    public PermissionFragment(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The arguments must hold permission_group; with no arguments, or no group, this line
        // throws NullPointerException, while a missing request_code reads as 0.
        ArrayList<String> group = getArguments().getStringArrayList("permission_group");
        requestPermissions(group.toArray(new String[0]), getArguments().getInt("request_code"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        BluetoothLauncher launcher = callbacks.get(requestCode);
        // The entry is removed before the results are checked, so a denied or empty result still
        // drops the launcher.
        callbacks.remove(requestCode);
        // commitAllowingStateLoss lets the fragment remove itself even after the host's state was
        // saved.
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        // The platform sends empty arrays when the request is interrupted, and that counts as not
        // granted.
        if (launcher == null || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            // 0 is PackageManager.PERMISSION_GRANTED; any other value, such as -1 for denied, ends
            // without launching.
            if (result != 0) {
                return;
            }
        }
        launcher.openBluetooth();
    }
}
