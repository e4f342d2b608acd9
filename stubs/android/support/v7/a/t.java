package android.support.v7.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListAdapter;

/**
 * Stand-in for the support library's alert dialog builder, built on the platform's.
 */
public class t {
    private final AlertDialog.Builder builder;

    public t(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    /** Sets the icon. */
    public t a(int iconId) {
        builder.setIcon(iconId);
        return this;
    }

    /** Sets the title. */
    public t a(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    /** Adds the negative (cancel) button. */
    public t a(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /** Lists the adapter's items; a tap on one calls the listener with its position. */
    public t a(ListAdapter adapter, DialogInterface.OnClickListener listener) {
        builder.setAdapter(adapter, listener);
        return this;
    }

    /** Shows the dialog. */
    public AlertDialog c() {
        return builder.show();
    }
}
