/*
 * Shows the update prompt for a response passed in the intent. Each button finishes the activity
 * without an animation and hands the choice to UpdateAgent.executeUpdateOrIgnore.
 */
package com.m1248.android.partner.update;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.m1248.android.partner.R;
import com.m1248.android.partner.update.net.Utils;

import java.io.File;

public class UpdateDialogActivity extends Activity
{
	private File file;
	/**
	 * When true, back is swallowed, the dialog cannot be cancelled and there is no "not now"
	 * button, so the only way out is to update.
	 */
	private boolean force;
	private UpdateResponse resp;	
	
	@Override
	public void onBackPressed()
	{
		if(!force)
			super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Expects the extras "response", "file" and "force"; missing extras make getExtras return
		// null and fail here.
		resp = this.getIntent().getExtras().getParcelable("response");
		String filePath = this.getIntent().getExtras().getString("file");
		force = this.getIntent().getExtras().getBoolean("force");
		// The passed path is reused only if it equals the currently verified download. Otherwise
		// file stays null and the update button starts a new download.
		if (!TextUtils.isEmpty(filePath))
		{
			File downloaded = UpdateAgent.getDownloadedFile(this, resp);
			if (downloaded != null
					&& downloaded.getAbsolutePath().equals(new File(filePath).getAbsolutePath()))
				this.file = downloaded;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.Widget_Dialog)			
				.setTitle("发现新版本:" + resp.getVersion())
				.setMessage("新版大小:" + Utils.formatSize(resp.getSize()) + "\n"+ resp.getUpdateLog())
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialogInterface, int i)
					{
						dialogInterface.dismiss();
						UpdateDialogActivity.this.finish();
						overridePendingTransition(0, 0);
						UpdateAgent.executeUpdateOrIgnore(UpdateStatus.Update, UpdateDialogActivity.this,resp,file);
					}
				}).setCancelable(!force);
		if(!force)
			builder.setNegativeButton("暂不更新", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialogInterface, int i)
					{
						dialogInterface.dismiss();
						UpdateDialogActivity.this.finish();
						overridePendingTransition(0, 0);						
						UpdateAgent.executeUpdateOrIgnore(UpdateStatus.NotNow, UpdateDialogActivity.this,resp,file);
					}
				});
	
		// Cancelling finishes the activity without calling executeUpdateOrIgnore, so the dialog
		// listener is not told.
		builder.setOnCancelListener(new DialogInterface.OnCancelListener()
		{
			@Override
			public void onCancel(DialogInterface dialogInterface)
			{
				UpdateDialogActivity.this.finish();
				overridePendingTransition(0, 0);
			}
		}).show();
	}
}
