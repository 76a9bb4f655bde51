// Stand-in for the support library's ActivityCompat (support-v4 is served only as an AAR):
// the one member that the SDK calls, answered from the context's own permission check.
package android.support.v4.app;

import android.content.Context;
import android.os.Process;

public class ActivityCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
