/*
 * Turns Firebase push messages that carry a "notificationId" data entry into system notifications,
 * and ignores all others. onMessageReceived takes the title, body and image URL from the
 * notification payload, downloads the image through getBitmapFromURL, then passes everything to
 * sendNotification. One notificationId string is used three ways: as the channel id, as the extra
 * handed to MainActivity, and, parsed as an int, as the notification id.
 */
package com.privavex.maggie8;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getData().containsKey("notificationId")) {
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            String title = notification == null ? null : notification.getTitle();
            String body = notification == null ? null : notification.getBody();
            String notificationId = remoteMessage.getData().get("notificationId");
            // String.valueOf turns a missing notification or image URL into the text "null", so
            // the download below fails and returns null instead of throwing.
            String imageUrl = String.valueOf(notification == null ? null : notification.getImageUrl());
            Bitmap bitmap = getBitmapFromURL(imageUrl);
            sendNotification(title, body, notificationId, bitmap);
        }
    }

    /**
     * Opens an HTTP connection, decodes the response body into a Bitmap and then closes the stream
     * and connection. Any IOException, including a malformed URL, is printed and returns null.
     * decodeStream can also return null when the bytes are not an image.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void sendNotification(String title, String body, String notificationId, Bitmap bitmap) {
        // Create an intent for the activity that you want to start
        Intent intent = new Intent(this, MainActivity.class);

        // Pass the notification ID to the MainActivity
        intent.putExtra("notification_id", notificationId);

        // Create a PendingIntent from the intent
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Set bigpic
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();

        // A null bitmap from a failed download still reaches the style here.
        bigPictureStyle.setSummaryText(body);
        bigPictureStyle.bigPicture(bitmap);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The channel id is the notificationId, so each distinct id gets its own channel on
        // Android O and later.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, notificationId)
                        .setSmallIcon(R.drawable.ic_launcher_foreground)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent)
                        .setStyle(bigPictureStyle);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(notificationId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // parseInt throws NumberFormatException for a non-numeric id. A repeated id replaces the
        // notification already shown under that number.
        notificationManager.notify(Integer.parseInt(notificationId), notificationBuilder.build());
    }
}
