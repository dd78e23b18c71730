/*
 * Base of every action: it stores the enum constant's name as the action string, for example
 * "skipprev", and leaves parameters null unless a subclass assigns it.
 */
package com.fenvovel.sdk.model.remotecontrol.actions;

import com.fenvovel.sdk.model.remotecontrol.Parameters;

public abstract class RemoteControlAction {
  public String action;
  public Parameters parameters;

  public RemoteControlAction(ActionKey actionKey) {
    this.action = actionKey.toString();
  }
}
