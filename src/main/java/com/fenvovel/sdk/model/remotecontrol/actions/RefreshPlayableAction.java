/*
 * Builds a refreshplayable action with the same id and optional start-index handling as
 * PlayPlayableAction.
 */
package com.fenvovel.sdk.model.remotecontrol.actions;

import com.fenvovel.sdk.model.remotecontrol.Parameters;

public class RefreshPlayableAction extends RemoteControlAction {

    /**
     * Passes a null start index, so startindex is left unassigned rather than set.
     */
    public RefreshPlayableAction(String playableId) {
        this(playableId, null);
    }

    public RefreshPlayableAction(String playableId, Integer startIndex) {
        super(ActionKey.refreshplayable);
        this.parameters = new Parameters();
        this.parameters.id = playableId;
        if(startIndex != null)
            this.parameters.startindex = startIndex;
    }
}
