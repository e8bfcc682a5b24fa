package com.fenvodex.epgplayer;

import android.app.AlertDialog;
import android.view.View;

/** Forwards a click to the MainActivity handler selected by the case index. */
public final class ConfigClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog handler;
    public final int caseIndex;

    /**
     * This constructor always fixes the index at 6, so a listener built with it only ever calls
     * onFavGroupsClicked.
     */
    public ConfigClickListener(MainActivity mainActivity, AlertDialog dialog) {
        this.caseIndex = 6;
        this.activity = mainActivity;
        this.handler = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Cases 0 to 9 each select one handler. The index 10 and any other value, including
        // negatives, fall through to onClearAppCache. Inserting a case therefore takes that index
        // away from the cache handler.
        switch (caseIndex) {
            case 0:
                {
                    MainActivity.onFixLogosSelected(activity, handler, view);
                    return;
                }
            case 1:
                {
                    MainActivity.onEpgUpdateOptionSelected(activity, handler, view);
                    return;
                }
            case 2:
                {
                    MainActivity.onSortAzClicked(activity, handler, view);
                    return;
                }
            case 3:
                {
                    MainActivity.onSortZaClicked(activity, handler, view);
                    return;
                }
            case 4:
                {
                    MainActivity.onSortProgAzClicked(activity, handler, view);
                    return;
                }
            case 5:
                {
                    MainActivity.onSortProgZaClicked(activity, handler, view);
                    return;
                }
            // The index the two-argument constructor always sets.
            case 6:
                MainActivity.onFavGroupsClicked(activity, this.handler, view);
                return;
            case 7:
                {
                    MainActivity.onFavGroupsMenuSelected(activity, handler, view);
                    return;
                }
            case 8:
                {
                    MainActivity.onDeleteSingleLogoSelected(activity, handler, view);
                    return;
                }
            case 9:
                {
                    MainActivity.onClearLogosSelected(activity, handler, view);
                    return;
                }
            default:
                {
                    MainActivity.onClearAppCache(activity, handler, view);
                    return;
                }
        }
    }

    /**
     * Takes the dialog before the activity and an explicit index. The index selects the handler as
     * listed in onClick, and any value outside 0 to 9 clears the app cache.
     */
    public ConfigClickListener(AlertDialog dialog, MainActivity mainActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.handler = dialog;
        this.activity = mainActivity;
    }
}
