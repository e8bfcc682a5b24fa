/*
 * Routes one activity result to one of four static MainActivity handlers. The index fixed at
 * construction picks the handler, so one callback class can serve several result launchers, each
 * instance bound to a single index.
 */
package com.fenvodex.epgplayer;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/** Forwards an activity result to the MainActivity handler selected by the case index. */
public final class ActivityResultDispatcher implements ActivityResultCallback {
    public final MainActivity activity;
    public final int caseIndex;

    public ActivityResultDispatcher(MainActivity mainActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = mainActivity;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Indexes 0 and 1 cast the result to Uri, and any other index casts it to ActivityResult.
        // A result of the wrong type throws ClassCastException, while a null result passes either
        // cast unchanged.
        switch (caseIndex) {
            case 0:
                MainActivity.onBackupFileResult(activity, (Uri) result);
                return;
            case 1:
                MainActivity.onBackupUriPicked(activity, (Uri) result);
                return;
            case 2:
                MainActivity.onM3uFilePicked(activity, (ActivityResult) result);
                return;
            default:
                MainActivity.onXmlFilePicked(activity, (ActivityResult) result);
        }
    }
}
