/*
 * Holds no state and hands the dialog and the pressed button's which value straight to
 * MainActivity.onWelcomeDialogDismissed.
 */
package com.fenvodex.epgplayer;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity.onWelcomeDialogDismissed(dialogInterface, which);
    }
}
