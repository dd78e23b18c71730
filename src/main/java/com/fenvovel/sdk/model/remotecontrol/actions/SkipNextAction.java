/*
 * Builds an action with no parameters whose action string is "skipnext".
 */
package com.fenvovel.sdk.model.remotecontrol.actions;

public class SkipNextAction extends RemoteControlAction {
    public SkipNextAction() {
        super(ActionKey.skipnext);
    }
}
