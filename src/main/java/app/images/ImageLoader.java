/*
 * Holds what image loading needs: a folder prefix that ends in a slash, an image map, and a
 * Context taken from the callback's View.
 */
package app.images;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.airbnb.lottie.utils.Logger;

public final class ImageLoader {

  public static final Object LOCK = new Object();
  public final Map imageMap;
  public final String imagesFolder;
  public final Context context;

  public ImageLoader(Drawable.Callback callback, String imagesFolder, Map imageMap) {
    // A null or empty folder is kept as it is, while "img" becomes "img/".
    if (!TextUtils.isEmpty(imagesFolder) && imagesFolder.charAt(imagesFolder.length() - 1) != '/') {
      imagesFolder += '/';
    }
    this.imagesFolder = imagesFolder;

    // Without a View as callback there is no Context, so the given map is replaced by a new empty
    // one.
    if (!(callback instanceof View)) {
      Logger.warning("LottieDrawable must be inside of a view for images to work.");
      this.imageMap = new HashMap();
      this.context = null;
      return;
    }
    this.context = ((View) callback).getContext();
    this.imageMap = imageMap;
  }
}
