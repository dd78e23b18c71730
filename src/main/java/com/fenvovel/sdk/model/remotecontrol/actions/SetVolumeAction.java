/*
 * Builds a setvolume action; the volume goes into parameters.value, the same field the volume up
 * and down actions fill.
 */
package com.fenvovel.sdk.model.remotecontrol.actions;

import com.fenvovel.sdk.model.remotecontrol.Parameters;

public class SetVolumeAction extends RemoteControlAction {
    public SetVolumeAction(Integer volume) {
        super(ActionKey.setvolume);
        this.parameters = new Parameters();
        this.parameters.value = volume;
    }
}
