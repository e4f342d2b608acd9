package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's runtime-permission helper, done through the platform.
 */
public class a {

    /** Whether the activity should show a rationale before asking for the permission again. */
    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    /** Asks for the permissions; the answer arrives in onRequestPermissionsResult. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
