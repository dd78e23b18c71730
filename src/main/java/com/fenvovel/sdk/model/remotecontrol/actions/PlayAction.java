/*
 * Builds an action with no parameters whose action string is "play".
 */
package com.fenvovel.sdk.model.remotecontrol.actions;

public class PlayAction extends RemoteControlAction {
    public PlayAction() {
        super(ActionKey.play);
    }
}
