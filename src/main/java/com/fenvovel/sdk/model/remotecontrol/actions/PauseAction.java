/*
 * Builds an action with no parameters whose action string is "pause".
 */
package com.fenvovel.sdk.model.remotecontrol.actions;

public class PauseAction extends RemoteControlAction {
    public PauseAction() {
        super(ActionKey.pause);
    }
}
