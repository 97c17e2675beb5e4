/*
 * Lists ItemDual entries in a RecyclerView, and each row shows a picture read from the app's
 * assets. Binding opens the item's asset path and decodes it into a Drawable. It then hands the
 * Drawable to Glide with a DualImageListener attached and makes the whole row report its position
 * and action code 1 to the ItemListener. An asset that cannot be opened raises its IOException out
 * of onBindViewHolder without a throws clause, through sneakyThrow.
 */
package app.ui.related;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.magic.callvideo.model.ItemDual;
import com.dream.magic.callvideo.model.ItemListener;
import com.dream.magic.callvideo.youtubebabycall.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;
import java.util.ArrayList;

public final class DualCallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   private ArrayList<ItemDual> items;
   private Activity activity;
   private int viewType;
   private ItemListener listener;

   @Override
   public int getItemCount() {
      return items.size();
   }

   @Override
   public int getItemViewType(int position) {
      // All rows report one type, and onCreateViewHolder inflates item_number_dual_call whatever
      // the type.
      return viewType;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The try block lets the checked IOException from open and close leave a method that
      // declares none.
      try {
         if (holder instanceof DualCallAdapter.DualCallViewHolder) {
            ItemDual item = items.get(position);
            AssetManager mngr = activity.getAssets();
            // getImage() is used as a path inside the APK's assets, and a path that does not exist
            // makes open throw.
            String image = item.getImage();
            InputStream inputStream = mngr.open(image);
            // A stream that cannot be decoded gives a null drawable. loadImage then clears the
            // row's image.
            Drawable drawable = Drawable.createFromStream(inputStream, null);
            // The stream is closed straight after decoding, because the Drawable already holds the
            // decoded image.
            inputStream.close();
            DualCallAdapter.DualCallViewHolder viewHolder = (DualCallAdapter.DualCallViewHolder)holder;
            loadImage(viewHolder, drawable);
            // The listener sits on the whole row layout and reports the position captured at bind
            // time with code 1.
            viewHolder.getItemLayout().setOnClickListener(new View.OnClickListener() {
               @Override
               public final void onClick(View it) {
                  ItemListener itemListener = getListener();
                  itemListener.onItemSelected(position, 1, holder);
               }
            });
         }
      } catch (Throwable thrown) {
         // Rethrows the original Throwable unchanged, so callers see the real IOException and not
         // a wrapper.
         throw sneakyThrow(thrown);
      }

   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(activity).inflate(R.layout.item_number_dual_call, parent, false);
      return new DualCallAdapter.DualCallViewHolder(view);
   }

   public final ItemListener getListener() {
      return this.listener;
   }

   /**
    * A null drawable clears the row, so a recycled row shows no previous item's image.
    */
   public final void loadImage(DualCallAdapter.DualCallViewHolder viewHolder, Drawable drawable) {
      if (drawable == null) {
         Glide.with(activity).clear(viewHolder.getImageView());
         viewHolder.getImageView().setImageDrawable(null);
         return;
      }
      // These are the same options as the other adapters: centre crop, no fade, memory cache
      // bypassed and high priority.
      RequestOptions requestOptions = new RequestOptions().centerCrop().dontAnimate().skipMemoryCache(true).priority(Priority.HIGH);
      RequestBuilder<Drawable> builder = Glide.with(activity).load(drawable);
      builder.apply(requestOptions);
      // Both callbacks of this listener return false, so Glide's default handling of the target
      // still runs.
      builder.listener(new DualImageListener());
      builder.into(viewHolder.getImageView());
   }

   public DualCallAdapter(Activity activity, ArrayList<ItemDual> items, ItemListener listener) {
      super();
      this.activity = activity;
      this.items = items;
      this.listener = listener;
   }

   // Lets checked exceptions such as the IOException of AssetManager.open pass through undeclared
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the compiler accepts throwing a checked
      // Throwable without a throws clause. The return type only lets callers write throw
      // sneakyThrow(...).
      throw (T) thrown;
   }

   /**
    * Looks up the picture, number text and row layout once when the row is inflated.
    */
   public static final class DualCallViewHolder extends RecyclerView.ViewHolder {
      private ImageView imageView;
      private TextView textView;
      private ConstraintLayout itemLayout;

      public final ImageView getImageView() {
         return this.imageView;
      }

      public final ConstraintLayout getItemLayout() {
         return this.itemLayout;
      }

      public DualCallViewHolder(View itemView) {
         super(itemView);
         this.imageView = itemView.findViewById(R.id.imageViewNumber);
         this.textView = itemView.findViewById(R.id.textViewNumber);
         this.itemLayout = itemView.findViewById(R.id.item_dual_call);
      }
   }
}
