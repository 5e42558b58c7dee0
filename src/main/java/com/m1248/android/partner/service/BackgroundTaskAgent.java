/*
 * Hands one note-publishing task to BackgroundTaskService over a Messenger, and unbinds once the
 * service reports that no task is left pending. executeTask binds and starts the service. When the
 * connection is made, the task is sent with agentMessenger as the reply address, and the service's
 * MSG_ALL_DONE reply triggers the unbind. The agent must be created on a thread with a Looper,
 * since AgentHandler takes the Looper of the thread that creates it.
 */
package com.m1248.android.partner.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.midatia.common.kit.utils.TLog;

public class BackgroundTaskAgent {
    private static final String TAG=BackgroundTaskAgent.class.getSimpleName();
    private final PublishNoteTask mTask;
    private Context mContext;
    final Messenger agentMessenger = new Messenger(new AgentHandler());

    public BackgroundTaskAgent(PublishNoteTask task) {
        this.mTask = task;
    }

    public void executeTask(Context context) {
        // The application context is used so that the binding and the later unbind do not depend
        // on the caller's lifetime.
        this.mContext=context.getApplicationContext();
        Intent intent = new Intent(mContext, BackgroundTaskService.class);
        mContext.bindService(intent, conn, Context.BIND_AUTO_CREATE);
        // Starting the service as well as binding it keeps the service alive after the unbind,
        // until it calls stopSelf.
        mContext.startService(intent);
    }

    private Messenger connMessenger;
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            TLog.log(TAG,"onServiceConnected");
            connMessenger = new Messenger(service);
            try {
                Message msg = Message.obtain(null, BackgroundTaskService.MSG_REQUEST_PUBLISH_NOTE);
                Bundle bundle = new Bundle();
                bundle.putParcelable(BackgroundTaskService.KEY_NOTE_TASK, mTask);
                msg.setData(bundle);
                // replyTo is how the service learns where to send MSG_ALL_DONE.
                msg.replyTo=agentMessenger;
                connMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            TLog.log(TAG,"onServiceDisconnected");
            connMessenger = null;
        }
    };

    class AgentHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TLog.log(TAG,"Agent handleMessage:"+msg.what);
            switch (msg.what) {
                case BackgroundTaskService.MSG_ALL_DONE: {
                    mContext.unbindService(conn);
                    break;
                }
            }
        }
    }

}
