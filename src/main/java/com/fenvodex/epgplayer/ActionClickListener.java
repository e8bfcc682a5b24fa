package com.fenvodex.epgplayer;

import android.app.AlertDialog;
import android.view.View;

/**
 * One click listener type serves many dialog buttons. The int action code picks which MainActivity
 * handler runs. Each handler gets the activity, the dialog and the clicked view.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;

    public final MainActivity activity;

    public final AlertDialog target;

    /**
     * The action code is fixed here and never changes, so each button needs its own instance.
     */
    public ActionClickListener(MainActivity context, AlertDialog dialog, int action) {
        this.action = action;
        this.activity = context;
        this.target = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 28 each map to one handler. Callers pass these numbers directly, so
        // renumbering or reordering the cases sends existing buttons to the wrong handler.
        switch (action) {
            case 0:
                MainActivity.onMainSettingsOption(this.activity, this.target, view);
                return;
            case 1:
                MainActivity.onMainSettingsOptionSelected(this.activity, this.target, view);
                return;
            case 2:
                MainActivity.onMainSettingsMenu(this.activity, this.target, view);
                return;
            case 3:
                MainActivity.onMainSettingsSelected(this.activity, this.target, view);
                return;
            case 4:
                MainActivity.onMainSettingsCardClick(this.activity, this.target, view);
                return;
            case 5:
                MainActivity.onMainSettingsEntryClick(this.activity, this.target, view);
                return;
            case 6:
                MainActivity.onMainSettingsItemSelected(this.activity, this.target, view);
                return;
            case 7:
                MainActivity.onMainSettingsClicked(this.activity, this.target, view);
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
                MainActivity.onDisplayDialogClick(this.activity, this.target, view);
                return;
            case 16:
                MainActivity.onDisplayOptionSelected(this.activity, this.target, view);
                return;
            case 17:
                MainActivity.onDisplaySettingsSelected(this.activity, this.target, view);
                return;
            case 18:
                MainActivity.onDisplayThemeSelected(this.activity, this.target, view);
                return;
            case 19:
                MainActivity.onDisplayFontSelected(this.activity, this.target, view);
                return;
            case 20:
                MainActivity.onDisplayLayoutSelected(this.activity, this.target, view);
                return;
            case 21:
                MainActivity.onDisplayColorSelected(this.activity, this.target, view);
                return;
            case 22:
                MainActivity.onDisplaySettings(this.activity, this.target, view);
                return;
            case 23:
                MainActivity.onDisplaySizeSelected(this.activity, this.target, view);
                return;
            case 24:
                MainActivity.onDisplaySettingsClicked(this.activity, this.target, view);
                return;
            case 25:
                MainActivity.onChannelDialogClick(this.activity, this.target, view);
                return;
            case 26:
                MainActivity.onChannelSettingsClicked(this.activity, this.target, view);
                return;
            case 27:
                MainActivity.onEpgSourceClick(this.activity, this.target, view);
                return;
            case 28:
                MainActivity.onEpgSourceDialogClick(this.activity, this.target, view);
                return;
            // Any code outside 0 to 28, negatives included, ends up here rather than failing. A
            // mistyped code therefore runs onDialogActionClick without any error.
            default:
                MainActivity.onDialogActionClick(this.activity, this.target, view);
                return;
        }
    }

    /**
     * This constructor sets the same three fields as the first one, taking the dialog first and
     * the activity second. The two orders are separate overloads, so the argument order alone
     * decides which constructor runs.
     */
    public ActionClickListener(AlertDialog dialog, MainActivity context, int action) {
        this.action = action;
        this.target = dialog;
        this.activity = context;
    }
}
