/*
 * Checks for an app update and acts on the answer by showing a dialog or notification, downloading
 * the APK or installing it. checkUpdate builds a main-thread handler and rules out a blocked
 * network or a running download. It then starts RequestUpdateRunnable on a new thread. That thread
 * asks the registered UpdateRequestCallback for an UpdateResponse and posts a status message back
 * through sendUpdateMessage. The handler shows the dialog on Yes and forwards every status to the
 * UpdateListener. All state is static and shared: the handler, the pending context, the listeners
 * and one helper. setUpdateRequestCallback must be called before any check.
 */
package com.m1248.android.partner.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.m1248.android.partner.R;
import com.m1248.android.partner.update.net.FileUtils;
import com.m1248.android.partner.update.net.Utils;
import com.m1248.android.partner.update.upd.Tools;
import com.m1248.android.partner.update.upd.ULog;

import java.io.File;
import java.io.IOException;

public class UpdateAgent
{
	/**
	 * Replaced on every checkUpdate call. sendUpdateMessage posts to whichever handler was created
	 * last, so it must not run before the first check.
	 */
	private static Handler handler;
	/**
	 * Set just before the request thread starts, read by the handler to show the dialog, and
	 * cleared after every delivered message.
	 */
	private static Context context;	
	private static UpdateListener mUpdateListener = null;
	private static DialogButtonListener mDialogListener;
	private static DownloadListener mDownloadListener;
	private static UpdateRequestCallback mRequestCallback;
	
	/**
	 * All three entry points pass the application context to checkUpdate in the same way.
	 */
	public static void silentUpdate(Context c)
	{
		checkUpdate(c.getApplicationContext());
	}

	public static void forceUpdate(Context c)
	{
		checkUpdate(c.getApplicationContext());
	}
	
	public static void update(Context c)
	{
		checkUpdate(c.getApplicationContext());
	}
	
	/**
	 * Lets a listener show the dialog itself, for example when auto-popup is off, while still
	 * honouring the ignore and already-downloaded checks.
	 */
	public static void showUpdateDialog(Context context,UpdateResponse resp)
	{
		handleUpdate(context,resp,UpdateStatus.STYLE_DIALOG);
	}
	
	/**
	 * Same as showUpdateDialog but posts a system notification instead.
	 */
	public static void showUpdateNotification(Context context,UpdateResponse resp)
	{
		handleUpdate(context,resp,UpdateStatus.STYLE_NOTIFICATION);
	}
	
	public static void ignoreUpdate(Context context,UpdateResponse resp)
	{
	}

	public static void setUpdateListener(UpdateListener listener)
	{
		mUpdateListener = listener;
	}

	public static void setDialogListener(DialogButtonListener listener)
	{
		mDialogListener = listener;
	}

	public static void setDownloadListener(DownloadListener listener)
	{
		mDownloadListener = listener;
	}
	
	public static void setUpdateRequestCallback(UpdateRequestCallback listener)
	{
		mRequestCallback = listener;
	}
	
	/**
	 * Called by the dialog buttons. Update downloads or installs, Ignore goes to ignoreUpdate, and
	 * NotNow matches no case. In every case the dialog listener is still told which button was
	 * pressed.
	 */
	static void executeUpdateOrIgnore(int type, Context c,UpdateResponse resp,File file)
	{
		switch (type)
		{
			case UpdateStatus.Update:
				downloadOrInstall(c,resp,file);
				break;
			case UpdateStatus.Ignore:
				ignoreUpdate(c,resp);
				break;
		}

		if(mDialogListener!=null)
			mDialogListener.onClick(type);
	}
	
	/**
	 * A non-null file is an APK already on disk whose MD5 matches the response, so it is installed
	 * without downloading again.
	 */
	private static void downloadOrInstall(Context context, UpdateResponse response,File file)
	{
		if(file==null)
			startDownload(context,response);
		else
			startInstall(context,file);
	}
	
	/**
	 * The do/while(false) lets each early exit use break. Any exception, including the
	 * missing-callback one, is logged here and never reaches the caller.
	 */
	private static void checkUpdate(final Context conx)
	{
		try
		{
			do
			{
				if(conx==null)
				{
					ULog.error("update", "unexpected null context in update");
					break;
				}
				// Bound to the main looper so the dialog and listener calls run on the UI thread,
				// even though the request thread sends the messages.
				handler = new Handler(conx.getMainLooper())
				{
					@Override
					public void handleMessage(Message msg)
					{
						super.handleMessage(msg);
						// Must run before context is cleared on the next line, because
						// handleUpdate reads the static context.
						if (msg.what == UpdateStatus.Yes && UpdateConfig.isUpdateAutoPopup())
							handleUpdate(context,(UpdateResponse) msg.obj,UpdateStatus.STYLE_DIALOG);
						
						context = null;
						if (mUpdateListener != null)
							mUpdateListener.onUpdateReturned(msg.what, (UpdateResponse) msg.obj);
					}
				};
				
				// not on Wi-Fi
				if (!Tools.isWifiNetwork(conx))
				{
					// With the shown UpdateConfig both conditions are false, so being off Wi-Fi
					// never stops the check.
					if(UpdateConfig.isSilentDownload())
					{
						sendUpdateMessage(UpdateStatus.NoneWifi, null);
						break;
					}
					if(UpdateConfig.isUpdateOnlyWifi() && !UpdateConfig.isUpdateForce())
					{
						sendUpdateMessage(UpdateStatus.NoneWifi, null);
						break;
					}
				}
				
				// A download already in progress ends the check with IsUpdate. The toast is posted
				// to the handler so it shows on the main thread.
				if (helper.isDownloading())
				{
					sendUpdateMessage(UpdateStatus.IsUpdate, null);
					ULog.debug("update", "Is updating now.");
					handler.post(new Runnable()
					{
						@Override
						public void run()
						{
							Toast.makeText(conx, R.string.umeng_common_action_info_exist, Toast.LENGTH_SHORT).show();
						}
					});
				} else
				{
					// Stored before the thread starts so the handler can find it when the Yes
					// message arrives.
					context = conx;
					// Thrown inside the try, so it is only logged and no status reaches the
					// UpdateListener.
					if(mRequestCallback==null)
						throw new NullPointerException("you must provide UpdateRequestCallback with setUpdateRequestCallback()method");
					
					// The callback's network request runs off the main thread.
					new Thread(new RequestUpdateRunnable(conx.getApplicationContext())).start();
				}
			} while (false);
		} catch (Exception e)
		{
			ULog.errorWithException("update", "Exception occurred in Mobclick.update(). ", e);
		}
	}
	
