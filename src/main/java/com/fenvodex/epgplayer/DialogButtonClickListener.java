/*
 * Serves both buttons of the alarm-permission dialog. Index 0 calls the settings handler with the
 * owner as a MainActivity, and any other index calls the later handler with the owner as a
 * SharedPreferences.
 */
package com.fenvodex.epgplayer;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;

/** Click listener for a dialog button; the owner is a MainActivity or SharedPreferences by case. */
public final class DialogButtonClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    /**
     * Typed Object because its real class depends on caseIndex; a mismatch surfaces only as a
     * ClassCastException when clicked.
     */
    public final Object owner;
    public final int caseIndex;

    public DialogButtonClickListener(Object obj, AlertDialog alertDialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = obj;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0:
                MainActivity.onAlarmPermissionSettingsClicked((MainActivity) this.owner, this.dialog, view);
                return;
            default:
                MainActivity.onAlarmPermissionLaterClicked((SharedPreferences) this.owner, this.dialog, view);
        }
    }
}
