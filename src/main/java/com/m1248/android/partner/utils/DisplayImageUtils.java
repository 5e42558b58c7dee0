/*
 * Builds image URLs for display by appending a fixed resize suffix to a source URL. Some methods
 * append it to every non-null URL. Others append it only when the URL starts with one of the
 * listed image-host prefixes and return other URLs unchanged. A null input yields an empty string,
 * except for avatars, which fall back to a bundled drawable, and groupon, which returns its input
 * as is.
 */
package com.m1248.android.partner.utils;

import com.m1248.android.partner.R;

public class DisplayImageUtils {

    private final static String EMPTY="";

    /**
     * The suffix is appended to any non-null string, even one that already ends in a suffix or is
     * not from an image host.
     */
    public static String getAttachtmentThumbnail(String string)
    {
        if(string==null)
        {
            return EMPTY;
        }
        StringBuffer buffer=new StringBuffer(string);
        buffer.append("@150w_150h_1e_1c_100Q.jpg");
        return buffer.toString();
    }

    /**
     * Returns the input unchanged, so a null input stays null here, unlike the other methods.
     */
    public static String getGrouponThumbnail(String string)
    {
        return string;
    }

    public static String getCategoryGoodsThumbnail(String string)
    {
        if(string==null)
        {
            return EMPTY;
        }
        StringBuffer buffer=new StringBuffer(string);
        buffer.append("@150w_150h_1e_1c_100Q.jpg");
        return buffer.toString();
    }

    public static String getUserAvatarUrl(String string){
        if(string==null){
            // default avatar drawable resource
            return "res:///" + R.mipmap.ic_avatar_default;
        }else if(string.startsWith("http://img.shop.example")||string.startsWith("https://img.store.example")){
            StringBuffer buffer=new StringBuffer(string);
            buffer.append("@150w_150h_1e_1c_100Q.jpg");
            return buffer.toString();
        }else{
            // URLs from other hosts are passed through without a size suffix.
            return string;
        }
    }

    public static String getOrderGoodsThumbnail(String string)
    {
        if(string==null)
        {
            return EMPTY;
        }
        StringBuffer buffer=new StringBuffer(string);
        buffer.append("@150w_150h_1e_1c_100Q.jpg");
        return buffer.toString();
    }

    /**
     * Checks four prefixes, where the other host-checking methods check two, and uses the larger
     * 300 suffix.
     */
    public static String getShareImageThumbnail(String string){
        if(string==null){
            return EMPTY;
        }else if(string.startsWith("http://img.shop.example")||string.startsWith("https://img.store.example")||string.startsWith("http://img.shop-cn.example")||string.startsWith("https://img.shop-cn.example")){
            StringBuffer buffer=new StringBuffer(string);
            buffer.append("@300w_300h_1e_1c_100Q.jpg");
            return buffer.toString();
        }else{
            return string;
        }
    }

    public static String getNoteImageThumbnail(String string,int i){
        if(string==null){
            return EMPTY;
        }else if(string.startsWith("http://img.shop.example")||string.startsWith("https://img.store.example")){
            StringBuffer buffer=new StringBuffer(string);
            // The size is used for both dimensions: i = 200 gives "@200w_200h_1e_1c_100Q.jpg".
            buffer.append("@"+i+"w_"+i+"h_1e_1c_100Q.jpg");
            return buffer.toString();
        }else{
            return string;
        }
    }

    public static String getPreviewUrl(String string,int i){
        if(string==null){
            return EMPTY;
        }else if(string.startsWith("http://img.shop.example")||string.startsWith("https://img.store.example")){
            StringBuffer buffer=new StringBuffer(string);
            // Only one size is given: i = 640 gives "@640w_1e_1c_100Q.jpg".
            buffer.append("@"+i+"w_1e_1c_100Q.jpg");
            return buffer.toString();
        }else{
            return string;
        }
    }

    public static String getSmallProductThumbnail(String string){
        if(string==null){
            return EMPTY;
        }
        StringBuffer buffer=new StringBuffer(string);
        buffer.append("@150w_150h_1e_1c_100Q.jpg");
        return buffer.toString();
    }

}
