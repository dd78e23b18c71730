/*
 * Builds an action with no parameters whose action string is "rewind".
 */
package com.fenvovel.sdk.model.remotecontrol.actions;

public class RewindAction extends RemoteControlAction {
    public RewindAction() {
        super(ActionKey.rewind);
    }
}
