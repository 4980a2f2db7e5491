/*
 * Static helpers for camera and gallery images: they rotate, mirror, scale and crop Bitmaps,
 * convert or rotate NV21 frames, read EXIF rotation, decode large files with sampling, compress
 * files through Luban and save Bitmaps as JPEG. cropFaceBitmap passes its scaled bitmap and a
 * chosen rect to bitmapByRect, which pads the rect around a face. The instance method adjustRect
 * maps a rectangle from frame coordinates into view coordinates. Only rotateBitmap can recycle its
 * input, and only when asked.
 */
package com.selvenor.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.selvenor.base.BaseApplication;
import com.selvenor.utils.LogPrint;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageUtil {
    public static String TAG = "ImageUtil";

    /**
     * When direction is 1 the image is mirrored horizontally first, since preScale applies before
     * the rotation, then rotated 90 degrees clockwise; other values only rotate, and any exception
     * returns the input unchanged.
     */
    public static Bitmap adjustPhotoRotation(Bitmap bm, int direction) {

        try {
            Matrix m = new Matrix();
            m.preScale(direction == 1 ? -1 : 1, 1);
            m.postRotate(90);

            return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
        }catch (Exception e){
            e.printStackTrace();
            return bm;
        }

    }

    /**
     * 根据人脸实际位置截取人脸
     *
     * @param rect 人脸位置
     * @return 截取后的人脸bitma
     */
    public static Bitmap bitmapByRect(Bitmap source, int screenWidth, int screenHeight, Rect rect) {
        // Pads the box by 15% of its width each side, 50% of its height above and 60% below, then
        // clamps to 0 and screenWidth×screenHeight, which must not exceed the source or
        // createBitmap throws. Example: (100,200)-(300,400) gives a 260×420 crop from (70,100).
        int cutWidth = (int) ((rect.right - rect.left) * 0.15f);
        int cutHeight = (int) ((rect.bottom - rect.top) * 0.5f);
        int cutBottom = (int) ((rect.bottom - rect.top) * 0.6f);
        int left = rect.left - cutWidth;
        int top = rect.top - cutHeight;
        if (left <= 0) left = 0;
        if (top <= 0) top = 0;
        int cutSw = rect.right + cutWidth;
        if (cutSw >= screenWidth) {
            cutSw = screenWidth;
        }
        int cutSh = rect.bottom + cutBottom;
        if (cutSh >= screenHeight) {
            cutSh = screenHeight;
        }
        return Bitmap.createBitmap(source, left, top, cutSw - left, cutSh - top);

    }

    /**
     * Scales to exactly w×h, stretching when aspect ratios differ and cutting nothing; 1000×500
     * with w = h = 500 gives factors 0.5 and 1.0.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int w, int h) {
        Bitmap src = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
        float sw = (float) w / src.getWidth();
        float sh = (float) h / src.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(sw, sh); //长和宽放大缩小的比例
        Bitmap resizeBmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        return resizeBmp;

    }


    public static Bitmap cropFaceBitmap(Bitmap bitmap, boolean isError) {
        // Both axes use 700/width, so the width becomes 700 and the aspect ratio is kept. Example:
        // 700×1000 gives rect (0,500)-(700,700), which bitmapByRect pads to a 700×420 crop from
        // row 400. Up to 800 high, where that rect would be empty, the rect is the whole image.
        Bitmap src = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (isError) {
            int w = 700;
            float sw = (float) w / src.getWidth();
            float sh = (float) w / src.getWidth();
            Matrix matrix = new Matrix();
            matrix.postScale(sw, sh); //长和宽放大缩小的比例
            Bitmap resizeBmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
            int top = resizeBmp.getHeight() > 800 ? 500 : 0;
            int bot = resizeBmp.getHeight() > 800 ? resizeBmp.getHeight() - 300 : resizeBmp.getHeight();
            Rect rect = new Rect(0, top, resizeBmp.getWidth(), bot);
            return bitmapByRect(resizeBmp, resizeBmp.getWidth(), resizeBmp.getHeight(), rect);
        } else {
            // This branch scales to exactly 620×932 with no crop, stretching if the aspect ratio
            // differs.
            int w = 620;
            int h = 932;
            float sw = (float) w / src.getWidth();
            float sh = (float) h / src.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale(sw, sh); //长和宽放大缩小的比例
            return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        }

    }

    public static Bitmap cropPalmBitmap(Bitmap bitmap) {
        int w = 600;
        Bitmap src = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Both factors use 600/width, so 1200×1600 becomes 600×800.
        float sw = (float) w / src.getWidth();
        float sh = (float) w / src.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(sw, sh); //长和宽放大缩小的比例
        Bitmap resizeBmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        return resizeBmp;
    }


    /**
     * Only the three rotate tags map to 90, 180 or 270; mirrored orientations, a missing tag or an
     * exception such as an unreadable file give 0.
     */
    public static int getImageDegrees(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface
                    .ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return degree;
    }


    /**
     * The first decode only fills the size fields. From them inSampleSize halves the image while
     * the half still covers 480×800, and the second decode is that smaller image at 2 bytes per
     * pixel.
     */
    public static Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = 1;
        // Example: 3000×4000 goes to 2 then 4, giving 750×1000, and stops because 375 is under
        // 480. If the bounds can't be read the sizes are not positive, the loop never runs and the
        // second decode returns null.
        while (options.outWidth / (options.inSampleSize * 2) >= 480 && options.outHeight / (options.inSampleSize * 2) >= 800) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        //默认ARGB_8888 一个像素所占字节 4 而 RGB_565 一个像素所占字节 就为2
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inDither = true;

        return BitmapFactory.decodeFile(filePath, options);
    }


    /**
     * data must hold a full NV21 frame of width×height; it becomes an in-memory JPEG at quality
     * 100 and is decoded back, so the result passes through lossy compression. Exceptions are
     * logged and give null.
     */
    public static Bitmap onYuvToImage(byte[] data, int width, int height) {
        try {
            LogPrint.logE("ImageUtil", "---data == "+data+",width=="+width+", height = " + height);

            YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream fos = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, width, height), 100, fos);
            Bitmap bitmap = BitmapFactory.decodeByteArray(fos.toByteArray(), 0, fos.size());
            fos.close();

            return bitmap;
        } catch (Exception e) {
            LogPrint.logE("TakePhoto", "---图片转换失败=====" + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Rotates first and then mirrors, since postScale follows postRotate. With nothing to do the
     * same bitmap comes back and recycle is ignored; otherwise recycle frees the input, which the
     * caller must not use again. Filtering is off, so odd angles are not smoothed.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotateDegree,
                                      boolean flipHorizontal, boolean recycle) {
        if (rotateDegree == 0 && !flipHorizontal) {
            return bitmap;
        }

        Matrix m = new Matrix();
        m.postRotate(rotateDegree);
        if (flipHorizontal)
            m.postScale(-1, 1);

        Bitmap converted = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), m, false);
        if (recycle) {
            bitmap.recycle();
        }

        return converted;
    }


    /**
     * 把nv21直接顺时针旋转90度
     *
     * @param nv21Data 数据
     * @param width    宽度
     * @param height   高度
     * @return
     */
    public static byte[] rotateNV21Degree90(byte[] nv21Data, int width, int height) {
        // The output keeps the NV21 layout, a full Y plane then interleaved V/U pairs at quarter
        // resolution, and is height wide and width tall.
        byte[] nv21Rotated = new byte[width * height * 3 / 2];
        // Rotate the Y luma
        int i = 0;
        // Each source column, read from the bottom row up, becomes one output row: a 2×2 Y plane
        // [0,1,2,3] becomes [2,0,3,1].
        for (int x = 0; x < width; x++) {
            for (int y = height - 1; y >= 0; y--) {
                nv21Rotated[i] = nv21Data[y * width + x];
                i++;
            }
        }
        // Rotate the U and V color components
        i = width * height * 3 / 2 - 1;
        // Chroma is filled from the last byte backwards, columns from the right, writing x before
        // x−1 so each pair keeps its order; width and height must be even or pairs and half-height
        // rows go out of line.
        for (int x = width - 1; x > 0; x = x - 2) {
            for (int y = 0; y < height / 2; y++) {
                nv21Rotated[i] = nv21Data[(width * height) + (y * width) + x];
                i--;
                nv21Rotated[i] = nv21Data[(width * height) + (y * width) + (x - 1)];
                i--;
            }
        }
        return nv21Rotated;
    }

    // 使用 Luban 压缩图片到目标目录，跳过 gif 文件
    public static void LunbanCompression(String path, String outpath, final OnCompressListener onCompressListener) {
        Context context = BaseApplication.getContext();

        // ignoreBy(100) is Luban's threshold in KB below which a file is left uncompressed; the
        // filter skips empty paths and any .gif in any letter case, and each callback is forwarded
        // only when the listener is non-null.
        Luban.with(context)
                .load(path)
                .ignoreBy(100)
                .setTargetDir(outpath)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String filePath) {
                        return !(TextUtils.isEmpty(filePath) || filePath.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        if (null != onCompressListener)
                            onCompressListener.onStart();
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (null != onCompressListener)
                            onCompressListener.onSuccess(file);
                        LogPrint.logE(TAG, "------path=====" + file.getPath());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (null != onCompressListener)
                            onCompressListener.onError(throwable);

                    }
                })
                .launch();
    }


    public static String saveImgBitmap(Bitmap mBitmap, String path) {

        // The directory must already exist; two calls in the same millisecond get the same name
        // and the later one overwrites the earlier.
        String savePath = path + "/I_" + System.currentTimeMillis() + ".jpg";
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            // Any IOException, a missing directory included, is printed and leads to null, with
            // the finally block closing whichever streams were opened.
            fos = new FileOutputStream(savePath);
            bos = new BufferedOutputStream(fos);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.close();
            fos.close();
            return savePath;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;


    }


    // 将源图坐标系中的矩形换算到目标视图坐标系，按旋转角度和摄像头朝向处理镜像
    public Rect adjustRect(Rect rect, int srcWidth, int srcHeight, int targetWidth, int targetHeight,
                           int rotation, int cameraFacing, boolean hasSurfaceTexture, boolean forceXy,
                           boolean forceXyReverse) {
        // Works on a copy, so the caller's Rect is never changed.
        if (rect == null) return null;

        rect = new Rect(rect);

        float ratioX, ratioY;
        // At 90 or 270 degrees source width is scaled against target height: src 640×480, target
        // 1080×1920, rotation 90 gives ratioX 3 and ratioY 2.25.
        if (rotation % 180 == 0) {
            ratioX = targetWidth * 1f / srcWidth;
            ratioY = targetHeight * 1f / srcHeight;
        } else {
            ratioX = targetHeight * 1f / srcWidth;
            ratioY = targetWidth * 1f / srcHeight;
        }

        // Compound assignment casts back to int, truncating: a top of 50 times 2.25 becomes 112.
        rect.left *= ratioX;
        rect.right *= ratioX;
        rect.top *= ratioY;
        rect.bottom *= ratioY;

        Rect ret = new Rect();
        // Continuing, rect (100,50)-(200,150) scales to (300,112)-(600,337); case 90 with a back
        // camera gives left 743, right 968, top 300, bottom 600, and a front camera gives top
        // 1320, bottom 1620. Other rotations leave ret at (0,0,0,0).
        switch (rotation) {
            case 0:
                ret.left = cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ? targetWidth - rect.right : rect.left;
                ret.right = cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ? targetWidth - rect.left : rect.right;
                ret.top = rect.top;
                ret.bottom = rect.bottom;
                break;
            case 90:
                ret.right = targetWidth - rect.top;
                ret.left = targetWidth - rect.bottom;
                ret.top = cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ? targetHeight - rect.right : rect.left;
                ret.bottom = cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ? targetHeight - rect.left : rect.right;
                break;
            case 180:
                ret.top = targetHeight - rect.bottom;
                ret.bottom = targetHeight - rect.top;
                ret.left = cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ? rect.left : targetWidth - rect.right;
                ret.right = cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ? rect.right : targetWidth - rect.left;
                break;
            case 270:
                ret.left = rect.top;
                ret.right = rect.bottom;
                ret.top = cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ? rect.left : targetHeight - rect.right;
                ret.bottom = cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ? rect.right : targetHeight - rect.left;
                break;
        }

        // Mirrors horizontally when exactly one flag is true, as both true cancel; the example's
        // 743..968 becomes 112..337.
        if (hasSurfaceTexture ^ forceXy) {
            int left = ret.left;
            ret.left = targetWidth - ret.right;
            ret.right = targetWidth - left;
        }

        if (forceXyReverse) {
            int top = ret.top;
            ret.top = targetHeight - ret.bottom;
            ret.bottom = targetHeight - top;
        }

        return ret;
    }

}
