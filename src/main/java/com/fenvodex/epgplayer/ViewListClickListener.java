/*
 * Serves two pickers with one class. A View payload with index 0 drives language selection, and a
 * List payload with index 1 drives logo selection through LogoPickerAdapter.Companion. The
 * constructor overload fixes both the index and the payload type, so each cast in onClick matches
 * what was stored.
 */
package com.fenvodex.epgplayer;

import android.app.AlertDialog;
import android.view.View;

import java.util.List;

/** Click listener whose payload is a view or a list; the constructor used selects the handler. */
public final class ViewListClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;
    public final int number;
    public final Object payload;
    public final int caseIndex;

    /**
     * Sets index 0, so the stored View is later cast back to View for the language handler.
     */
    public ViewListClickListener(int number, View view, MainActivity mainActivity, AlertDialog dialog) {
        this.caseIndex = 0;
        this.number = number;
        this.payload = view;
        this.activity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 passes number before the payload, while index 1 passes the list before number,
        // matching each handler's parameter order.
        switch (caseIndex) {
            case 0:
                {
                    View payload = (View) this.payload;
                    MainActivity.onLanguageSelected(number, payload, activity, dialog, view);
                    return;
                }
            default:
                {
                    List payload = (List) this.payload;
                    LogoPickerAdapter.Companion.selectLogo(payload, number, activity, dialog, view);
                    return;
                }
        }
    }

    /**
     * Sets index 1, so the stored List goes to the logo picker's selectLogo.
     */
    public ViewListClickListener(List list, int number, MainActivity mainActivity, AlertDialog dialog) {
        this.caseIndex = 1;
        this.payload = list;
        this.number = number;
        this.activity = mainActivity;
        this.dialog = dialog;
    }
}
