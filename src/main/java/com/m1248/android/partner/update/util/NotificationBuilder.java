/*
 * Keeps a support-library NotificationCompat.Builder and a raw Notification in step: each fluent
 * setter writes the same value to both, so either can be used afterward. showActions is separate
 * from the setters and only touches the builder's action list.
 */
package com.m1248.android.partner.update.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import java.lang.reflect.Field;

public class NotificationBuilder {

    /**
     * Application context taken from the constructor argument; the builder itself is created with
     * the context as passed in.
     */
    protected Context context;
    protected NotificationCompat.Builder builder;
    protected Notification notification;

    public NotificationBuilder(Context context) {
        this.notification = new Notification();
        this.context = context.getApplicationContext();
        this.builder = new NotificationCompat.Builder(context);
    }

    //我们移除builder中的actions
    public void showActions() {
        if (Build.VERSION.SDK_INT >= 16) {
            try {
                // Replaces the builder's private mActions list with a fresh instance of the same
                // runtime class, made through its no-arg constructor, so the builder ends up with
                // no actions. On API levels below 16 nothing happens. If the field is missing or
                // cannot be instantiated, the stack trace is printed and the builder keeps its
                // actions.
                Field field = NotificationCompat.Builder.class.getDeclaredField("mActions");
                field.setAccessible(true);
                Object actions = field.get(builder);
                actions = actions.getClass().newInstance();
                field.set(builder, actions);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public NotificationBuilder setContent(RemoteViews views) {
        builder.setContent(views);
        notification.contentView = views;
        return this;
    }

    public NotificationBuilder setContentIntent(PendingIntent intent) {
        builder.setContentIntent(intent);
        notification.contentIntent = intent;
        return this;
    }

    public NotificationBuilder setOngoing(boolean ongoing) {
        builder.setOngoing(ongoing);
        // Sets or clears only the ongoing bit and leaves any other flag bits, such as auto-cancel,
        // as they were.
        if (ongoing) {
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
        } else {
            notification.flags &= ~Notification.FLAG_ONGOING_EVENT;
        }

        return this;
    }

    public NotificationBuilder setAutoCancel(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        // Same bit handling as setOngoing, for the auto-cancel flag.
        if (autoCancel) {
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
        } else {
            notification.flags &= ~Notification.FLAG_AUTO_CANCEL;
        }
        return this;
    }

    public NotificationBuilder setSmallIcon(int icon) {
        builder.setSmallIcon(icon);
        notification.icon = icon;
        return this;
    }

    public NotificationBuilder setTicker(CharSequence tickerText) {
        builder.setTicker(tickerText);
        notification.tickerText = tickerText;
        return this;
    }

    public NotificationBuilder setWhen(long when) {
        builder.setWhen(when);
        notification.when = when;
        return this;
    }
}
