/*
 * Lets one Runnable class run any of three static MainActivity tasks on a stored activity; the
 * index given at construction picks the task and never changes.
 */
package com.fenvodex.epgplayer;

/** Runs a MainActivity task selected by the case index. */
public final class ActivityRunnable implements Runnable {
    public final MainActivity activity;
    public final int caseIndex;

    public ActivityRunnable(MainActivity mainActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        // Indexes other than 0 and 1, negatives included, all run onSavedLogosApplied.
        switch (caseIndex) {
            case 0:
                MainActivity.onParseXmlContentReady(activity);
                return;
            case 1:
                MainActivity.resetEasterEggRunnable(activity);
                return;
            default:
                MainActivity.onSavedLogosApplied(activity);
        }
    }
}
