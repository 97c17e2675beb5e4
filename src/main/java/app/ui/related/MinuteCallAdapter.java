/*
 * Shows ItemMinute entries in a RecyclerView as two kinds of row, chosen by each item's
 * CallSource. Contact rows have a name and a picture, and video rows have only a picture.
 * getItemViewType maps CONTACT to 1 and anything else to 0, onCreateViewHolder turns that number
 * into the matching holder, and onBindViewHolder branches on the holder class to fill it. Pictures
 * are decoded from asset paths and passed to Glide. A tap reports the row position to the
 * ItemListener with code 1 for contacts or 2 for videos.
 */
package app.ui.related;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.magic.callvideo.model.ItemListener;
import com.dream.magic.callvideo.model.ItemMinute;
import com.dream.magic.callvideo.youtubebabycall.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import app.call.CallSource;

import java.io.InputStream;
import java.util.ArrayList;

public final class MinuteCallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   private Activity activity;
   /**
    * The list may be null, and getItemCount treats a null list as having no rows.
    */
   private ArrayList<ItemMinute> items;
   private ItemListener listener;

   @Override
   public int getItemCount() {
      ArrayList<ItemMinute> list = items;
      // With zero rows, RecyclerView asks for no view types and binds nothing, so the other
      // methods never read a null list.
      return list == null ? 0 : list.size();
   }

   @Override
   public int getItemViewType(int position) {
      ArrayList<ItemMinute> list = items;
      ItemMinute item;
      CallSource source;
      // The assignment inside the condition both fetches the item and guards against a null entry.
      // A null list or a null item falls through to type 0.
      if (list != null && (item = list.get(position)) != null) {
         source = item.getViewType();
      } else {
         source = null;
      }

      // The null check is needed because a switch on a null enum throws NullPointerException. For
      // example, an item whose source is CONTACT returns 1 and becomes a contact row, while any
      // other source, or none, returns 0 and becomes a video row.
      if (source != null) {
         switch (source) {
         case CONTACT:
            return 1;
         default:
            break;
         }
      }

      return 0;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      try {
         String icon;
         InputStream ims;
         Drawable d;
         ViewGroup itemLayout;
         View.OnClickListener clickListener;
         // The holder class was fixed when onCreateViewHolder ran for this view type, and it
         // decides which branch fills the row.
         if (holder instanceof MinuteCallAdapter.ContactViewHolder) {
            ItemMinute item = items.get(position);
            icon = item.getImage();
            // With no image path the stream stays null. Drawable.createFromStream returns null for
            // a null stream, and loadImage then clears the picture.
            if (icon != null) {
               ims = activity.getAssets().open(icon);
            } else {
               ims = null;
            }

            d = Drawable.createFromStream(ims, null);
            if (ims != null) {
               ims.close();
            }
            MinuteCallAdapter.ContactViewHolder contactHolder = (MinuteCallAdapter.ContactViewHolder)holder;
            // Only contact rows carry a name.
            contactHolder.getNameView().setText(item.getTitle());
            this.loadImage(contactHolder.getImageView(), d);
            itemLayout = contactHolder.getItemLayout();
            // Contact rows report code 1 with the position captured at bind time.
            clickListener = new View.OnClickListener() {
               @Override
               public final void onClick(View it) {
                  ItemListener itemListener = getListener();
                  itemListener.onItemSelected(position, 1, holder);
               }
            };
            itemLayout.setOnClickListener(clickListener);
         } else if (holder instanceof MinuteCallAdapter.VideoViewHolder) {
            ItemMinute item = items.get(position);
            icon = item.getImage();
            if (icon != null) {
               ims = activity.getAssets().open(icon);
            } else {
               ims = null;
            }

            d = Drawable.createFromStream(ims, null);
            if (ims != null) {
               ims.close();
            }
            MinuteCallAdapter.VideoViewHolder videoHolder = (MinuteCallAdapter.VideoViewHolder)holder;
            this.loadImage(videoHolder.getImageView(), d);
            itemLayout = videoHolder.getItemLayout();
            // Video rows report code 2 with the bind-time position.
            clickListener = new View.OnClickListener() {
               @Override
               public final void onClick(View it) {
                  ItemListener itemListener = getListener();
                  itemListener.onItemSelected(position, 2, holder);
               }
            };
            itemLayout.setOnClickListener(clickListener);
         }
      } catch (Throwable thrown) {
         // Rethrows the original exception unchanged, for example the IOException from open when
         // an asset path does not exist.
         throw sneakyThrow(thrown);
      }

   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      RecyclerView.ViewHolder viewHolder;
      LayoutInflater inflater;
      View view;
      // A value of 0 inflates the video layout, and every other value, which is 1 from
      // getItemViewType, inflates the contact layout.
      switch(viewType) {
      case 0:
         inflater = LayoutInflater.from(activity);
         view = inflater.inflate(R.layout.item_video_call, parent, false);
         viewHolder = new MinuteCallAdapter.VideoViewHolder(view);
         break;
      default:
         inflater = LayoutInflater.from(activity);
         view = inflater.inflate(R.layout.item_contact_view, parent, false);
         viewHolder = new MinuteCallAdapter.ContactViewHolder(view);
      }

      return viewHolder;
   }

   public final ItemListener getListener() {
      return this.listener;
   }

   /**
    * A null drawable clears the row, so a recycled row shows no previous item's image.
    */
   public final void loadImage(ImageView imageView, Drawable drawable) {
      if (drawable == null) {
         Glide.with(activity).clear(imageView);
         imageView.setImageDrawable(null);
         return;
      }
      // These are the same request options as the other adapters. MinuteImageListener leaves
      // Glide's default success and failure handling in place.
      RequestOptions requestOptions = new RequestOptions().centerCrop().dontAnimate().skipMemoryCache(true).priority(Priority.HIGH);
      RequestBuilder<Drawable> builder = Glide.with(activity).load(drawable);
      builder.apply(requestOptions);
      builder.listener(new MinuteImageListener());
      builder.into(imageView);
   }

   public MinuteCallAdapter(Activity activity, ArrayList<ItemMinute> items, ItemListener listener) {
      super();
      this.activity = activity;
      this.items = items;
      this.listener = listener;
   }

   // Lets checked exceptions such as the IOException of AssetManager.open pass through undeclared
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked, erased cast lets any Throwable leave without a throws clause, checked or
      // not. The RuntimeException return type only exists so callers can write throw.
      throw (T) thrown;
   }

   /**
    * Both holders look up the same img_idol and item_minute ids, so the bind code treats the
    * picture and the tap target alike. Only contact rows add textViewName.
    */
   public static final class ContactViewHolder extends RecyclerView.ViewHolder {
      private ImageView imageView;
      private TextView nameView;
      private ConstraintLayout itemLayout;

      public final TextView getNameView() {
         return this.nameView;
      }

      public final ImageView getImageView() {
         return this.imageView;
      }

      public final ConstraintLayout getItemLayout() {
         return this.itemLayout;
      }

      public ContactViewHolder(View itemView) {
         super(itemView);
         this.imageView = itemView.findViewById(R.id.img_idol);
         this.nameView = itemView.findViewById(R.id.textViewName);
         this.itemLayout = itemView.findViewById(R.id.item_minute);
      }
   }

   public static final class VideoViewHolder extends RecyclerView.ViewHolder {
      private ImageView imageView;
      private ConstraintLayout itemLayout;

      public final ImageView getImageView() {
         return this.imageView;
      }

      public final ConstraintLayout getItemLayout() {
         return this.itemLayout;
      }

      public VideoViewHolder(View itemView) {
         super(itemView);
         this.imageView = itemView.findViewById(R.id.img_idol);
         this.itemLayout = itemView.findViewById(R.id.item_minute);
      }
   }
}
