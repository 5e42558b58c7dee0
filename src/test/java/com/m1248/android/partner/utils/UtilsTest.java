package com.m1248.android.partner.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.m1248.android.partner.alipay.PayResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilsTest {

    @Test
    public void payResultSplitsAlipaysAnswer() {
        PayResult paid = new PayResult("resultStatus={9000};memo={};result={partner=\"1\"&success=\"true\"}");
        assertEquals("9000", paid.getResultStatus());
        assertEquals("partner=\"1\"&success=\"true\"", paid.getResult());
        assertEquals("4000", new PayResult("resultStatus={4000};memo={Alipay is not available};result={}").getResultStatus());
    }

    @Test
    public void qrCodeFileReadsBackAsTheText() throws Exception {
        String url = "https://m.shop.example/groupon?id=42";
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.jpg");
        assertTrue(QRCodeUtils.createQRImage(url, 400, 400, null, file.getAbsolutePath()));

        FileInputStream in = new FileInputStream(file);
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        in.close();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        assertEquals(url, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }

    @Test
    public void cacheSizeCountsTheCacheFilesAndClearingEmptiesIt() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, "a.jpg"));
        out.write(new byte[2048]);
        out.close();
        assertEquals("2.0KB", LocalCacheUtils.getTotalCacheSize(RuntimeEnvironment.getApplication()));
        LocalCacheUtils.clearAllCache(RuntimeEnvironment.getApplication());
        assertEquals("0K", LocalCacheUtils.getTotalCacheSize(RuntimeEnvironment.getApplication()));
        assertTrue(RuntimeEnvironment.getApplication().getCacheDir().exists());
    }
}
