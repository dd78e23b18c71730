/*
 * Lists the remote-control commands; the constant name, unchanged and lowercase, becomes a
 * RemoteControlAction's action string.
 */
package com.fenvovel.sdk.model.remotecontrol.actions;

public enum ActionKey {
	mute,
	unmute,
	skipnext,
	skipprev,
	play,
	stop,
	seek,
	pause,
	playplayable,
	volumeup,
	volumedown,
	rewind,
	setvolume,
	refreshplayable,
	playpreset,
	setpreset,
	playsource,
}
