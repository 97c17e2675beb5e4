/*
 * Listens to the minute call picture requests. Both callbacks return false, so Glide still sets
 * the loaded image or applies its own failure handling on the target.
 */
package app.ui.related;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class MinuteImageListener implements RequestListener<Drawable> {
   /**
    * Package-private, so it is created only from within app.ui.related, here by
    * MinuteCallAdapter.loadImage.
    */
   MinuteImageListener() {
   }

   @Override
   public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
      return false;
   }

   @Override
   public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
      return false;
   }
}
