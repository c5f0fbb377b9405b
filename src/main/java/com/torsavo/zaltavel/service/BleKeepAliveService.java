/*
 * Keeps the app in the foreground during a BLE connection by showing an ongoing, low-importance
 * notification. onCreate registers the channel once per service instance, and each onStartCommand
 * builds a notification on that channel and promotes the service.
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

import e4.BleKeepAliveServiceCompanion;

import kotlin.jvm.internal.Intrinsics;

/**
 * BLE 后台保活服务：以常驻前台通知的方式运行。
 */
public final class BleKeepAliveService extends Service {
    public static final BleKeepAliveServiceCompanion Companion = new BleKeepAliveServiceCompanion();

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and is driven only by start intents.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        NotificationChannel channel = new NotificationChannel(
                "ble_keepalive_channel",
                "蓝牙保活",
                NotificationManager.IMPORTANCE_LOW);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NotificationManager.class);
        // The channel id must match the one used in onStartCommand, or the foreground notification
        // has no channel to post to.
        notificationManager.createNotificationChannel(channel);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Intent notificationIntent = new Intent(this, MainActivity.class);

        // Tapping the notification reopens MainActivity; FLAG_IMMUTABLE stops other apps from
        // altering the wrapped intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                0,
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE);

        Notification notification = new Notification.Builder(this, "ble_keepalive_channel")
                .setContentTitle("蓝牙连接中")
                .setContentText("正在保持 BLE 连接，点击返回应用")
                .setSmallIcon(android.R.drawable.ic_menu_send)
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .build();
        Intrinsics.checkNotNullExpressionValue(notification, "build(...)");

        if (Build.VERSION.SDK_INT >= 29) {
            g0_2.n(this, notification);
        } else {
            // Id 1002 keeps this notification separate from ForwardService's 1001, so the two do
            // not replace each other.
            startForeground(1002, notification);
        }

        // 2 is Service.START_NOT_STICKY, so a service killed by the system is not recreated unless
        // new start intents arrive.
        return 2;
    }
}
