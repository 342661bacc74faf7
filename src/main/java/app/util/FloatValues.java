/*
 * Copies five values from a FloatValuesSource into final Float fields, casting each one, so a
 * source value that is not a Float fails with ClassCastException while null passes through.
 */
package app.util;

public final class FloatValues {

    public final Float first;

    public final Float second;

    public final Float third;

    public final Float fourth;

    public final Float fifth;

    public FloatValues(options.FloatValuesSource source) {
        this.first = (Float) source.first;
        this.second = (Float) source.second;
        this.third = (Float) source.third;
        this.fourth = (Float) source.fourth;
        this.fifth = (Float) source.fifth;
    }
}
