/*
 * Passes a click with the activity, a payload and a dialog to one of two MainActivity handlers.
 * The index decides whether the payload is read as a Set for group management or as a String for
 * the colour picker.
 */
package com.fenvodex.epgplayer;

import android.app.AlertDialog;
import android.view.View;

import java.util.Set;

/** Click listener carrying a set or a string payload together with its dialog. */
public final class ScopedClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Object data;
    public final AlertDialog dialog;
    public final int caseIndex;

    public ScopedClickListener(MainActivity mainActivity, Object obj, AlertDialog dialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = mainActivity;
        this.data = obj;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The payload is cast only at click time, so a payload of the wrong type throws
        // ClassCastException there, while a null payload passes either cast.
        switch (caseIndex) {
            case 0:
                {
                    Set data = (Set) this.data;
                    MainActivity.onGroupManagementConfirmed(activity, data, dialog, view);
                    return;
                }
            default:
                {
                    String data = (String) this.data;
                    MainActivity.onColorPickerItemClicked(activity, data, dialog, view);
                    return;
                }
        }
    }
}
