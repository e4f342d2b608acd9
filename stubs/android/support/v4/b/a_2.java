package android.support.v4.b;

import android.content.Context;
import android.os.Process;

/**
 * Stand-in for the support library's permission check, done through the platform.
 */
public class a_2 {

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this process. */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
