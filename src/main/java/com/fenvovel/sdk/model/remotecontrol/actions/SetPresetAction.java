/*
 * Builds a setpreset action that binds a playable id to a preset number, with an optional start
 * index.
 */
package com.fenvovel.sdk.model.remotecontrol.actions;

import com.fenvovel.sdk.model.remotecontrol.Parameters;

public class SetPresetAction extends RemoteControlAction {

    public SetPresetAction(String playableId, Integer presetNumber) {
        // Delegates with a null start index, so only id and presetnumber are assigned.
        this(playableId, presetNumber, null);
    }

    public SetPresetAction(String playableId, Integer presetNumber, Integer startIndex) {
        super(ActionKey.setpreset);
        this.parameters = new Parameters();
        this.parameters.id = playableId;
        this.parameters.presetnumber = presetNumber;
        if(startIndex != null)
            this.parameters.startindex = startIndex;
    }
}