	private static void sendUpdateMessage(int msg,UpdateResponse resp)
	{
		Message message = new Message();
		message.what = msg;
		message.obj = resp;

		// Safe to call from the request thread; delivery happens on the handler's looper.
		handler.sendMessage(message);
	}
	
	/**
	 * One shared instance, so isDownloading in checkUpdate sees downloads started by
	 * startDownload.
	 */
	private static UpdateHelper helper = new UpdateHelper();
	
	/**
	 * Skips responses the user has ignored. It reuses a verified download if one exists, downloads
	 * silently when configured, and otherwise shows the requested style. Notification id 0 makes
	 * each call replace the previous update notification.
	 */
	private static void handleUpdate(Context context,UpdateResponse resp, int style)
	{
		try
		{
			do
			{
				if (isIgnore(context,resp))
					break;
	
				File file = getDownloadedFile(context,resp);
				boolean downloaded = (file != null);
				
				if (!downloaded && UpdateConfig.isSilentDownload())
				{
					startDownload(context,resp);
					break;
				}
				
				switch (style)
				{
					case UpdateStatus.STYLE_DIALOG:
						helper.showUpdateDialog(context,resp,downloaded,file);
						break;
					case UpdateStatus.STYLE_NOTIFICATION:
						NotificationManager mgr = (NotificationManager) context
								.getSystemService(Context.NOTIFICATION_SERVICE);
						Notification notification = helper.showUpdateNotification(context,resp,downloaded,file).build();
						mgr.notify(0, notification);
						break;
				}
			} while (false);
		} catch (Exception e)
		{
			ULog.errorWithException("update", "Fail to create update dialog box.", e);
		}
	}
	
	/**
	 * FLAG_ACTIVITY_NEW_TASK is required because the context may be the application context rather
	 * than an Activity.
	 */
	public static void startInstall(Context context, File file)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
	
	/**
	 * A patch is used only when both the response and the config allow delta updates. The normal
	 * path passes null for the patch path and patch MD5.
	 */
	public static void startDownload(Context context, UpdateResponse resp)
	{
		if (resp.isDelta() && UpdateConfig.isDeltaUpdate())
		{
			helper.init(context,resp.getOrigin(),resp.getNewMd5(),resp.getPath(),resp.getPatchMd5(),mDownloadListener);
			helper.startDeltaUpdate();
		} else
		{
			helper.init(context,resp.getOrigin(),resp.getNewMd5(),null,null,mDownloadListener);
			helper.startNormalUpdate();
		}
	}
	
	/**
	 * The expected file is named after the new MD5, so MD5 "X" looks for X.apk in the /apk
	 * directory. It is returned only if it exists and its computed MD5 matches, ignoring case. An
	 * IOException yields null, which callers treat as not downloaded.
	 */
	public static File getDownloadedFile(Context context, UpdateResponse resp)
	{
		File file;
		String name = resp.getNewMd5() + ".apk";
		try
		{
			file = FileUtils.createDir("/apk", context, new boolean[1]);
			file = new File(file, name);
			if (file.exists() && resp.getNewMd5().equalsIgnoreCase(Utils.getFileMD5(file)))
				return file;
		} catch (IOException e)
		{
			e.printStackTrace();
			
		}
		return null;
	}
	
	/**
	 * With the shown UpdateConfig the ignored MD5 is null, so equalsIgnoreCase fails and this
	 * always returns false.
	 */
	public static boolean isIgnore(Context context,UpdateResponse resp)
	{
		return resp.getNewMd5() != null && resp.getNewMd5().equalsIgnoreCase(UpdateConfig.getIgnoreMd5(context))
				&& !UpdateConfig.isUpdateForce();
	}
	
	static class RequestUpdateRunnable implements Runnable
	{
		Context context;
		
		public RequestUpdateRunnable(Context context) {
            this.context = context;
        }

		@Override
		public void run()
		{
			UpdateResponse resp = null;
			try
			{
				if(mRequestCallback!=null)
					resp = mRequestCallback.requestUpdateInfo();
				
				if(resp==null)
					sendUpdateMessage(UpdateStatus.Timeout,null);
				else if (!resp.isUpdate())
					sendUpdateMessage(UpdateStatus.No, resp);
				else
					sendUpdateMessage(UpdateStatus.Yes,resp);

			} catch (Exception e)
			{
				sendUpdateMessage(UpdateStatus.No,null);
				ULog.debugWithException("update", "request update error", e);
			} catch (Error e)
			{
				ULog.debug("update", "request update error" + e.getMessage());
			}
		}
	}
}
