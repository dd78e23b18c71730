/*
 * Builds a seek action with the offset stored in a new Parameters object; a null offset is stored
 * as is.
 */
package com.fenvovel.sdk.model.remotecontrol.actions;

import com.fenvovel.sdk.model.remotecontrol.Parameters;

public class SeekAction extends RemoteControlAction {
  public SeekAction(Integer offset) {
    super(ActionKey.seek);
    this.parameters = new Parameters();
    this.parameters.offset = offset;
  }
}
