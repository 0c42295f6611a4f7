package com.fenratia.srpaas.video.listener;

/**
 * The meeting screen as it is handed to the observers of ControlEvent.onInvite.
 */
public interface GetSRAvtivityListener {
}
