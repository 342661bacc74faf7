/*
 * Checks permissions for the current process and requests them at runtime.
 */
package support;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

/**
 * Runtime permission helpers.
 */
public abstract class Permissions {
    public
 static int check(Context context, String permission) {
        // Gives PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this pid and uid.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static void request(Activity activity, String[] permissions, int requestCode) {
        // The answer arrives in the activity's onRequestPermissionsResult, carrying requestCode.
        activity.requestPermissions(permissions, requestCode);
    }
}
