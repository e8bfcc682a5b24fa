/*
 * Captures a channel row's view, the activity and the channel, and on a long click hands them to
 * ChannelAdapter.logoLongClick together with the view actually pressed.
 */
package com.fenvodex.epgplayer;

import android.view.View;

public final class ChannelLongClickListener implements View.OnLongClickListener {
    public final View view;
    public final MainActivity activity;
    public final Channel channel;

    public ChannelLongClickListener(MainActivity mainActivity, Channel channel, View view) {
        this.view = view;
        this.activity = mainActivity;
        this.channel = channel;
    }

    @Override
    public final boolean onLongClick(View clickedView) {
        // Returns whatever logoLongClick returns; under the OnLongClickListener contract, true
        // marks the long click as consumed.
        return MainActivity.ChannelAdapter.logoLongClick(view, activity, channel, clickedView);
    }
}
