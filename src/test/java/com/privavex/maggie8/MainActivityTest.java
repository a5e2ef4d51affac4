/*
 * Robolectric tests that the activity loads the server address at start. They also check that a
 * button tap, or a launch whose intent carries notification_id, shows the page, with both cases
 * checked by one shared helper.
 */
package com.privavex.maggie8;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static void assertPageShown(MainActivity activity) {
        // Idling runs the posted fragment commit and token listener before the URL is read.
        shadowOf(getMainLooper()).idle();
        // The shadow gives the same token for the whole run, so this matches what the activity
        // stored.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        assertEquals("http://localhost/UserNotification.php?OS=Android&AppName=Maggie8&UserID=" + token,
                shadowOf((WebView) activity.findViewById(R.id.pageWebView)).getLastLoadedUrl());
    }

    @Test
    public void startLoadsServerAndButtonShowsNotificationPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("http://localhost", shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
        activity.findViewById(R.id.floatingActionButton).performClick();
        assertPageShown(activity);
    }

    @Test
    public void notificationTapShowsNotificationPage() {
        Intent intent = new Intent().putExtra("notification_id", "42");
        assertPageShown(Robolectric.buildActivity(MainActivity.class, intent).setup().get());
    }
}
