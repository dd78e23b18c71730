package com.fenvovel.sdk.model.remotecontrol;

import com.fenvovel.sdk.model.remotecontrol.actions.RemoteControlAction;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The class used to send a remote control command to a registered device
 */
@SuppressWarnings("UnusedDeclaration")
public class RemoteControlCommand {

    /**
     * The remote control token provided by the system in an earlier request to link a remote control with this device
     */
    @SerializedName("remotecontroltoken")
    @Expose
    public String remotecontroltoken;

    @SerializedName("command")
    @Expose
    public Command command;


    /**
     * The constructor for this class -  passes in a remote control token, and allocates a command
     * to this instance based on the provided action type info.
     */
    public RemoteControlCommand(String remoteControlToken, RemoteControlAction action){

        // action must be non-null. Its action and parameters are assigned by reference into a new
        // Command, so later changes to the action's parameters object show up in this command.
        this.remotecontroltoken = remoteControlToken;
        this.command = new Command();

        this.command.action = action.action;
        this.command.parameters = action.parameters;

    }
}
