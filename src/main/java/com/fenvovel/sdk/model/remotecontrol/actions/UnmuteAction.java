/*
 * Builds an action with no parameters whose action string is "unmute".
 */
package com.fenvovel.sdk.model.remotecontrol.actions;

public class UnmuteAction extends RemoteControlAction {
    public UnmuteAction() {
        super(ActionKey.unmute);
    }
}
