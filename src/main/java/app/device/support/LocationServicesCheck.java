/*
 * Answers from LocationManager on API 28 and later, and from the LOCATION_MODE secure setting on
 * older releases.
 */
package app.device.support;

import android.content.ContentResolver;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

/** Tells whether location services are switched on. */
public final class LocationServicesCheck {
    public final ContentResolver contentResolver;
    public final LocationManager locationManager;

    public LocationServicesCheck(ContentResolver contentResolver, LocationManager locationManager) {
        this.contentResolver = contentResolver;
        this.locationManager = locationManager;
    }

    public boolean isEnabled() {
        // isLocationEnabled exists only from API 28, which is why the check is split by version.
        if (Build.VERSION.SDK_INT >= 28) {
            return locationManager.isLocationEnabled();
        }
        // A missing setting defaults to LOCATION_MODE_OFF and so reads as disabled; every other
        // mode counts as enabled.
        return Settings.Secure.getInt(contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF)
                != Settings.Secure.LOCATION_MODE_OFF;
    }
}
