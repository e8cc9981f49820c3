package app.request;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The permission request reports a permission missing from the manifest with PoolException(2, name). */
public class GlideTest {
    @Test
    public void undeclaredPermissionIsNamedInTheMessage() {
        PoolException e = new PoolException(2, "android.permission.BLUETOOTH_SCAN");
        assertEquals("android.permission.BLUETOOTH_SCAN: Permissions are not registered in the manifest file",
                e.getMessage());
        assertEquals(2, e.errorCode);
    }

    @Test
    public void manifestWithoutPermissionsHasItsOwnMessage() {
        assertEquals("No permissions are registered in the manifest file", new PoolException(2, null).getMessage());
    }
}
