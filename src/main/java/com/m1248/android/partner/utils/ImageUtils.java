package com.m1248.android.partner.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Decoding, scaling, rotating and saving of image files.
 */
public class ImageUtils {

    /**
     * Decodes the file scaled down so that its longer side is at most maxSize pixels, keeping the
     * aspect ratio; a smaller image is returned at its own size. Null if the file is no image.
     */
    public static Bitmap decodeBitmapFromFile2(String path, int maxSize) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opt);
        int longer = Math.max(opt.outWidth, opt.outHeight);
        if (longer <= 0) {
            return null;
        }
        opt.inJustDecodeBounds = false;
        opt.inSampleSize = 1;
        while (longer / (opt.inSampleSize * 2) >= maxSize) {
            opt.inSampleSize *= 2;
        }
        Bitmap sampled = BitmapFactory.decodeFile(path, opt);
        if (sampled == null || Math.max(sampled.getWidth(), sampled.getHeight()) <= maxSize) {
            return sampled;
        }
        float scale = maxSize / (float) Math.max(sampled.getWidth(), sampled.getHeight());
        Bitmap scaled = Bitmap.createScaledBitmap(sampled, Math.max(1, Math.round(sampled.getWidth() * scale)),
                Math.max(1, Math.round(sampled.getHeight() * scale)), true);
        if (scaled != sampled) {
            sampled.recycle();
        }
        return scaled;
    }

    /**
     * Decodes the file subsampled by the largest power of two that keeps it at least
     * reqWidth x reqHeight. Null if the file is no image.
     */
    public static Bitmap decodeFile(File file, int reqWidth, int reqHeight) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), opt);
        opt.inJustDecodeBounds = false;
        opt.inSampleSize = 1;
        while (opt.outWidth / (opt.inSampleSize * 2) >= reqWidth
                && opt.outHeight / (opt.inSampleSize * 2) >= reqHeight) {
            opt.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath(), opt);
    }

    /**
     * The clockwise rotation, 0, 90, 180 or 270, that the file's EXIF orientation asks for; 0 when
     * the file has none or cannot be read.
     */
    public static int getBitmapDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Returns a copy rotated clockwise by degree; the source is recycled when a new bitmap is made.
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Writes the bitmap as JPEG at the given quality (0-100), replacing the file.
     */
    public static void saveImageToSD(String path, Bitmap bitmap, int quality) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                throw new IOException("cannot encode " + path);
            }
        }
    }

    /**
     * Frees the bitmap's pixels; null or already recycled bitmaps are skipped.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
