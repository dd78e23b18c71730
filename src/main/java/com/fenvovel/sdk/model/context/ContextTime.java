package com.fenvovel.sdk.model.context;

import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Container for the time component of a context: the time of day (start/end) and the days it
 * applies to.
 */
public class ContextTime {

    /**
     * 3 letter day of week codes.
     */
    @SerializedName("days")
    @Expose
    public List<String> days = null;
    @SerializedName("start")
    @Expose
    public Time start;
    @SerializedName("end")
    @Expose
    public Time end;

    /**
     * Day identifiers are plain strings, see {@link #getDays()}.
     */
    public ContextTime(List<String> days, Time start, Time end) {
        // This class has no no-arg constructor, so Gson builds instances from JSON without calling
        // this one.
        this.days = days;
        this.start = start;
        this.end = end;
    }

    /**
     * Deep comparison of two instances of this class.
     *
     * @param someObj Object, must be of the {@link ContextTime}.class (basic check is applied)
     * @return True if this object matches the other object, false if not.
     */
    @Override
    public boolean equals(@Nullable Object someObj) {

        // Null never equals an instance.
        if (someObj == null) {
            return false;
        }

        // Any object whose class is ContextTime or a subclass of it passes this check.
        if (!ContextTime.class.isAssignableFrom(someObj.getClass()))
            return false;

        ContextTime otherObj = (ContextTime)someObj;

        // Null days on one side only never match. Both sides must be null, or both non-null, and
        // the times must match either way.
        if(otherObj.days == null) {
            if (this.days == null) {
                return Time.equals(this.start, otherObj.start) && Time.equals(this.end, otherObj.end);
            }
            else {
                return false;
            }
        }
        else {
            if (this.days == null) {
                return false;
            }
        }

        // start and end are compared through Time.equals, that is, by the hour and minute values;
        // null matches only null.
        boolean hasTimeMatch = Time.equals(this.start, otherObj.start) && Time.equals(this.end, otherObj.end);
        // List.equals depends on order, so ["mon","tue"] does not match ["tue","mon"].
        boolean hasDaysMatch = this.days.equals(otherObj.days);

        return hasTimeMatch && hasDaysMatch;
    }

    @Override
    public int hashCode() {
        return Objects.hash(days, start, end);
    }

    /**
     * Returns a list of the currently supported day of week three letter identifiers:
     * @return
     *          List of three letter strings for each day of the week:
     *          mon, tue, wed, thu, fri, sat, sun
     */
    public static List<String> getDays() {

        // A new fixed-size list is built on each call, so add or remove on it throws
        // UnsupportedOperationException. The days run Monday first.
        return Arrays.asList("mon", "tue", "wed", "thu", "fri", "sat", "sun");


    }



}
