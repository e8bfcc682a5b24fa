/*
 * Dispatches a click with the activity, two dialogs and a string to one of two MainActivity
 * handlers. The constructor overload fixes which handler runs, and the overloads differ only in
 * whether the string comes last or second.
 */
package com.fenvodex.epgplayer;

import android.app.AlertDialog;
import android.view.View;

/** Click listener carrying two dialogs and a string; the constructor used selects the handler. */
public final class NamedClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog first;
    public final AlertDialog second;
    public final String text;
    public final int caseIndex;

    /**
     * With the string last, the index is set to 0, which selects the colour selection confirmation
     * handler.
     */
    public NamedClickListener(MainActivity mainActivity, AlertDialog dialog, AlertDialog secondDialog, String str) {
        this.caseIndex = 0;
        this.activity = mainActivity;
        this.first = dialog;
        this.second = secondDialog;
        this.text = str;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0:
                {
                    MainActivity.onColorSelectionConfirmed(activity, this.first, second, text, view);
                    return;
                }
            default:
                {
                    MainActivity.onReminderListItemSelected(activity, first, second, this.text, view);
                    return;
                }
        }
    }

    /**
     * With the string second, the index is set to 1, so clicks reach onReminderListItemSelected;
     * both handlers still get the same argument order.
     */
    public NamedClickListener(MainActivity mainActivity, String str, AlertDialog dialog, AlertDialog secondDialog) {
        this.caseIndex = 1;
        this.activity = mainActivity;
        this.text = str;
        this.first = dialog;
        this.second = secondDialog;
    }
}
