/*
 * Builds an action with no parameters whose action string is "skipprev".
 */
package com.fenvovel.sdk.model.remotecontrol.actions;

public class SkipPreviousAction extends RemoteControlAction {
    public SkipPreviousAction() {
        super(ActionKey.skipprev);
    }
}
