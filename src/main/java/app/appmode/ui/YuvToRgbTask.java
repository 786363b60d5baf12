package app.appmode.ui;

import com.quavovex.bisoftsuite.fragments.appmode.ImageUtils;

/**
 * Background task that converts the host's current YUV frame planes into
 * ARGB pixels stored in the host's rgbPixels array.
 */
public final class YuvToRgbTask implements Runnable {
   public final DetectionActivity2 host;
   public final int uvRowStride;
   public final int uvPixelStride;

   public YuvToRgbTask(DetectionActivity2 host, int uvRowStride, int uvPixelStride) {
      this.host = host;
      this.uvRowStride = uvRowStride;
      this.uvPixelStride = uvPixelStride;
   }

   @Override
   public final void run() {
      DetectionActivity2 h = host;
      byte[][] yuvPlanes = h.yuvPlanes;
      byte[] yPlane = yuvPlanes[0];
      byte[] uPlane = yuvPlanes[1];
      byte[] vPlane = yuvPlanes[2];
      int width = h.previewWidth;
      int height = h.previewHeight;
      int yRowStride = h.yRowStride;
      int uvRowStride = this.uvRowStride;
      int uvPixelStride = this.uvPixelStride;
      int[] rgbBytes = h.rgbPixels;
      int maxChannelValue = ImageUtils.DEFAULT_VALUE;

      // Pixels are packed row by row without padding, so rgbPixels needs at least width*height
      // entries.
      int pixelIndex = 0;
      for (int row = 0; row < height; row++) {
         int yRowOffset = yRowStride * row;
         // Chroma is subsampled 2x2: each UV sample covers two rows and two columns, so row 5, col
         // 7 reads UV row 2, sample 3.
         int uvRowOffset = uvRowStride * (row >> 1);
         for (int col = 0; col < width; col++) {
            int uvOffset = uvRowOffset + (col >> 1) * uvPixelStride;
            // The & 0xff maps signed bytes to 0..255; without it, values above 127 turn negative.
            int yVal = yPlane[yRowOffset + col] & 0xff;
            int uVal = uPlane[uvOffset] & 0xff;
            int vVal = vPlane[uvOffset] & 0xff;
            rgbBytes[pixelIndex++] = ImageUtils.yuvToArgb(yVal, uVal, vVal);
         }
      }
   }
}
