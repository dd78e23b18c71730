/*
 * Lists the actions an analytics Event can report, and Gson writes each one as its constant name.
 */
package com.fenvovel.sdk.model.analytics;

import com.google.gson.annotations.SerializedName;

/**
 * Action reported by an analytics event.
 */
public enum Action {
    signin,
    signout,
    start,
    stop,
    resume,
    begin,
    complete,
    skipnext,
    skipprev,
    seek,
    mediabegin,
    mediaerror,
    /**
     * Gson writes this as "continue", a word that Java reserves as a keyword.
     */
    @SerializedName(value = "continue") mediacontinue,
    like,
    dislike,
    unlike,
    undislike,
    notnow,
    success,
    failure
}
