/*
 * Shows a list of ItemBaby entries in a RecyclerView, and each row has an avatar image and three
 * action icons taken from the item_youtube_baby layout. Binding loads the avatar through Glide. It
 * also connects the call, chat and YouTube icons to one shared ItemListener, which receives the
 * row position, an action code of 1, 2 or 3, and the holder. The activity given to the constructor
 * provides both the layout inflater and the Glide request scope.
 */
package app.ui.related;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.magic.callvideo.model.ItemBaby;
import com.dream.magic.callvideo.model.ItemListener;
import com.dream.magic.callvideo.youtubebabycall.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public final class BabyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * The adapter keeps the caller's list as given, without a copy, and reads rows from it by
    * position.
    */
   private ArrayList<ItemBaby> items;
   private Activity activity;
   private int viewType;
   private ItemListener listener;

   @Override
   public int getItemCount() {
      return items.size();
   }

   @Override
   public int getItemViewType(int position) {
      // Every position reports the same type, and onCreateViewHolder inflates one layout whatever
      // the type, so all rows share one holder kind.
      return viewType;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // onCreateViewHolder only creates BabyViewHolder, so this check always passes here.
      if (holder instanceof BabyAdapter.BabyViewHolder) {
         ItemBaby item = items.get(position);
         BabyAdapter.BabyViewHolder viewHolder = (BabyAdapter.BabyViewHolder)holder;
         loadImage(viewHolder, item.getAvatar());
         // Each listener captures the position passed to this bind, not the holder's later
         // position. A recycled row gets all three listeners replaced on its next bind. The call
         // icon reports code 1.
         viewHolder.getCallButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               // The listener is fetched at click time, not when the row is bound.
               ItemListener itemListener = getListener();
               itemListener.onItemSelected(position, 1, holder);
            }
         });
         // The chat icon reports code 2 with the same bind-time position.
         viewHolder.getChatButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               ItemListener itemListener = getListener();
               itemListener.onItemSelected(position, 2, holder);
            }
         });
         // The YouTube icon reports code 3.
         viewHolder.getYoutubeButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               ItemListener itemListener = getListener();
               itemListener.onItemSelected(position, 3, holder);
            }
         });
      }

   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(activity);
      // attachToRoot is false because RecyclerView adds the row to the parent itself, and passing
      // parent still lets the layout's root parameters resolve.
      View view = inflater.inflate(R.layout.item_youtube_baby, parent, false);
      return new BabyAdapter.BabyViewHolder(view);
   }

   public final ItemListener getListener() {
      return this.listener;
   }

   /**
    * Glide treats an Integer model as an Android resource id. A null avatar skips the request and
    * leaves the ImageView untouched. The options are centre crop, no fade, memory cache bypassed
    * and high priority.
    */
   public final void loadImage(BabyAdapter.BabyViewHolder viewHolder, Integer avatar) {
      if (avatar != null) {
         RequestOptions requestOptions = new RequestOptions().centerCrop().dontAnimate().skipMemoryCache(true).priority(Priority.HIGH);
         RequestBuilder<Drawable> builder = Glide.with(activity).load(avatar);
         builder.apply(requestOptions);
         builder.into(viewHolder.getImageView());
      }

   }

   public BabyAdapter(Activity activity, ArrayList<ItemBaby> items, ItemListener listener) {
      super();
      this.activity = activity;
      this.items = items;
      this.listener = listener;
   }

   /**
    * Finds the row's child views once per inflation, so binding does no repeated findViewById
    * lookups.
    */
   public static final class BabyViewHolder extends RecyclerView.ViewHolder {
      private ImageView imageView;
      private ConstraintLayout itemLayout;
      private ImageView callButton;
      private ImageView chatButton;
      private ImageView youtubeButton;

      public final ImageView getCallButton() {
         return this.callButton;
      }

      public final ImageView getChatButton() {
         return this.chatButton;
      }

      public final ImageView getImageView() {
         return this.imageView;
      }

      public final ImageView getYoutubeButton() {
         return this.youtubeButton;
      }

      public BabyViewHolder(View itemView) {
         super(itemView);
         this.imageView = itemView.findViewById(R.id.imageView);
         this.itemLayout = itemView.findViewById(R.id.layoutItem);
         this.callButton = itemView.findViewById(R.id.imageViewCall);
         this.chatButton = itemView.findViewById(R.id.imageViewChat);
         this.youtubeButton = itemView.findViewById(R.id.imageViewYoutube);
      }
   }
}
