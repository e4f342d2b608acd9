package android.support.v7.a;

import android.app.ActionBar;

/**
 * Stand-in for the support library's action bar: wraps the platform one, b() hides it.
 */
public class a {
    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void b() {
        actionBar.hide();
    }
}
