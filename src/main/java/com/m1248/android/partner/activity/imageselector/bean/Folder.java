/*
 * Holds one image folder's name, path, cover image and its images and photos; two folders count as
 * equal when their paths match.
 */
package com.m1248.android.partner.activity.imageselector.bean;

import android.text.TextUtils;

import com.m1248.android.partner.model.Photo;

import java.util.List;

public class Folder {
    public String name; //当前文件夹的名字

    public String path; //当前文件夹的路径

    public Image cover; //封面图片

    public List<Image> images; //当前Folder内的所有图片的集合

    public List<Photo> photos;

    @Override
    public boolean equals(Object o) {
        try {
            Folder other = (Folder) o;
            return TextUtils.equals(other.path,path);
        }catch (ClassCastException e){
            e.printStackTrace();
        }
        // Reached only when the cast fails, so a non-Folder argument falls back to Object
        // identity.
        return super.equals(o);
    }
}
