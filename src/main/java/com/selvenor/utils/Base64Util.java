/*
 * Converts between Base64 text and images. One method decodes Base64 into a Bitmap, and the other
 * reads a whole file and encodes its bytes.
 */
package com.selvenor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Base64Util {

    /** Decodes Base64 image data; null when it is no image. */
    public static Bitmap base64ToBitmap(String base64Data) {
        // Input that is not valid Base64 makes Base64.decode throw IllegalArgumentException
        // instead of returning null.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** The file's bytes as Base64 without line breaks; null when the file cannot be read. */
    public static String imageToBase64(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        InputStream is = null;
        try {
            is = new FileInputStream(path);
            byte[] data = new byte[(int) new File(path).length()];
            int read = 0;
            // A read can return fewer bytes than asked, so the loop repeats until the buffer is
            // full; a 10-byte file read as 6 and then 4 bytes ends with read at 10.
            while (read < data.length) {
                int n = is.read(data, read, data.length - read);
                // End of stream before the buffer is full means the file got shorter, and then
                // only the bytes read are encoded.
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return Base64.encodeToString(data, 0, read, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // This runs on both the success and the failure path, so the stream is closed either
            // way.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
