/*
 * Builds a volumedown action: with no volume or a null one, parameters stays null; otherwise a new
 * Parameters holds the value.
 */
package com.fenvovel.sdk.model.remotecontrol.actions;

import com.fenvovel.sdk.model.remotecontrol.Parameters;

public class VolumeDownAction extends RemoteControlAction {
   public VolumeDownAction() {
       this(null);
   }

    public VolumeDownAction(Integer volume) {
        super(ActionKey.volumedown);
        if(volume != null) {
            this.parameters = new Parameters();
            this.parameters.value = volume;
        }
    }
}
