/*
 * Lets one listener class serve thirteen dialog controls. Each instance keeps a dialog and a fixed
 * index, and a click hands that dialog and the clicked view to the matching static MainActivity
 * handler. No activity is stored, so the handlers get only what the dialog and the view carry.
 */
package com.fenvodex.epgplayer;

import android.app.AlertDialog;
import android.view.View;

/** Forwards a dialog view click to the MainActivity handler selected by the case index. */
public final class MainClickDispatcher implements View.OnClickListener {
    /**
     * The dialog each handler receives as its first argument, whatever the index.
     */
    public final AlertDialog arg;
    public final int caseIndex;

    /**
     * The index is stored with no range check.
     */
    public MainClickDispatcher(AlertDialog dialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.arg = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Indexes 0 through 11 each name one handler. Index 12 and every other value, negatives
        // included, reach onClearLogosCancelled.
        switch (caseIndex) {
            case 0:
                MainActivity.onHelpDetailClicked(this.arg, view);
                return;
            case 1:
                MainActivity.onSettingsCloseClicked(this.arg, view);
                return;
            case 2:
                MainActivity.onReminderListConfirmed(this.arg, view);
                return;
            case 3:
                MainActivity.onColorConfirmCancelled(this.arg, view);
                return;
            case 4:
                MainActivity.onEpgUpdateCancelled(this.arg, view);
                return;
            case 5:
                MainActivity.onRemindersDismissClicked(this.arg, view);
                return;
            case 6:
                MainActivity.onLogoPickerClicked(this.arg, view);
                return;
            case 7:
                MainActivity.onHelpMenuClosed(this.arg, view);
                return;
            case 8:
                MainActivity.onColorPickerClick(this.arg, view);
                return;
            case 9:
                MainActivity.onLanguageDialogClosed(this.arg, view);
                return;
            case 10:
                MainActivity.onProgramDetailsClick(this.arg, view);
                return;
            case 11:
                MainActivity.onEasterEggClosed(this.arg, view);
                return;
            default:
                MainActivity.onClearLogosCancelled(this.arg, view);
                return;
        }
    }
}
