package com.fenvodex.epgplayer;

import android.view.View;
import android.widget.ImageButton;

/** Click listener carrying an image button and a string. */
public final class ImageButtonClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final ImageButton button;
    public final String text;
    public final int caseIndex;

    public ImageButtonClickListener(MainActivity mainActivity, ImageButton imageButton, String str, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = mainActivity;
        this.button = imageButton;
        this.text = str;
    }

    @Override
    public final void onClick(View view) {
        // Both cases pass the same arguments. Only the handler differs, and any index other than 0
        // reaches onFavoriteStarClicked.
        switch (caseIndex) {
            case 0:
                {
                    MainActivity.onReminderBellClicked(activity, button, text, view);
                    return;
                }
            default:
                {
                    MainActivity.onFavoriteStarClicked(activity, button, text, view);
                    return;
                }
        }
    }
}
