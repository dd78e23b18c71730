/*
 * Gson model holding four image strings, three keyed by size labels plus a default, read and
 * written through plain getters and setters that do no checking. The fields are private, so Gson
 * fills them by reflection and callers go through the accessors; a key absent from the JSON leaves
 * its field null.
 */
package com.fenvovel.sdk.model.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Images {
    /**
     * JSON keys that start with a digit are not valid Java identifiers, so each size key maps
     * through SerializedName to an underscore-prefixed field.
     */
    @SerializedName("160x160")
    @Expose
    private String _160x160;
    @SerializedName("320x320")
    @Expose
    private String _320x320;
    @SerializedName("640x640")
    @Expose
    private String _640x640;
    /**
     * default is a reserved Java word, so this key gets the same underscore-prefixed field.
     */
    @SerializedName("default")
    @Expose
    private String _default;

    /**
     *
     * @return
     *     The _160x160
     */
    public String get160x160() {
        return _160x160;
    }

    /**
     *
     * @param _160x160
     *     The 160x160
     */
    public void set160x160(String _160x160) {
        this._160x160 = _160x160;
    }

    /**
     *
     * @return
     *     The _320x320
     */
    public String get320x320() {
        return _320x320;
    }

    /**
     *
     * @param _320x320
     *     The 320x320
     */
    public void set320x320(String _320x320) {
        this._320x320 = _320x320;
    }

    /**
     *
     * @return
     *     The _640x640
     */
    public String get640x640() {
        return _640x640;
    }

    /**
     *
     * @param _640x640
     *     The 640x640
     */
    public void set640x640(String _640x640) {
        this._640x640 = _640x640;
    }

    /**
     *
     * @return
     *     The _default
     */
    public String getDefault() {
        return _default;
    }

    /**
     *
     * @param _default
     *     The default
     */
    public void setDefault(String _default) {
        this._default = _default;
    }

}
