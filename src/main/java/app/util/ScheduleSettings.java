/*
 * Immutable holder of five schedule settings copied from a RecordBuilder's five slots.
 */
package app.util;

import records.RecordBuilder;

public final class ScheduleSettings {
    public final Long interval;
    public final Boolean active;
    public final Boolean enabled;
    public final Boolean repeating;
    public final Options schedule;

    public ScheduleSettings(RecordBuilder builder) {
        // Slots map first to schedule, second to enabled, third to interval, fourth to active and
        // fifth to repeating; a slot holding another type throws ClassCastException here.
        this.schedule = (Options) builder.first;
        this.enabled = (Boolean) builder.second;
        this.interval = (Long) builder.third;
        this.active = (Boolean) builder.fourth;
        this.repeating = (Boolean) builder.fifth;
    }
}
