/*
 * Static one-call wrappers over Android and java.time APIs, none of which keep state. They build
 * the two notification channels and their descriptions, the 180 ms vibration, ISO date text, UTC
 * offsets, job constraints and a non-exported receiver registration. Callers create a channel with
 * one helper and then set its description with another, as the punch feedback path in
 * PresenceMethodHandler does.
 */
package app.presence;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.ColorSpace;
import android.os.VibrationEffect;
import android.view.View;

import com.google.firebase.messaging.ScanResultsReceiver;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import views.ReaderCallback;

public abstract class PlatformHelpers {
    public static NotificationChannel createPunchFeedbackChannel() {
        // The id must match the channel id given to NotificationBuilder in successFeedback.
        return new NotificationChannel("coretime_punch_feedback_v2", "Pontaj confirmat", NotificationManager.IMPORTANCE_HIGH);
    }

    public static ColorSpace getSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static VibrationEffect createShortVibration() {
        // 180 ms one-shot.
        return VibrationEffect.createOneShot(180L, VibrationEffect.DEFAULT_AMPLITUDE);
    }

    /**
     * ISO_LOCAL_DATE keeps only year, month and day and drops the time of day.
     */
    public static String formatIsoDate(LocalDateTime localDateTime) {
        return localDateTime.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    /**
     * The instant itself is unchanged; only the offset is fixed at UTC, so the result's local
     * fields read as UTC wall-clock time.
     */
    public static OffsetDateTime toUtcDateTime(Instant instant) {
        return instant.atOffset(ZoneOffset.UTC);
    }

    public static void setSoundVibrationDescription(NotificationChannel channel) {
        channel.setDescription("Sunet si vibratie la confirmarea pontajului.");
    }

    /**
     * Passing false clears this constraint on the builder instead of setting it.
     */
    public static void applyBatteryNotLowRequirement(JobInfo.Builder builder, boolean required) {
        builder.setRequiresBatteryNotLow(required);
    }

    /**
     * RECEIVER_NOT_EXPORTED keeps other apps from delivering broadcasts to this receiver.
     */
    public static void registerCallbackReceiver(Context context, ScanResultsReceiver receiver, IntentFilter intentFilter) {
        context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void makeImportantForAutofill(ReaderCallback readerCallback) {
        readerCallback.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }

    /**
     * This id is separate from the punch feedback channel, so users can silence server alerts
     * without losing punch confirmations.
     */
    public static NotificationChannel createServerStatusChannel() {
        return new NotificationChannel("coretime_server_status", "CoreHub Time server status", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void setServerStatusDescription(NotificationChannel channel) {
        channel.setDescription("Alerts when the CoreHub Time server is unavailable and when it recovers");
    }

    /**
     * As with the battery helper, false clears the requirement on the builder.
     */
    public static void applyStorageNotLowRequirement(JobInfo.Builder builder, boolean required) {
        builder.setRequiresStorageNotLow(required);
    }
}
