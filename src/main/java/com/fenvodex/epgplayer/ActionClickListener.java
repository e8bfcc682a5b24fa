/*
 * Forwards a click to one of the static handlers on MainActivity, chosen by a fixed integer code.
 * Each instance captures the activity, a dialog and the code when it is built, and these never
 * change afterwards. On each click, onClick switches on the code and passes the activity, the
 * dialog and the clicked view to the handler for that code. The two constructors set the same
 * three fields and differ only in the order of their parameters.
 */
package com.fenvodex.epgplayer;

import android.app.AlertDialog;
import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the handler. Codes 0 to 28 each map to their own handler; for example, 15 routes to
     * onFontAudiowideSelected and 25 to onLoadM3uClicked.
     */
    public final int action;

    /**
     * Passed as the first argument to every handler, so a handler can reach activity state without
     * holding its own reference.
     */
    public final MainActivity activity;

    /**
     * Handed unchanged to the handler, which decides whether to use or dismiss it; this class
     * never touches the dialog itself.
     */
    public final AlertDialog target;

    /**
     * Parameter order is activity, dialog, code. The overload at the end of the class takes the
     * dialog first.
     */
    public ActionClickListener(MainActivity context, AlertDialog dialog, int action) {
        this.action = action;
        this.activity = context;
        this.target = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Every case returns straight away, so exactly one handler runs per click and no case
        // falls through into the next.
        switch (action) {
            case 0:
                MainActivity.onChannelSettingsCardClicked(this.activity, this.target, view);
                return;
            case 1:
                MainActivity.onDisplaySettingsCardClicked(this.activity, this.target, view);
                return;
            case 2:
                MainActivity.onColorSettingsCardClicked(this.activity, this.target, view);
                return;
            case 3:
                MainActivity.onLanguageSettingsCardClicked(this.activity, this.target, view);
                return;
            case 4:
                MainActivity.onNotificationSettingsCardClicked(this.activity, this.target, view);
                return;
            case 5:
                MainActivity.onBackupSettingsCardClicked(this.activity, this.target, view);
                return;
            case 6:
                MainActivity.onShowRemindersClicked(this.activity, this.target, view);
                return;
            case 7:
                MainActivity.onHelpButtonClicked(this.activity, this.target, view);
                return;
            case 8:
                MainActivity.onBackupSettingsSelected(this.activity, this.target, view);
                return;
            case 9:
                MainActivity.onLoadBackupClick(this.activity, this.target, view);
                return;
            case 10:
                MainActivity.onHelpMenuFirstClicked(this.activity, this.target, view);
                return;
            case 11:
                MainActivity.onHelpMenuSecondClicked(this.activity, this.target, view);
                return;
            case 12:
                MainActivity.onHelpMenuThirdClicked(this.activity, this.target, view);
                return;
            case 13:
                MainActivity.onHelpMenuFourthClicked(this.activity, this.target, view);
                return;
            case 14:
                MainActivity.onHelpMenuClick(this.activity, this.target, view);
                return;
            case 15:
                MainActivity.onFontAudiowideSelected(this.activity, this.target, view);
                return;
            case 16:
                MainActivity.onFontIndieFlowerSelected(this.activity, this.target, view);
                return;
            case 17:
                MainActivity.onFontLexendSelected(this.activity, this.target, view);
                return;
            case 18:
                MainActivity.onFontLobsterSelected(this.activity, this.target, view);
                return;
            case 19:
                MainActivity.onFontMontserratSelected(this.activity, this.target, view);
                return;
            case 20:
                MainActivity.onFontOpenSansSelected(this.activity, this.target, view);
                return;
            case 21:
                MainActivity.onFontOrbitronSelected(this.activity, this.target, view);
                return;
            case 22:
                MainActivity.onFontPlayfairDisplaySelected(this.activity, this.target, view);
                return;
            case 23:
                MainActivity.onFontRobotoSelected(this.activity, this.target, view);
                return;
            case 24:
                MainActivity.onFontSansationSelected(this.activity, this.target, view);
                return;
            case 25:
                MainActivity.onLoadM3uClicked(this.activity, this.target, view);
                return;
            case 26:
                MainActivity.onLoadXmlClicked(this.activity, this.target, view);
                return;
            case 27:
                MainActivity.onEpgSourceClick(this.activity, this.target, view);
                return;
            case 28:
                MainActivity.onEpgSourceDialogClick(this.activity, this.target, view);
                return;
            // Any code outside 0 to 28, negatives included, ends up here rather than failing. A
            // mistyped code therefore runs onOnlineEpgClicked without any error.
            default:
                MainActivity.onOnlineEpgClicked(this.activity, this.target, view);
                return;
        }
    }

    /**
     * AlertDialog and MainActivity are unrelated types, so the compiler picks the overload from
     * the argument types. Either argument order builds an identical listener.
     */
    public ActionClickListener(AlertDialog dialog, MainActivity context, int action) {
        this.action = action;
        this.target = dialog;
        this.activity = context;
    }
}
