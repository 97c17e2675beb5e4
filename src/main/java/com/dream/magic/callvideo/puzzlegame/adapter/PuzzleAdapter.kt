/*
 * Shows image entries as tiles in a RecyclerView, inflating one item layout per row and loading
 * each entry's data into the tile image with Glide. The unlock count held in the preferences store
 * decides the click action for each position. Open tiles report their position and entry name to
 * the callback as a selection. Locked tiles show a lock icon and report only a reset.
 */
package com.dream.magic.callvideo.puzzlegame.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.slideshow.callback.TileCallback
import app.slideshow.model.ImageEntry
import app.image.split.PrefsStore
import com.dream.magic.callvideo.youtubebabycall.R
import com.bumptech.glide.Glide

class PuzzleAdapter(val context: Context, private val values: ArrayList<ImageEntry>, protected var listener : TileCallback?, private val session : PrefsStore) : RecyclerView.Adapter<PuzzleAdapter.ViewHolder>() {

    override fun getItemCount() = values.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val imageEntry = values[position]
        holder.bind(imageEntry,position,session)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.item_list, parent, false)
        return ViewHolder(v)
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {

        private val lockIcon : ImageView = v.findViewById(R.id.im_lock)
        private val itemImage : ImageView = v.findViewById(R.id.itemImg)

        init {
            v.setOnClickListener(this)
        }

        fun bind(item: ImageEntry,position: Int, session: PrefsStore) {
            // Glide decodes the bytes of the entry's data as the image, and the load is tied to
            // the adapter's context.
            Glide.with(context).load(item.data.toByteArray()).into(itemImage)
            // Items past the unlocked count are shown locked
            if (session.unlockCount < position) {
                // The test is strict. With an unlockCount of 2, positions 0, 1 and 2 stay open,
                // and position 3 onward is locked.
                lockIcon.visibility = View.VISIBLE
                lockIcon.setImageResource(R.drawable.ic_lock)
                // The click handler sits on the image, not the row, because the row's own onClick
                // does nothing. Each bind replaces the handler left by the last position this
                // recycled holder showed.
                itemImage.setOnClickListener {
                    listener!!.onReset()
                }
            } else {
                // Setting GONE also clears a lock icon left visible when this recycled holder last
                // showed a locked position.
                lockIcon.visibility = View.GONE
                itemImage.setOnClickListener {
                    listener!!.onTileSelected(position, item.name)
                }
            }
        }

        override fun onClick(v: View) {

        }

    }
}
