/*
 * Holds one update-check answer and carries it between components as a Parcelable, for example
 * into UpdateDialogActivity's intent.
 */
package com.m1248.android.partner.update;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateResponse implements Parcelable
{
	private boolean update = false;
	private String updateLog = null;
	private String version = null;
	/**
	 * Passed to the helper as the patch location only for delta updates.
	 */
	private String path;
	private String origin;
	private String protoVer;
	/**
	 * Serves as both the checksum of the finished APK and its file name in getDownloadedFile.
	 */
	private String newMd5;
	/**
	 * Kept as text and formatted with Utils.formatSize for the dialog.
	 */
	private String size;
	private String targetSize;
	private boolean delta=false;
	private String patchMd5;
	private boolean isForceUpdate;

	/**
	 * Required by Parcelable so the intent extra can be rebuilt on the receiving side.
	 */
	public static final Parcelable.Creator<UpdateResponse> CREATOR = new Parcelable.Creator<UpdateResponse>()
	{
		public UpdateResponse createFromParcel(Parcel in)
		{
			return new UpdateResponse(in);
		}

		public UpdateResponse[] newArray(int size)
		{
			return new UpdateResponse[size];
		}
	};
	
	public UpdateResponse()
	{
		
	}
	
	/**
	 * Must read fields in exactly the order writeToParcel writes them. Booleans travel as one
	 * byte, where any nonzero value means true.
	 */
	protected UpdateResponse(Parcel in)
	{
		update = in.readByte() != 0;
		updateLog = in.readString();
		version = in.readString();
		path = in.readString();
		origin = in.readString();
		protoVer = in.readString();
		newMd5 = in.readString();
		size = in.readString();
		targetSize = in.readString();
		delta = in.readByte() != 0;
		patchMd5 = in.readString();
		isForceUpdate = (in.readByte() != 0);
	}

	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeByte((byte) (update ? 1 : 0));
		dest.writeString(updateLog);
		dest.writeString(version);
		dest.writeString(path);
		dest.writeString(origin);
		dest.writeString(protoVer);
		dest.writeString(newMd5);
		dest.writeString(size);
		dest.writeString(targetSize);
		dest.writeByte((byte) (delta ? 1 : 0));
		dest.writeString(patchMd5);
		dest.writeByte((byte) (isForceUpdate ? 1 : 0));
	}

	/**
	 * 0 because no file descriptors are written into the parcel.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}

	public String getUpdateLog()
	{
		return updateLog;
	}

	public void setUpdateLog(String updateLog)
	{
		this.updateLog = updateLog;
	}

	public String getVersion()
	{
		return version;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	public String getPath()
	{
		return path;
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	public String getOrigin()
	{
		return origin;
	}

	public void setOrigin(String origin)
	{
		this.origin = origin;
	}

	public String getProtoVer()
	{
		return protoVer;
	}

	public void setProtoVer(String protoVer)
	{
		this.protoVer = protoVer;
	}

	public String getNewMd5()
	{
		return newMd5;
	}

	public void setNewMd5(String newMd5)
	{
		this.newMd5 = newMd5;
	}

	public String getSize()
	{
		return size;
	}

	public void setSize(String size)
	{
		this.size = size;
	}

	public String getTargetSize()
	{
		return targetSize;
	}

	public void setTargetSize(String targetSize)
	{
		this.targetSize = targetSize;
	}

	public boolean isDelta()
	{
		return delta;
	}

	public void setDelta(boolean delta)
	{
		this.delta = delta;
	}

	public String getPatchMd5()
	{
		return patchMd5;
	}

	public void setPatchMd5(String patchMd5)
	{
		this.patchMd5 = patchMd5;
	}

	public boolean isUpdate()
	{
		return update;
	}

	public void setUpdate(boolean update)
	{
		this.update = update;
	}

	public boolean isForceUpdate()
	{
		return isForceUpdate;
	}

	public void setForceUpdate(boolean forceUpdate)
	{
		isForceUpdate = forceUpdate;
	}
}
