/*
 * Robolectric tests for MyFirebaseMessagingService.onMessageReceived that read the posted
 * notifications back through ShadowNotificationManager. A helper builds RemoteMessage bundles with
 * notification keys and a notificationId data key. One test serves a real PNG from a local HTTP
 * server to check that the picture is attached and the tap intent opens MainActivity. The other
 * checks that a missing id posts nothing and a missing image posts no picture.
 */
package com.privavex.maggie8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    /**
     * JUnit makes a new instance per test, so each test starts with no notifications.
     */
    private final MyFirebaseMessagingService service =
            Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    private final ShadowNotificationManager notifications =
            shadowOf(service.getSystemService(NotificationManager.class));

    private static RemoteMessage message(String notificationId, String imageUrl) {
        Bundle bundle = new Bundle();
        // "gcm.n.e" set to "1" makes RemoteMessage read the gcm.n.* keys as its notification part.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "Offer");
        bundle.putString("gcm.n.body", "Ten percent off");
        bundle.putString("gcm.n.image", imageUrl);
        bundle.putString("notificationId", notificationId);
        return new RemoteMessage(bundle);
    }

    @Test
    public void messageWithIdPostsNotificationWithPictureThatOpensMainActivity() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x8 image encoded in memory, so the exact length can be sent in the headers.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free port, read back later with getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/offer.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            // The server stops as soon as this returns, so the test relies on the image being
            // fetched during the call.
            service.onMessageReceived(message("42", "http://127.0.0.1:" + server.getAddress().getPort() + "/offer.png"));
        } finally {
            server.stop(0);
        }

        Notification notification = notifications.getNotification(42);
        // The id "42" is used both as the notification number and as the channel id.
        assertEquals("42", notification.getChannelId());
        assertEquals("Offer", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ten percent off", notification.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));
        // The saved intent must open MainActivity with notification_id, which makes it show the
        // page.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("42", intent.getStringExtra("notification_id"));
    }

    @Test
    public void messageWithoutIdIsIgnoredAndMessageWithoutImageHasNoPicture() {
        service.onMessageReceived(message(null, null));
        assertEquals(0, notifications.size());

        service.onMessageReceived(message("7", null));
        assertNull(notifications.getNotification(7).extras.get(Notification.EXTRA_PICTURE));

        // No gcm.n.e here, so the message has no notification part, yet notification 8 is still
        // posted.
        Bundle dataOnly = new Bundle();
        dataOnly.putString("notificationId", "8");
        service.onMessageReceived(new RemoteMessage(dataOnly));
        assertNull(notifications.getNotification(8).extras.get(Notification.EXTRA_PICTURE));
    }
}
