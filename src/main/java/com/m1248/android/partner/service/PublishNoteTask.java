/*
 * Keeps everything needed to publish one note (its text, the local image paths, and the product's
 * id, title, price and main thumbnail) and carries it as a Parcelable. The id doubles as the task
 * key and the notification id, so one number identifies the task in both places.
 */
package com.m1248.android.partner.service;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A note waiting to be published: its text, local image files and the product it is about. It
 * travels to BackgroundTaskService in a Parcel and is kept as a draft by TaskDBHelper.
 */
public class PublishNoteTask implements BackgroundTask, Parcelable {

    private int id;
    private String content;
    /**
     * Starts as an empty list, so getFiles is non-null for a task built with the no-argument
     * constructor; setFiles stores the given list itself rather than a copy.
     */
    private List<String> files = new ArrayList<>();
    private long productId;
    private String productTitle;
    private int productPrice;
    private String productMainThumbnail;

    public PublishNoteTask() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: int, string, string list,
     * long, string, int, string. Any change to one side must be made on the other.
     */
    protected PublishNoteTask(Parcel in) {
        id = in.readInt();
        content = in.readString();
        files = in.createStringArrayList();
        productId = in.readLong();
        productTitle = in.readString();
        productPrice = in.readInt();
        productMainThumbnail = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(content);
        dest.writeStringList(files);
        dest.writeLong(productId);
        dest.writeString(productTitle);
        dest.writeInt(productPrice);
        dest.writeString(productMainThumbnail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PublishNoteTask> CREATOR = new Creator<PublishNoteTask>() {
        @Override
        public PublishNoteTask createFromParcel(Parcel in) {
            return new PublishNoteTask(in);
        }

        @Override
        public PublishNoteTask[] newArray(int size) {
            return new PublishNoteTask[size];
        }
    };

    /**
     * Tasks are told apart by their id.
     */
    @Override
    public String getKey() {
        // For id 7 the key is "publish_note_7"; two tasks with the same id, including the default
        // 0 before setId is called, share one key.
        return "publish_note_" + id;
    }

    @Override
    public int notifyId() {
        // Returns the same number as the key's suffix, so the key and the notification id always
        // agree for one task.
        return id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getFiles() {
        return files;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public int getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(int productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductMainThumbnail() {
        return productMainThumbnail;
    }

    public void setProductMainThumbnail(String productMainThumbnail) {
        this.productMainThumbnail = productMainThumbnail;
    }
}
