package io.flutter.view;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Notification channel helpers, reached only behind the callers' API 26 checks.
 */
public abstract class NotificationChannels {
    // Stands before each channel is made; there is nothing to prepare.
    public static void prepare() {
    }

    public static NotificationChannel attendanceReminders() {
        return new NotificationChannel("coretime_attendance_reminders", "Attendance reminders", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void describeAttendanceReminders(NotificationChannel channel) {
        channel.setDescription("Attendance reminders and messages");
    }

    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }
}
