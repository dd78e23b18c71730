package com.fenvovel.sdk.model.context;

import android.support.annotation.Nullable;

import java.util.Objects;

public class Time {

    /**
     * hour and minute are boxed Integers and may be null.
     */
    public Integer hour;
    public Integer minute;

    public Time(Integer hour, Integer minute) {
        this.hour = hour;
        this.minute = minute;
    }

    /**
     * Class comparison, just performs Objects.equals() on hour and minute.
     */
    @Override
    public boolean equals(@Nullable Object someOtherObj) {
        // Null, or an object of another type, never equals an instance.
        if (!(someOtherObj instanceof Time)) {
            return false;
        }
        Time that = (Time)someOtherObj;

        // Objects.equals compares values and lets null match null. Using == would compare
        // references and fail outside the cached small-integer range, for example 200 against 200.
        return ((Objects.equals(this.hour, that.hour)) && (Objects.equals(this.minute, that.minute)));
    }

    @Override
    public int hashCode() {
        return Objects.hash(hour, minute);
    }

    /**
     * Null-safe equals for two {@link Time} instances.
     */
    public static boolean equals(@Nullable Time mine, @Nullable Time that) {

        // Two nulls count as equal here. A null on only one side never matches.
        if (mine == null && that == null) {
            return true;
        }
        if (mine == null && that != null) {
            return false;
        }
        if (mine != null && that == null) {
            return false;
        }

        return mine.equals(that);

    }

}
