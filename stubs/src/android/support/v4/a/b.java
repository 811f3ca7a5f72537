// Stand-in for the support library's ContextCompat: hands on to the framework's permission check.
package android.support.v4.a;

import android.content.Context;

public class b {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
