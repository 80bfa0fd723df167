package com.google.firebase.iid;

/**
 * Stands in for firebase-iid's InstanceIdResult (not served by the registry): the token that
 * {@link FirebaseInstanceId#getInstanceId()} hands out.
 */
public interface InstanceIdResult {

    String getToken();
}
