/*
 * Binds one channel row's widgets, a program list and a details callback, so that a click can step
 * that row to the previous or next program. The index picks the direction. Every field passes
 * unchanged to the MainActivity handler, which receives the clicked view last.
 */
package com.fenvodex.epgplayer;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.List;

import details.ProgramDetailsCallback;

/** Click listener carrying the views of a channel row. */
public final class ChannelViewClickListener implements View.OnClickListener {
    public final Channel channel;
    public final MainActivity activity;
    public final TextView epgView;
    public final ImageButton button;
    public final ProgramDetailsCallback listener;
    /**
     * A raw List, handed to the handlers as is; nothing here checks its element type.
     */
    public final List list;
    public final TextView nameView;
    public final ImageButton secondButton;
    public final View view;
    public final TextView timeView;
    public final int caseIndex;

    /**
     * Argument order here differs from the handlers' order. textView is stored as nameView and
     * passed fourth, after list and channel. The callback, given tenth here, goes first.
     */
    public ChannelViewClickListener(List list, Channel channel, TextView textView, TextView epgView, MainActivity mainActivity, View view, TextView timeView, ImageButton imageButton, ImageButton secondButton, ProgramDetailsCallback programDetailsCallback, int caseIndex) {
        this.caseIndex = caseIndex;
        this.listener = programDetailsCallback;
        this.list = list;
        this.channel = channel;
        this.nameView = textView;
        this.epgView = epgView;
        this.activity = mainActivity;
        this.view = view;
        this.timeView = timeView;
        this.button = imageButton;
        this.secondButton = secondButton;
    }

    @Override
    public final void onClick(View clickedView) {
        // Index 0 calls onPreviousProgramClicked and any other index onNextProgramClicked, with
        // identical arguments.
        switch (caseIndex) {
            case 0:
                {
                    MainActivity.onPreviousProgramClicked(listener, list, channel, nameView, epgView, activity, view, timeView, button, secondButton, clickedView);
                    return;
                }
            default:
                {
                    MainActivity.onNextProgramClicked(listener, list, channel, nameView, epgView, activity, view, timeView, button, secondButton, clickedView);
                    return;
                }
        }
    }
}
