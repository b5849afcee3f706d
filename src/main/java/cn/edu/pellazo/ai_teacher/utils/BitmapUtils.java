/*
 * Compresses images to a size limit and decodes them for preview. The file-writing method keeps
 * the JPEG within maxBytes by lowering quality first and resolution second. The preview method
 * picks a power-of-two sample size from the screen size, so the decoded bitmap stays close to the
 * display size.
 */
package cn.edu.pellazo.ai_teacher.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class BitmapUtils {

    /**
     * 把 srcPath 的图片压缩成不超过 maxBytes 的 JPEG，写到 destPath。
     * 先逐步降低质量（90 到 10），还不够小就把采样率翻倍重新解码。
     */
    public static void compressImage(String srcPath, String destPath, long maxBytes) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Each pass decodes the file again at the current inSampleSize and tries quality 90, 80,
        // and so on down to 10. If the output is still over maxBytes at quality 10, the sample
        // size doubles (1, 2, 4, ...), which quarters the pixel count, and the ladder starts again
        // at 90.
        while (true) {
            Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
            int quality = 90;
            // baos is reused across passes, so it is reset before every compress; otherwise the
            // sizes would add up.
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            while (baos.size() > maxBytes && quality > 10) {
                quality -= 10;
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            }
            // The bitmap is recycled on every pass because the next pass decodes a fresh, smaller
            // one.
            bitmap.recycle();
            if (baos.size() <= maxBytes) {
                break;
            }
            options.inSampleSize *= 2;
        }
        FileOutputStream fos = new FileOutputStream(destPath);
        try {
            baos.writeTo(fos);
            fos.flush();
        } finally {
            fos.close();
        }
    }

    /**
     * 按屏幕大小采样解码，用于预览，避免原图过大占用内存
     */
    public static Bitmap compressImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 只读宽高
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        int reqWidth = dm.widthPixels;
        int reqHeight = dm.heightPixels;
        int inSampleSize = 1;
        // Doubling stops once halving again would take both sides below the screen size. For
        // example, a 4000x3000 image on a 1080x1920 screen: 2000 is at least 1080, so the size
        // becomes 2; then 1000 is below 1080 and 750 is below 1920, so it stays 2 and decodes at
        // 2000x1500.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth
                || options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }

        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
