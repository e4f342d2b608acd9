package android.support.v7.a;

import android.app.Activity;

/**
 * Stand-in for the support library's activity base class: a platform Activity whose g() hands out
 * the action bar.
 */
public class u extends Activity {

    public a g() {
        return new a(getActionBar());
    }
}
