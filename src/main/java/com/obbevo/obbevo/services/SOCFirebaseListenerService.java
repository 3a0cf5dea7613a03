/*
 * Receives Firebase Cloud Messaging messages and, for each one, reads its sender and data payload
 * without acting on either.
 */
package com.obbevo.obbevo.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class SOCFirebaseListenerService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        remoteMessage.getFrom();
        remoteMessage.getData();
    }
}
