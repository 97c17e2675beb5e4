/*
 * Listens to the dual call image requests without changing them. Returning false from both
 * callbacks lets Glide go on to set the image or to run its own failure handling on the target.
 */
package app.ui.related;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class DualImageListener implements RequestListener<Drawable> {
   /**
    * This constructor is package-private, so only classes in app.ui.related can create one.
    */
   DualImageListener() {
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
