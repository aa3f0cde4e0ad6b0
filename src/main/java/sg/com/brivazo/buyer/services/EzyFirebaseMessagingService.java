/*
 * Receives Firebase Cloud Messaging events for the app. A data message that arrives while a user
 * is signed in becomes a system notification whose title and body come from the payload's "title"
 * and "body" entries and which opens MainActivity when tapped. A new push token is sent to the
 * server with device details inside the shared request envelope, and the server's answer is stored
 * as the device-registered flag in AppPreferences. The notification channel is created before
 * every notification because channels exist only on Android 8 and later.
 */
package sg.com.brivazo.buyer.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.activities.MainActivity;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;
import sg.com.brivazo.buyer.utils.AppPreferences;
import sg.com.brivazo.buyer.utils.AppUtils;
import sg.com.brivazo.buyer.viewmodel.CheckoutViewModel;

public class EzyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Per-instance counter that starts at 1 and rises by one for each notification, so one
     * notification never replaces another while the service instance lives.
     */
    private int notificationId = 1;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Messages with an empty data map are ignored, and so is everything while no one is signed
        // in, because isLoggedIn reads false by default.
        if (remoteMessage.getData().size() > 0 && AppPreferences.getInstance(this).isLoggedIn()) {

            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Creating a channel whose id already exists does not add a second one, so repeating
            // this for each message is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = "my_channel_id_01";
                NotificationChannel channel = new NotificationChannel(channelId, "My Notifications", NotificationManager.IMPORTANCE_DEFAULT);

                channel.setDescription("Channel description");
                channel.enableLights(true);
                channel.setLightColor(Color.RED);
                channel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                channel.enableVibration(true);

                mNotificationManager.createNotificationChannel(channel);
            }

            Intent intent = MainActivity.createIntent(EzyFirebaseMessagingService.this, 2, 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(EzyFirebaseMessagingService.this, 1, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            // This id must match the channel id above, or on Android 8+ the notification has no
            // channel to post to.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(EzyFirebaseMessagingService.this, "my_channel_id_01");

            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setColor(Color.WHITE);
            notificationBuilder.setWhen(System.currentTimeMillis());
            notificationBuilder.setSmallIcon(R.drawable.noti_logo);
            notificationBuilder.setTicker("Brivazo");
            notificationBuilder.setContentTitle(remoteMessage.getData().get("title"));
            notificationBuilder.setContentText(remoteMessage.getData().get("body"));
            notificationBuilder.setContentInfo("Info");
            notificationBuilder.setContentIntent(pendingIntent);

            // The post-increment uses the current id and then advances it: the first message gets
            // 1 and the next gets 2.
            mNotificationManager.notify(notificationId++, notificationBuilder.build());
        }
    }

    @Override
    public void onNewToken(String token) {
        // The same request as MainActivity.registerFcmToken, with the same flag written on reply.
        JsonObject params = new JsonObject();
        params.addProperty("isSeller", false);
        params.addProperty("fcm_buyer_token", token);
        params.addProperty("model", Build.MANUFACTURER + " " + Build.MODEL);
        params.addProperty("imei_number", AppUtils.getDeviceId(this));
        params.addProperty("app_version", "1.8.0");
        params.addProperty("android_version", Build.VERSION.RELEASE);
        // Wraps the device fields under "data" beside the stored user token, app version and
        // model, as every request built by ApiRequestFactory is.
        JsonObject apiRequest = ApiRequestFactory.buildRequestParams(this, params);
        // FCM calls this off the main thread; LiveData is observed on it, with no lifecycle here.
        new Handler(Looper.getMainLooper()).post(() -> new CheckoutViewModel().storeDeviceInfo(apiRequest)
                .observeForever(response -> AppPreferences.getInstance(this).setDeviceRegistered(response.isSucceed())));
    }
}
