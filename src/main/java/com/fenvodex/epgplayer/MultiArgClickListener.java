package com.fenvodex.epgplayer;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;

import java.io.Serializable;

/** Click listener whose payload types depend on the case index. */
public final class MultiArgClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Object data;
    public final Serializable extra;
    /**
     * Holds an AlertDialog for index 0 and a View otherwise, hence the shared KeyEvent.Callback
     * type.
     */
    public final KeyEvent.Callback view;
    public final int caseIndex;

    public MultiArgClickListener(MainActivity mainActivity, Object obj, Serializable serializable, KeyEvent.Callback callback, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = mainActivity;
        this.data = obj;
        this.extra = serializable;
        this.view = callback;
    }

    @Override
    public final void onClick(View clickedView) {
        // Index 0 expects String, String and AlertDialog payloads. Every other index expects a
        // ChannelAdapter, a Channel and a View. The types are checked only by these casts, at
        // click time.
        switch (caseIndex) {
            case 0:
                {
                    String data = (String) this.data;
                    String extra = (String) this.extra;
                    AlertDialog view = (AlertDialog) this.view;
                    MainActivity.onReminderDeleteConfirmed(activity, data, extra, view, clickedView);
                    return;
                }
            default:
                {
                    MainActivity.ChannelAdapter adapter = (MainActivity.ChannelAdapter) this.data;
                    Channel channel = (Channel) this.extra;
                    View itemView = (View) this.view;
                    MainActivity.ChannelAdapter.logoClick(activity, adapter, channel, itemView, clickedView);
                    return;
                }
        }
    }
}
