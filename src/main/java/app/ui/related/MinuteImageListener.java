package app.ui.related;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.n.p;

/**
 * Listener that MinuteCallAdapter.loadImage attaches. Both callbacks return false and have no
 * other effect.
 */
public final class MinuteImageListener implements d.a.a.q.d_2<Drawable> {
   MinuteImageListener() {
   }

   @Override
   public boolean b(Drawable resource, Object model, d.a.a.q.i.h_2<Drawable> target, com.bumptech.glide.load.a dataSource, boolean isFirstResource) {
      return false;
   }

   @Override
   public boolean a(p e, Object model, d.a.a.q.i.h_2<Drawable> target, boolean isFirstResource) {
      return false;
   }
}
