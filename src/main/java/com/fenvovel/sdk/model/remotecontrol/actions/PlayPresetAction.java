/*
 * Builds a playpreset action whose parameters hold the preset number; a null number is still
 * assigned.
 */
package com.fenvovel.sdk.model.remotecontrol.actions;

import com.fenvovel.sdk.model.remotecontrol.Parameters;

public class PlayPresetAction extends RemoteControlAction {

    public PlayPresetAction(Integer presetNumber) {
        super(ActionKey.playpreset);
        this.parameters = new Parameters();
        this.parameters.presetnumber = presetNumber;
    }
}
