/*
 * Holds the app in the foreground while data is forwarded between input and output channels, using
 * its own ongoing notification channel. onCreate registers the channel, and onStartCommand builds
 * the notification on it and promotes the service. On API 29 and later, that last step goes
 * through g0_2.o.
 */
package com.torsavo.zaltavel.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.lifecycle.g0_2;

import com.torsavo.zaltavel.MainActivity;

import e4.ForwardServiceCompanion;

import kotlin.jvm.internal.Intrinsics;

public final class ForwardService extends Service {
    public static final ForwardServiceCompanion Companion = new ForwardServiceCompanion();

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means no client can bind, so the service runs only while started.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        NotificationChannel channel = new NotificationChannel(
                "forward_channel",
                "数据转发",
                NotificationManager.IMPORTANCE_LOW);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NotificationManager.class);
        // If this channel already exists, creating it again keeps the user's settings for it.
        notificationManager.createNotificationChannel(channel);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Intent notificationIntent = new Intent(this, MainActivity.class);

        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                0,
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE);

        Notification notification = new Notification.Builder(this, "forward_channel")
                .setContentTitle("数据转发运行中")
                .setContentText("输入/输出通道正在工作，点击返回应用")
                .setSmallIcon(android.R.drawable.ic_menu_send)
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .build();
        // Throws if build() returned null, before the notification reaches the foreground call.
        Intrinsics.checkNotNullExpressionValue(notification, "build(...)");

        if (Build.VERSION.SDK_INT >= 29) {
            g0_2.o(this, notification);
        } else {
            // Before API 29, startForeground is called directly with id 1001.
            startForeground(1001, notification);
        }

        // 2 is Service.START_NOT_STICKY, so the system does not restart a killed service without a
        // new start intent.
        return 2;
    }
}
