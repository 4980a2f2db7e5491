/*
 * Manages local file locations and transfers. It builds cache subfolders under the app cache
 * directory and a folder at the external storage root. It also lists file names in a folder, saves
 * bitmaps into the shared DCIM folder through MediaStore, deletes folder trees and downloads
 * videos. Most path helpers build on getImageCacheDir: they create the named subfolder with mkdirs
 * and return its path whether or not it was just created. queryFileName scans on an IO thread and
 * delivers the result through LiveData on the main thread, while queryFileNameSync does the same
 * scan on the caller's thread. downloadVideo streams an HTTP response through the shared OkHttp
 * client into one of the video cache folders.
 */
package com.selvenor.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selvenor.base.BaseApplication;
import com.selvenor.http.HttpUtils;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class FileUtils {

    private static final String TAG = FileUtils.class.getSimpleName();

    /**
     * Resolved once at class load; initPath uses it as the parent of its folder.
     */
    private static final File parentPath = Environment.getExternalStorageDirectory();

    /**
     * Empty until the first initPath call, which stores the full folder path here for every later
     * call.
     */
    private static String storagePath = "";

    private static final String DST_FOLDER_NAME = "DorbeVik";

    private static final String DEFAULT_DISK_CACHE_DIR = "DorbeVik_cache";

    /**
     * Returns false both for a missing path and when building the File throws, such as for a null
     * string, so callers never see the exception.
     */
    public static boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public static String getBannerVideoPath(Context context) {
        // Banner videos use the image cache folder itself rather than a subfolder.
        return FileUtils.getImageCacheDir(context).toString();
    }

    public static File getImageCacheDir(Context context) {
        File cacheDir = null;
        // The result is the context cache directory plus DEFAULT_DISK_CACHE_DIR, for example
        // <cacheDir>/DorbeVik_cache.
        String cachePath = context.getCacheDir().getPath() + "/" + DEFAULT_DISK_CACHE_DIR;
        if (cachePath != null) {
            cacheDir = new File(cachePath);
            // mkdirs returns false when the folder already exists, so the second test accepts an
            // existing directory. null comes back only when the path cannot be created and is not
            // already a directory, for example when a plain file sits there.
            if (cacheDir.mkdirs() || cacheDir.exists() && cacheDir.isDirectory()) {
                return cacheDir;
            } else {
                return null;
            }
        }
        return cacheDir;
    }

    public static String getVideoWelcomeCachePath(Context context) {
        // mkdirs creates both the cache folder and Video1 if needed. Both branches return the same
        // path, so the result does not report whether mkdirs succeeded.
        File file = new File(getImageCacheDir(context) + "/" + "Video1");
        Boolean makeFiles = file.mkdirs();
        if (makeFiles) {
            return file.toString();
        }
        return file.toString();
    }

    //视频文件
    public static String getVideoCachePath(Context context) {

        // Same pattern with the Video subfolder; downloadVideo uses it for every type other than
        // 0.
        File file = new File(getImageCacheDir(context) + "/" + "Video");
        Boolean makeFiles = file.mkdirs();
        if(makeFiles) {
            return file.toString();
        }
        return file.toString();

    }

    //人脸图片文件
    public static String getFaceCachePath(Context context){

        // faceCut subfolder of the image cache, read back by getFacePath.
        File file = new File(getImageCacheDir(context) + "/" + "faceCut");
        Boolean makeFiles = file.mkdirs();
        if(makeFiles) {
            return file.toString();
        }
        return file.toString();

    }

    //手相照片
    public static String getPalmCachePath(Context context){

        // palmCut subfolder of the image cache, read back by getPalmPath.
        File file = new File(getImageCacheDir(context) + "/" + "palmCut");
        Boolean makeFiles = file.mkdirs();
        if(makeFiles) {
            return file.toString();
        }
        return file.toString();

    }

    //磁盘获取手相照片
    public static String getPalmPath (){

        // Resolves the palm folder with the application context, so no Context argument is needed.
        // getPalmCachePath has already tried to create the folder, so this mkdirs normally returns
        // false and the same path comes back.
        File file = new File(getPalmCachePath(BaseApplication.getContext()));
        Boolean makeFiles = file.mkdirs();
        if(makeFiles) {
            return file.toString();
        }
        return file.toString();

    }

    //磁盘获取人脸照片
    public static String getFacePath (){

        // Face counterpart of getPalmPath, also using the application context.
        File file = new File(getFaceCachePath(BaseApplication.getContext()));
        Boolean makeFiles = file.mkdirs();
        if(makeFiles) {
            return file.toString();
        }
        return file.toString();

    }

    private File getCacheFile(Context context) {
        // Unlike the other helpers this is an instance method; it wraps the image cache folder's
        // absolute path in a new File.
        String cachePath = getImageCacheDir(context).getAbsolutePath();
        File cacheFile = new File(cachePath);
        return cacheFile;
    }

    public static String initPath() {
        BaseApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        //创建文件夹
        if (TextUtils.isEmpty(storagePath)) {
            // Computed once and kept in the static field, e.g. <external storage root>/DorbeVik.
            storagePath = parentPath.getAbsolutePath() + "/" + DST_FOLDER_NAME;
        }
        // mkdir creates only the last level, which is enough because the parent is the storage
        // root itself.
        File f = new File(storagePath);
        if (!f.exists()) {
            f.mkdir();
        }
        return storagePath;
    }

    /**
     * synchronized guards only the setup of the subscription; the folder scan runs later on an IO
     * thread, outside the lock. The returned LiveData starts with no value (getValue() is null)
     * and is filled when the scan finishes, so callers must observe it rather than read it at
     * once.
     */
    public synchronized static MutableLiveData<List<String>> queryFileName(String fileAbsolutePath) {

        MutableLiveData<List<String>> listLiveData  = new MutableLiveData<>();

        ObservableOnSubscribe<List<String>> source = new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<String>> emitter) {
                List<String> resultList = new ArrayList<>();
                File folder = new File(fileAbsolutePath);
                if (!folder.exists()) {
                    emitter.onNext(resultList);
                }
                File[] fileArray = folder.listFiles();
                for (int i = 0; i < fileArray.length; i++) {
                    // Only non-directory entries are kept; subfolder names are left out and their
                    // contents are not scanned.
                    if (!fileArray[i].isDirectory()) {
                        String filename = fileArray[i].getName();
                        resultList.add(filename);
                    }
                }
                // The emitter sends one list and does not call onComplete.
                emitter.onNext(resultList);
            }
        };
        // The scan runs on Schedulers.io and delivery switches to the main thread, which
        // LiveData.setValue requires.
        Observable.create(source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<String> fileNameList) {
                        listLiveData.setValue(fileNameList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On any error, such as an exception thrown inside subscribe, observers
                        // still receive an empty list rather than no value.
                        LogPrint.logE(TAG,"-------===" + e.getMessage());
                        List<String> fileNameList = new ArrayList<>();
                        listLiveData.setValue(fileNameList);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return listLiveData;
    }

    /**
     * Same scan as queryFileName but returns on the calling thread. A missing folder gives an
     * empty list, and names come in whatever order listFiles returns, which is not sorted.
     */
    public synchronized static List<String> queryFileNameSync(String fileAbsolutePath) {
        List<String> resultList = new ArrayList<>();
        File folder = new File(fileAbsolutePath);
        if (!folder.exists()) {
            return resultList;
        }
        File[] fileArray = folder.listFiles();
        for (int i = 0; i < fileArray.length; i++) {
            if (!fileArray[i].isDirectory()) {
                String filename = fileArray[i].getName();
                resultList.add(filename);
            }
        }
        return resultList;
    }

    /**
     * 保存图片到系统相册
     *
     * @param context 上下文
     * @param bitmap  需要保存的bitmap
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap, String savePath) {
        // The display name is the current time in milliseconds plus .jpg, and the bitmap is always
        // encoded as JPEG.
        String fileName = System.currentTimeMillis() + ".jpg";
        String mimetype = "image/jpeg";
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        addBitmapToAlbum(context, bitmap, fileName, mimetype, format);
    }

    public static void addBitmapToAlbum(Context context, Bitmap bitmap, String fileName, String mimetype, Bitmap.CompressFormat format) {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, mimetype);
            // From Android 10 (Q) on, the entry is placed inside DCIM through RELATIVE_PATH. Older
            // versions take a full file path in the DATA column, for example <external storage
            // root>/DCIM/<fileName>.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            } else {
                values.put(MediaStore.Images.Media.DATA, Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DCIM + "/" + fileName);
            }
            ContentResolver resolver = context.getContentResolver();
            // insert creates the MediaStore row before any bytes are written; a null Uri means no
            // row was made, and the save is reported as failed without writing.
            Uri insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (insertUri != null) {
                OutputStream bos = null;
                try {
                    bos = resolver.openOutputStream(insertUri);
                    // Quality 100 asks for the highest JPEG quality; lossless formats such as PNG
                    // ignore this value.
                    bitmap.compress(format, 100, bos);
                    bos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The toast reports success whenever an output stream was opened.
                if (bos != null) {
                    ToastMsg.show(context,"Picture saved");
                } else {
                    ToastMsg.show(context,"Picture save failed");
                }
            } else {
                ToastMsg.show(context,"Picture save failed");
            }
        } catch (Exception e) {
            // Any exception outside the inner stream handling also ends with the failure toast.
            ToastMsg.show(context,"Picture save failed");
        }
    }

    /**
     * Works depth-first: files are removed, each subfolder is emptied by a recursive call, and the
     * folder itself is deleted last, because File.delete fails on a non-empty directory. A null,
     * missing or non-directory argument does nothing.
     */
    public static void deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); // 递规的方式删除文件夹
        }
        dir.delete();// 删除目录本身
    }

    /**
     * Downloads url into the Video1 folder for type 0, otherwise into Video, and returns the local
     * path; a null or unsuccessful response or any exception returns url unchanged.
     */
    public static String downloadVideo(Context context, String url, String fileName, int type) {
        File cacheFile = null;
        // fileName becomes the local name, so an existing file of that name in the chosen folder
        // is overwritten.
        if (type == 0) {
            cacheFile = new File(getVideoWelcomeCachePath(context), fileName);

        } else {
            cacheFile = new File(getVideoCachePath(context), fileName);

        }
        InputStream is = null;
        FileOutputStream fos;        //文件输出流
        try {
            Request request = new Request.Builder()
                    .get()
                    .url(url)
                    .build();

            // The call runs synchronously through the shared client, so this method blocks and
            // cannot run on the Android main thread.
            Response response = FirebasePerfOkHttpClient.execute(HttpUtils.getInstance().getOkClient().newCall(request));
            // isSuccessful means a 2xx status; for example, a 404 skips the download.
            if(response!=null && response.isSuccessful()){
                //获取输入流
                is = response.body().byteStream();
                fos = new FileOutputStream(cacheFile);        //输出流保存到本地
                int len = 0;
                // Copies in 2048-byte chunks. read returns -1 at end of stream, and only len bytes
                // of each chunk are written because the last read may fill the buffer partly.
                byte[] buf = new byte[2048];
                while (-1 != (len = is.read(buf))) {              //等于-1表示没数据了
                    fos.write(buf, 0, len);                        //写入本地文件
                }
                fos.flush();
                fos.close();
                is.close();
                LogPrint.logE("---------showUpload--", "--------" + cacheFile.toString());
                return cacheFile.toString() ;
            }else {
                return url;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogPrint.logE(TAG, "-------showUpload------err=" + e.getMessage());
            return url;
        }
    }

}
