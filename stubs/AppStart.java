/*
 * APP START (host side, not part of the app): starts the app as a user would, under Robolectric
 * (the phone's stand-in here). homeScreenActivity goes through its real lifecycle with the
 * permissions granted and the device stand-in in reach; the test prints which page shows and
 * saves a screenshot of the screen (native graphics) to the file it names.
 * Run: mvn -B -ntp test -Dtest=AppStart [-Dscreenshot=path.png] (default target/app-start.png)
 */
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import activity.main.homeScreenActivity;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.DeviceStandIn;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DeviceStandIn.install("ASP-110 Amp", "00:11:22:33:44:55", DeviceStandIn.SUPPORTED_MODEL);
        homeScreenActivity activity = Robolectric.buildActivity(homeScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page.isVisible()) {
                System.out.println("Page shown: " + page.getClass().getSimpleName());
            }
        }
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            System.out.println("Opened next: " + next.getComponent().getClassName());
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("screenshot", "target/app-start.png")).getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }
}
