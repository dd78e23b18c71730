/*
 * Builds an action with no parameters whose action string is "mute".
 */
package com.fenvovel.sdk.model.remotecontrol.actions;

public class MuteAction extends RemoteControlAction {
   public MuteAction() {
     super(ActionKey.mute);
   }
}
