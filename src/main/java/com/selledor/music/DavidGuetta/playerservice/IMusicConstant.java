/*
 * Marker interface with no constants; implementing it adds nothing.
 */
package com.selledor.music.DavidGuetta.playerservice;

public interface IMusicConstant {
}
