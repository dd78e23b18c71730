/*
 * Builds a volumeup action: with no volume or a null one, parameters stays null; otherwise a new
 * Parameters holds the value.
 */
package com.fenvovel.sdk.model.remotecontrol.actions;

import com.fenvovel.sdk.model.remotecontrol.Parameters;

public class VolumeUpAction extends RemoteControlAction {

    public VolumeUpAction() {
        this(null);
    }

    public VolumeUpAction(Integer volume) {
        super(ActionKey.volumeup);
        if(volume != null) {
            this.parameters = new Parameters();
            this.parameters.value = volume;
        }
    }
}
