/*
 * Posts a program reminder notification when a scheduled broadcast arrives. The notification text
 * comes from the intent's title, channel name and start time extras, with a fallback for each one
 * that is missing. Before posting, it prunes the stored set of reminder keys in the
 * "ProgramReminders" preferences, so entries for programs that started more than four hours ago
 * disappear. On Android O and later it makes sure the high-importance reminder channel exists,
 * then posts a notification whose id is derived from the title.
 */
package com.fenvodex.epgplayer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

public final class AlarmReceiver extends BroadcastReceiver {
    /**
     * Any exception during pruning is caught and logged, so a failure here does not stop onReceive
     * from posting the notification.
     */
    private final void cleanUpOldAlarms(Context context) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("ProgramReminders", Context.MODE_PRIVATE);
            Set<String> titles = prefs.getStringSet("reminded_titles", new LinkedHashSet<String>());
            // Works on a copy because the set returned by getStringSet must not be modified in
            // place. Writing a new set instance back is what persists the removals.
            Set<String> updatedList = titles != null ? new LinkedHashSet<String>(titles) : new LinkedHashSet<String>();
            if (updatedList.isEmpty()) {
                return;
            }
            long nowMillis = System.currentTimeMillis();
            // Only the leading timestamp token is parsed, and always as UTC; anything after the
            // first space, such as an offset, is ignored. Example: a start token for 20:00:00 UTC
            // keeps the entry until the clock passes 00:00 UTC the next day.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            boolean changed = false;
            Iterator<String> it = updatedList.iterator();
            while (it.hasNext()) {
                String key = it.next();
                // The last "_" segment starts with the start time; entries more than four hours past it are dropped.
                String[] parts = key.split("_", -1);
                // Keys with fewer than three segments are kept untouched.
                if (parts.length >= 3) {
                    String[] dateParts = parts[parts.length - 1].split(" ", -1);
                    String datePart = dateParts[0];
                    try {
                        Date date = dateFormat.parse(datePart);
                        // 4 * 60 * 60 * 1000 is 14,400,000 ms, which fits in an int before it is
                        // widened to long.
                        long expiryTime = (date != null ? date.getTime() : 0L) + (4 * 60 * 60 * 1000);
                        if (nowMillis > expiryTime) {
                            it.remove();
                            changed = true;
                        }
                    } catch (Exception e) {
                        // An unparseable timestamp counts as expired, so a malformed key is
                        // removed rather than kept indefinitely.
                        it.remove();
                        changed = true;
                    }
                }
            }
            // Preferences are only rewritten when something was removed, and apply() saves them
            // asynchronously.
            if (changed) {
                prefs.edit().putStringSet("reminded_titles", updatedList).apply();
                Log.d("ALARM_CHECK", "Receiver-Cleanup: Alte Sendungen entfernt.");
            }
        } catch (Exception e) {
            Log.e("ALARM_CHECK", "Fehler beim Cleanup im Receiver: " + e.getMessage());
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("ALARM_CHECK", "!!! DER RECEIVER HAT GEFEUERT !!!");
        String title = intent.getStringExtra("program_title");
        if (title == null) {
            title = "Sendung startet!";
        }
        String name = intent.getStringExtra("sender_name");
        if (name == null) {
            name = "TV";
        }
        String start = intent.getStringExtra("start_time");
        if (start == null) {
            start = "--:--";
        }
        // Cleanup runs on the receiver's thread before the notification is built.
        cleanUpOldAlarms(context);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The format arguments are passed in the order start time, title, channel name, so the
        // placeholders in the string resource must follow that order.
        String notifText = context.getString(R.string.notif_text, start, title, name);
        String notifTitle = context.getString(R.string.notif_title);
        // Recreating a channel with an existing id does not reset settings the user changed, such
        // as importance, so doing this on every alarm is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("epg_reminder_channel", "Programm-Erinnerungen", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Kanal für Sendungserinnerungen von Epigram");
            channel.enableVibration(true);
            channel.enableLights(true);
            manager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "epg_reminder_channel");
        notificationBuilder.setSmallIcon(android.R.drawable.ic_lock_idle_alarm);
        notificationBuilder.setContentTitle(notifTitle);
        notificationBuilder.setContentText(notifText);
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(notifText));
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setCategory(NotificationCompat.CATEGORY_ALARM);
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
        notificationBuilder.setAutoCancel(true);
        Notification notification = notificationBuilder.build();
        // Reminders with the same title share an id, so a later one replaces an earlier one that
        // is still showing. All reminders without a title share the fallback title's id.
        int notificationId = title.hashCode();
        manager.notify(notificationId, notification);
        Log.d("ALARM_CHECK", "Benachrichtigung für " + title + " wurde gesendet!");
    }
}
