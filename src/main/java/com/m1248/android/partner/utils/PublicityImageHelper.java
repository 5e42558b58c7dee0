/*
 * Composes a shareable image. The goods photo is scaled to 640 pixels wide, a fixed bottom strip
 * 316 pixels tall is drawn below it, and a 210-pixel QR code for the given URL sits on that strip.
 * The result is saved to dstPath and every bitmap is recycled. The method returns false on an
 * empty URL or an IOException, and true otherwise.
 */
package com.m1248.android.partner.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.midatia.common.kit.utils.TLog;

import java.io.IOException;

public class PublicityImageHelper {

    private static final String TAG = "imageHelper";

    public static boolean generateGoodsWithQRCode(String srcGoodsPath,String dstPath,String qrCodeUrl){
        int width = 640;
        int qrCodeSize = 210;
        int qrCodeMarginTop = 30;
        try{
            if(TextUtils.isEmpty(qrCodeUrl)){
                TLog.log(TAG,"没有二维码链接");
                return false;
            }
            Bitmap bg = ImageUtils.decodeBitmapFromFile2(srcGoodsPath,width);
            Bitmap bottom = BitmapFactory.decodeResource(Application.resources(), R.drawable.publicity_bottom);
            Bitmap qrcode = QRCodeUtils.createQRImage(qrCodeUrl,qrCodeSize,qrCodeSize);

            int width0 = width;
            // Keeps the photo's aspect ratio at width 640, so an 800x1000 photo gives height0 =
            // 640*1000/800 = 800.
            int height0 = (int)(width0*bg.getHeight()*1.0f/bg.getWidth());
            int x0=0;
            int y0=0;


            int height = height0 + 316;


            Bitmap newb = Bitmap.createBitmap(width0, height, Bitmap.Config.ARGB_8888);
            Canvas cv = new Canvas(newb);


            cv.drawColor(Color.WHITE);
            Paint paint = new Paint();
            Rect src = null;
            Rect dest = null;
            Rect qrcodeRect = null;

            //draw bottom image below the goods image
            dest = new Rect(x0, y0+height0, x0+width0, y0+height);
            // A null src rect draws the whole bitmap scaled into dest, stretching the bottom
            // resource to 640x316.
            cv.drawBitmap(bottom, src, dest, paint);

            //draw goods image
            dest = new Rect(x0, y0, x0+width0, y0+height0);
            cv.drawBitmap(bg, src, dest, paint);


            //draw qrcode on the right side of the bottom area
            if(qrcode!=null){
                // The QR code is 47 pixels from the right edge and 30 below the top of the strip.
                // For height0 = 800 this gives the rect (383, 830)-(593, 1040).
                int x1 = x0+width0-47-qrCodeSize;
                int y1 = y0+height0+qrCodeMarginTop;
               qrcodeRect = new Rect(x1, y1, x1+qrCodeSize, y1+qrCodeSize);
                paint.setColor(Color.WHITE);
                cv.drawBitmap(qrcode,null,qrcodeRect,paint);
            }

            cv.save(Canvas.ALL_SAVE_FLAG);
            cv.restore();

            // Only an IOException is caught below. Any other exception propagates without the
            // bitmaps being recycled.
            ImageUtils.saveImageToSD(dstPath, newb, 100);

            ImageUtils.recycleBitmap(bg);
            ImageUtils.recycleBitmap(bottom);
            ImageUtils.recycleBitmap(newb);
            ImageUtils.recycleBitmap(qrcode);
            return true;
        }catch (IOException ex){
            ex.printStackTrace();
            ex.getMessage();
            return false;
        }
    }
 }
