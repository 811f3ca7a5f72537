// Stand-in for the support library's activity: a framework Activity; e().a(id) finds a fragment.
package android.support.v4.app;

import android.app.Activity;
import android.app.Fragment;

public class o extends Activity {
    public Fragments e() {
        return new Fragments();
    }

    public class Fragments {
        public Fragment a(int id) {
            return getFragmentManager().findFragmentById(id);
        }
    }
}
