/*
 * Stores unsent notes as drafts in a SQLite table, one row per note id and user, and rebuilds them
 * as PublishNoteTask objects. instance() returns one shared object whose database helper is built
 * with the first context ever passed in. insertTask saves or refreshes a draft, getLatestTask
 * rebuilds the current user's newest draft, and clearTask and clearAllTask delete rows. Image
 * paths are stored as one comma-joined string and split back on read.
 */
package com.m1248.android.partner.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.m1248.android.partner.Application;
import com.midatia.common.kit.utils.TLog;

import java.util.ArrayList;
import java.util.List;

public class TaskDBHelper {
    /**
     * Only the first non-null context is kept. instance() assigns it before reading
     * Singleton.instance, so it is set before the holder class builds the helper.
     */
    private static Context context;
    private final DBHelper helper;
    private static final String TABLE_NAME="task_list";
    private static final String TAG="TaskDB";

    private TaskDBHelper() {
        // Runs once, when the Singleton holder class is first initialized.
        helper=new DBHelper(context);
    }

    public static TaskDBHelper instance(Context context){
        // Fails fast on null because the first call's context is used to build the database
        // helper.
        if(context==null){
            throw new NullPointerException();
        }
        if(TaskDBHelper.context ==null){
            TaskDBHelper.context =context;
        }
        return Singleton.instance;
    }

    /**
     * Example: the paths /a.jpg and /b.jpg become /a.jpg,/b.jpg, the form that toFormatFiles
     * splits.
     */
    private String getFormatFiles(List<String> urls) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < urls.size(); i++) {
            sb.append(urls.get(i));
            if (i < urls.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * The JVM initializes this holder class on first access, which gives lazy, thread-safe
     * creation of the single instance.
     */
    private static class Singleton{
        public static final TaskDBHelper instance=new TaskDBHelper();
    }

    /**
     * Upserts by nid and user_id. It returns true only for a new row; updating an existing draft,
     * or any failure, returns false.
     */
    public boolean insertTask(PublishNoteTask task){
        ContentValues cv=new ContentValues();
        cv.put("nid",task.getId());
        cv.put("content",task.getContent());
        cv.put("images",getFormatFiles(task.getFiles()));
        // The time is refreshed on every save, so a re-saved draft becomes the one getLatestTask
        // returns.
        cv.put("update_time",System.currentTimeMillis());
        cv.put("goods_id",task.getProductId());
        cv.put("goods_title",task.getProductTitle());
        cv.put("goods_price",task.getProductPrice());
        cv.put("goods_image",task.getProductMainThumbnail());
        cv.put("user_id", (long) Application.getUID());
        boolean flag=false;
        try{
            String where="nid=? and user_id=?";
            String[] args={""+task.getId(),""+Application.getUID()};
            // The query is limited to one row because only existence matters.
            Cursor cursor=helper.getReadableDatabase().query(TABLE_NAME,new String[]{"nid"},where,args,null,null,null,"1");
            if(cursor.getCount()>0){
                flag=false;
                TLog.log(TAG,"has already exist task.");
                helper.getWritableDatabase().update(TABLE_NAME,cv,where,args);
            }else {
                TLog.log(TAG,"try to insert task");
                if(-1!=helper.getWritableDatabase().insert(TABLE_NAME,null,cv)){
                    flag=true;
                }else {
                    flag=false;
                }
            }
            cursor.close();
        }catch (Exception e){
            // Database errors are logged and reported as false.
            e.printStackTrace();
        }
        return flag;
    }

    public PublishNoteTask getLatestTask(){
        Cursor cursor=null;
        PublishNoteTask task;
        try{
            // newest task of the current user
            cursor= helper.getReadableDatabase().query(TABLE_NAME,null,"user_id=?",new String[]{""+Application.getUID()},null,null,"update_time desc","1");
            // No row, or any exception while reading, yields null instead of a task.
            if(cursor==null||!cursor.moveToFirst()){
                return null;
            }
            task=new PublishNoteTask();
            task.setId(cursor.getInt(cursor.getColumnIndex("nid")));
            task.setContent(cursor.getString(cursor.getColumnIndex("content")));
            // The images come back as a list split on commas; an empty column gives an empty list.
            task.setFiles(toFormatFiles(cursor.getString(cursor.getColumnIndex("images"))));
            task.setProductId(cursor.getLong(cursor.getColumnIndex("goods_id")));
            task.setProductPrice(cursor.getInt(cursor.getColumnIndex("goods_price")));
            task.setProductMainThumbnail(cursor.getString(cursor.getColumnIndex("goods_image")));
            task.setProductTitle(cursor.getString(cursor.getColumnIndex("goods_title")));
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }finally {
            if(cursor!=null){
                cursor.close();
            }
        }
        return task;
    }

    /**
     * Deletes only the current user's row for that note id.
     */
    public void clearTask(int nid){
        String where="nid=? and user_id=?";
        String[] args={""+nid,""+Application.getUID()};
        int id=helper.getWritableDatabase().delete(TABLE_NAME,where,args);
        TLog.log(TAG,"clear task:"+nid+" result="+id);
    }

    public void clearAllTask(){
        // With no where clause, this deletes the drafts of every user, not only the current one.
        int id=helper.getWritableDatabase().delete(TABLE_NAME,null,null);
        TLog.log(TAG,"clear task result="+id);
    }

    @Override
    public void finalize(){
        helper.close();
    }

    class DBHelper extends SQLiteOpenHelper{
        private static final String DB_NAME="task_db";
        private static final int version=1;

        /**
         * Rows are matched by nid and user_id; _id is only the table's own key.
         */
        private static final String sql="CREATE TABLE "+TABLE_NAME+" (_id INTEGER PRIMARY KEY AUTOINCREMENT, nid INTEGER, user_id INTEGER,content TEXT, images TEXT, goods_id INTEGER, goods_title TEXT,goods_price TEXT,goods_image TEXT,update_time TEXT);";

        DBHelper(Context context) {
            // Version 1: onCreate builds the table the first time the database is opened.
            super(context,DB_NAME,null,version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(sql);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }

    private List<String> toFormatFiles(String images) {
        List<String> list=new ArrayList<>();
        // Null or empty text gives an empty list instead of a list with one empty entry.
        if(!TextUtils.isEmpty(images)){
            String[] is = images.split(",");
            for(String i:is){
                list.add(i);
            }
        }

        return list;
    }
}
