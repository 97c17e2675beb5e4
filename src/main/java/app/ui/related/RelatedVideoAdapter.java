/*
 * Shows YouTube result items in a RecyclerView, where a null entry in the list stands for a
 * loading row with a spinner. The constructor adds a scroll listener to a linear layout manager.
 * When the last row comes into view, the listener calls the load-more listener and sets isLoading,
 * which blocks further calls until the caller runs setLoading(false). Item rows show the title,
 * channel name and a Glide thumbnail, and a tap reports the row's position to the item listener.
 * The caller's list is kept by reference, so edits show only after the caller notifies the
 * adapter.
 */
package app.ui.related;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.dream.magic.callvideo.model.YoutubeResponse;
import com.dream.magic.callvideo.youtubebabycall.R;

import java.util.ArrayList;

public final class RelatedVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May contain null entries; each null is drawn as a loading row.
     */
    private ArrayList<YoutubeResponse.Item> listItem;
    private OnItemClickListener itemListener;
    /**
     * These three are refreshed from the layout manager on every scroll; the setters below can
     * overwrite them, but the next scroll recomputes them.
     */
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItem;
    /**
     * True from the moment onLoadMore is requested until setLoading(false) is called; while true,
     * scrolling asks for nothing more.
     */
    private boolean isLoading;
    private OnLoadMoreListener loadMoreListener;

    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder.
     */
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;

    private Activity context;

    public interface OnItemClickListener {
        void onItemClick(int position, int viewId);
    }

    public static final class LoadingViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }

        public final ProgressBar getProgressBar() {
            return progressBar;
        }
    }

    public static final class VideoViewHolder extends RecyclerView.ViewHolder {

        private TextView channelName;
        private TextView description;
        private ImageView thumbnail;
        private ConstraintLayout container;
        private TextView title;

        public VideoViewHolder(View itemView) {
            super(itemView);
            channelName = itemView.findViewById(R.id.name_channel);
            description = itemView.findViewById(R.id.description);
            title = itemView.findViewById(R.id.title);
            thumbnail = itemView.findViewById(R.id.img_thumbnail);
            container = itemView.findViewById(R.id.constraint_item);
        }

        public final TextView getChannelName() {
            return channelName;
        }

        public final ImageView getThumbnail() {
            return thumbnail;
        }

        public final ConstraintLayout getContainer() {
            return container;
        }

        public final TextView getTitle() {
            return title;
        }
    }

    public RelatedVideoAdapter(Activity activity, RecyclerView mRecyclerView, ArrayList<YoutubeResponse.Item> listItem,
            OnItemClickListener itemListener) {
        this.context = activity;
        this.listItem = listItem;
        this.itemListener = itemListener;

        // The end-of-list check needs a LinearLayoutManager; with any other manager no scroll
        // listener is added, so onLoadMore is never called.
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    visibleItemCount = linearLayoutManager.getChildCount();
                    firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

                    // ask for more items once the end of the list is reached
                    if (!isLoading && totalItemCount <= firstVisibleItem + visibleItemCount) {
                        // Example: 20 items, first visible 14 and 6 rows on screen give 20 <= 20,
                        // so more are requested; with first visible 13 it is 20 <= 19 and nothing
                        // happens. isLoading is set even when no listener is registered.
                        if (loadMoreListener != null) {
                            loadMoreListener.onLoadMore();
                        }
                        isLoading = true;
                    }
                }
            });
        }
    }

    /**
     * A null url returns early, so a recycled holder keeps the thumbnail it had before.
     */
    public final void loadImage(VideoViewHolder holder, String url) {
        if (url == null) {
            return;
        }
        // skipMemoryCache(true) makes every bind fetch the image again from Glide's disk cache or
        // the network.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .skipMemoryCache(true)
                .priority(Priority.HIGH);

        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(url);
        requestBuilder.apply(requestOptions);
        requestBuilder.into(holder.getThumbnail());
    }

    public final void setFirstVisibleItem(int firstVisibleItem) {
        this.firstVisibleItem = firstVisibleItem;
    }

    public final void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public final void setTotalItemCount(int totalItemCount) {
        this.totalItemCount = totalItemCount;
    }

    public final void setVisibleItemCount(int visibleItemCount) {
        this.visibleItemCount = visibleItemCount;
    }

    public final void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries get the loading type; the position must be a valid index into listItem.
        return listItem.get(position) == null ? viewTypeLoading : viewTypeItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof VideoViewHolder) {
            YoutubeResponse.Item item = listItem.get(position);
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            // Every non-null item needs a snippet with a medium thumbnail; if any level is
            // missing, this chain throws.
            videoViewHolder.getTitle().setText(item.getSnippet().getTitle());
            videoViewHolder.getChannelName().setText(item.getSnippet().getChannelTitle());

            String url = item.getSnippet().getThumbnails().getMedium().getUrl();
            loadImage(videoViewHolder, url);
            // A new listener is set on each bind; it reports the position captured at bind time,
            // always with 0 as the view id.
            videoViewHolder.getContainer().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getItemListener().onItemClick(position, 0);
                }
            });
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // The count includes null loading entries: with 10 or more the spinner spins, with 9
            // or fewer the loading row is hidden.
            if (listItem.size() >= 10) {
                loadingViewHolder.getProgressBar().setVisibility(View.VISIBLE);
                loadingViewHolder.getProgressBar().setIndeterminate(true);
            } else {
                loadingViewHolder.getProgressBar().setIndeterminate(false);
                loadingViewHolder.getProgressBar().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than viewTypeItem gets the loading layout.
        if (viewType == viewTypeItem) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_related_video, parent, false);
            return new VideoViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false);
        return new LoadingViewHolder(view);
    }

    public final OnItemClickListener getItemListener() {
        return itemListener;
    }

    public final int getFirstVisibleItem() {
        return firstVisibleItem;
    }

    public final OnLoadMoreListener getLoadMoreListener() {
        return loadMoreListener;
    }

    public final int getTotalItemCount() {
        return totalItemCount;
    }

    public final int getVisibleItemCount() {
        return visibleItemCount;
    }

    /**
     * Lets callers check whether a load-more request is still pending before they clear it with
     * setLoading(false).
     */
    public final boolean isLoading() {
        return isLoading;
    }
}
