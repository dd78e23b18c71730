/*
 * Builds an action with no parameters whose action string is "stop".
 */
package com.fenvovel.sdk.model.remotecontrol.actions;

public class StopAction extends RemoteControlAction {
    public StopAction() {
        super(ActionKey.stop);
    }
}
