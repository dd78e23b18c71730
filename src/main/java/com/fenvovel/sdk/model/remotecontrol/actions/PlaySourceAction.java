/*
 * Builds a playsource action that carries the source name in a new Parameters object.
 */
package com.fenvovel.sdk.model.remotecontrol.actions;

import com.fenvovel.sdk.model.remotecontrol.Parameters;

public class PlaySourceAction extends RemoteControlAction {

    public PlaySourceAction(String name) {
        super(ActionKey.playsource);
        this.parameters = new Parameters();
        this.parameters.name = name;
    }
}
