/*
 * Routes clicks from configuration dialog views to eleven static MainActivity handlers, each given
 * the activity, the dialog and the clicked view. The index is fixed per instance. The
 * three-argument constructor takes it from the caller, while the two-argument one always binds
 * index 6, the favourite groups handler.
 */
package com.fenvodex.epgplayer;

import android.app.AlertDialog;
import android.view.View;

/** Forwards a click to the MainActivity handler selected by the case index. */
public final class ConfigClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;
    /**
     * Final and set once by each constructor, so an instance never switches handler.
     */
    public final int caseIndex;

    /**
     * Takes no index and sets 6, so a listener built this way always calls onFavGroupsClicked.
     */
    public ConfigClickListener(MainActivity mainActivity, AlertDialog dialog) {
        this.caseIndex = 6;
        this.activity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Indexes 0 to 9 map one-to-one to handlers. Index 10 and any other unmatched value,
        // negatives included, fall to onClearAppCache.
        switch (caseIndex) {
            case 0:
                {
                    MainActivity.onFixLogosSelected(activity, dialog, view);
                    return;
                }
            case 1:
                {
                    MainActivity.onEpgUpdateOptionSelected(activity, dialog, view);
                    return;
                }
            case 2:
                {
                    MainActivity.onSortAzClicked(activity, dialog, view);
                    return;
                }
            case 3:
                {
                    MainActivity.onSortZaClicked(activity, dialog, view);
                    return;
                }
            case 4:
                {
                    MainActivity.onSortProgAzClicked(activity, dialog, view);
                    return;
                }
            case 5:
                {
                    MainActivity.onSortProgZaClicked(activity, dialog, view);
                    return;
                }
            case 6:
                MainActivity.onFavGroupsClicked(activity, this.dialog, view);
                return;
            case 7:
                {
                    MainActivity.onFavGroupsMenuSelected(activity, dialog, view);
                    return;
                }
            case 8:
                {
                    MainActivity.onDeleteSingleLogoSelected(activity, dialog, view);
                    return;
                }
            case 9:
                {
                    MainActivity.onClearLogosSelected(activity, dialog, view);
                    return;
                }
            default:
                {
                    MainActivity.onClearAppCache(activity, dialog, view);
                    return;
                }
        }
    }

    /**
     * Takes the dialog before the activity, the reverse of the other constructor. It stores the
     * caller's index unchecked, so out-of-range values reach the default branch.
     */
    public ConfigClickListener(AlertDialog dialog, MainActivity mainActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dialog = dialog;
        this.activity = mainActivity;
    }
}
