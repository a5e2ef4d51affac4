// Stand-in for Google's push service, which can't be reached here: a Robolectric shadow of FirebaseMessaging
// whose getToken() gives a token generated once per run.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.UUID;

@Implements(FirebaseMessaging.class)
public class ShadowFirebaseMessaging {
    private static final String TOKEN = UUID.randomUUID().toString();

    @Implementation
    protected static FirebaseMessaging getInstance() {
        // Makes a new instance on each call, unlike the real getInstance, which returns the shared
        // default instance.
        return Shadow.newInstanceOf(FirebaseMessaging.class);
    }

    @Implementation
    protected Task<String> getToken() {
        // Returns an already completed task holding a fixed random token, whereas the real
        // getToken contacts Firebase and may complete later or fail.
        return Tasks.forResult(TOKEN);
    }
}
