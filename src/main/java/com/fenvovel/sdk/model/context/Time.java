package com.fenvovel.sdk.model.context;

import android.support.annotation.Nullable;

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
     * Class comparison, just performs Integer.equals() on hour and minute.
     */
    @Override
    public boolean equals(@Nullable Object someOtherObj) {
        // Null never equals an instance.
        if (someOtherObj == null) {
            return false;
        }
        Time that = (Time)someOtherObj;

        // Integer.equals compares values. Using == would compare references and fail outside the
        // cached small-integer range, for example 200 against 200.
        return ((this.hour.equals(that.hour)) && (this.minute.equals(that.minute)));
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
