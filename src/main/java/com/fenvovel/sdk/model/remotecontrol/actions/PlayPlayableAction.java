/*
 * Builds a playplayable action that carries a playable id and an optional start index in a new
 * Parameters object.
 */
package com.fenvovel.sdk.model.remotecontrol.actions;

import com.fenvovel.sdk.model.remotecontrol.Parameters;

public class PlayPlayableAction extends RemoteControlAction {

    /**
     * Delegates with a null start index, so startindex is never assigned and keeps whatever
     * Parameters starts with.
     */
    public PlayPlayableAction(String playableId) {
        this(playableId, null);
    }

    public PlayPlayableAction(String playableId, Integer startIndex) {
        super(ActionKey.playplayable);
        this.parameters = new Parameters();
        this.parameters.id = playableId;
        if(startIndex != null)
         this.parameters.startindex = startIndex;
    }
}
