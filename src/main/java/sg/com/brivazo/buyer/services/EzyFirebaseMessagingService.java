package sg.com.brivazo.buyer.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.activities.MainActivity;
import sg.com.brivazo.buyer.utils.AppPreferences;

public class EzyFirebaseMessagingService extends FirebaseMessagingService {

    private int notificationId = 1;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        if (remoteMessage.getData().size() > 0 && AppPreferences.getInstance(this).isLoggedIn()) {

            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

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
            PendingIntent pendingIntent = PendingIntent.getActivity(EzyFirebaseMessagingService.this, 1, intent, PendingIntent.FLAG_ONE_SHOT);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(EzyFirebaseMessagingService.this, "my_channel_id_01");

            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setColor(Color.WHITE);
            notificationBuilder.setWhen(System.currentTimeMillis());
            notificationBuilder.setSmallIcon(R.drawable.noti_logo);
            notificationBuilder.setTicker("Brivazo");
            notificationBuilder.setContentTitle((CharSequence) remoteMessage.getData().get("title"));
            notificationBuilder.setContentText((CharSequence) remoteMessage.getData().get("body"));
            notificationBuilder.setContentInfo((CharSequence) "Info");
            notificationBuilder.setContentIntent(pendingIntent);

            mNotificationManager.notify(notificationId++, notificationBuilder.build());
        }
    }

    @Override
    public void onNewToken(String token) {

    }
}
