// Stand-in for Luban (top.zibin.luban.Luban, not served): JPEG compression of images. launch() works through the
// loaded paths on AsyncTask.SERIAL_EXECUTOR: an image that the filter refuses, or that is no larger than
// ignoreBy KB, is handed back as it is; any other is decoded with BitmapFactory (scaled down by a power of two
// while its longer side stays at least 1280 px), turned upright by its EXIF orientation and written with
// Bitmap.compress (JPEG, quality 60) to a new file in the target directory. The listener hears from the main
// thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Builder options are copied into a Luban whose path list is the Builder's own list object, so
 * clearing it once every path is queued also empties the Builder, and a second launch() from it
 * reports the "image file cannot be null" error. Each path runs as its own task, and onStart is
 * posted before that path's onSuccess or onError, so per path the listener hears start first. With
 * no target directory set, output goes to a luban_disk_cache folder under the app cache, named
 * from the current time plus a random number below 1000.
 */
public class Luban {
    private static final int QUALITY = 60;
    private static final int MIN_LONG_SIDE = 1280;

    private final Context context;
    private final String targetDir;
    private final int ignoreBy;
    private final CompressionPredicate predicate;
    private final OnCompressListener listener;
    private final List<String> paths;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Luban(Builder builder) {
        this.context = builder.context;
        this.targetDir = builder.targetDir;
        this.ignoreBy = builder.ignoreBy;
        this.predicate = builder.predicate;
        this.listener = builder.listener;
        this.paths = builder.paths;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    private void launch() {
        if (paths.isEmpty() && listener != null) {
            listener.onError(new NullPointerException("image file cannot be null"));
        }
        for (final String path : paths) {
            AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onStart();
                        }
                    });
                    try {
                        final File result = compress(path);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) listener.onSuccess(result);
                            }
                        });
                    } catch (final Throwable e) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) listener.onError(e);
                            }
                        });
                    }
                }
            });
        }
        paths.clear();
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private File compress(String path) throws IOException {
        File source = new File(path);
        if (!source.isFile()) throw new IOException("no image at " + path);
        if ((predicate != null && !predicate.apply(path)) || source.length() <= ignoreBy * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        int longSide = Math.max(options.outWidth, options.outHeight);
        while (longSide / (sample * 2) >= MIN_LONG_SIDE) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) throw new IOException("cannot decode " + path);
        int degrees = orientation(path);
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) bitmap.recycle();
            bitmap = rotated;
        }
        File dir = TextUtils.isEmpty(targetDir) ? new File(context.getCacheDir(), "luban_disk_cache") : new File(targetDir);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        FileOutputStream fos = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
            fos.flush();
        } finally {
            fos.close();
            bitmap.recycle();
        }
        return out;
    }

    private static int orientation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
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

    public static class Builder {
        private final Context context;
        private String targetDir;
        private int ignoreBy = 100;
        private CompressionPredicate predicate;
        private OnCompressListener listener;
        private final List<String> paths = new ArrayList<>();

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        /** Images of at most size KB are not compressed. */
        public Builder ignoreBy(int size) {
            this.ignoreBy = size;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            new Luban(this).launch();
        }
    }
}
