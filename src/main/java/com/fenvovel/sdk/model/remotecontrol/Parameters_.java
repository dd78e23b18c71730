/*
 * Declares no fields, so Gson reads a nested parameters object as empty.
 */
package com.fenvovel.sdk.model.remotecontrol;

@SuppressWarnings("UnusedDeclaration")
public class Parameters_ {

}
