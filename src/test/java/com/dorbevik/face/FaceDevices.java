package com.dorbevik.face;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.FaceDetector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Stand-ins for the two devices of the face jobs on the JVM: the camera's sensor (Robolectric's camera hands
 * the app an empty picture, this one the photo that {@link CameraSensor#picture} holds) and the platform face
 * detector (its native part is missing on the JVM: this one finds a "face" in a picture with enough contrast,
 * none in a flat one).
 */
public final class FaceDevices {
    private FaceDevices() {
    }

    /** A portrait-like JPEG: a light oval with two dark eyes on a darker ground; flat = one grey only. */
    public static byte[] photo(boolean flat) throws IOException {
        BufferedImage img = new BufferedImage(360, 480, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(flat ? Color.GRAY : new Color(60, 50, 70));
        g.fillRect(0, 0, 360, 480);
        if (!flat) {
            g.setColor(new Color(235, 200, 170));
            g.fillOval(80, 90, 200, 270);
            g.setColor(Color.BLACK);
            g.fillOval(125, 180, 30, 20);
            g.fillOval(205, 180, 30, 20);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    @Implements(Camera.class)
    public static class CameraSensor extends ShadowCamera {
        public static byte[] picture = new byte[0];
        @RealObject
        private Camera camera;

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            if (jpeg != null) jpeg.onPictureTaken(picture, camera);
        }
    }

    @Implements(FaceDetector.class)
    public static class Detector {
        private int found;
        private int width, height;

        @Implementation
        protected int fft_detect(Bitmap bitmap) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            long sum = 0, sq = 0, n = 0;
            for (int y = 0; y < height; y += 8) {
                for (int x = 0; x < width; x += 8) {
                    int p = bitmap.getPixel(x, y);
                    int l = (((p >> 16) & 255) * 3 + ((p >> 8) & 255) * 6 + (p & 255)) / 10;
                    sum += l;
                    sq += (long) l * l;
                    n++;
                }
            }
            double var = (double) sq / n - Math.pow((double) sum / n, 2);
            found = Math.sqrt(var) > 20 ? 1 : 0;
            return found;
        }

        @Implementation
        protected void fft_get_face(FaceDetector.Face face, int i) {
            ReflectionHelpers.setField(face, "mConfidence", 0.6f);
            ReflectionHelpers.setField(face, "mMidPointX", width / 2f);
            ReflectionHelpers.setField(face, "mMidPointY", height / 2f);
            ReflectionHelpers.setField(face, "mEyesDist", width / 5f);
        }
    }
}
