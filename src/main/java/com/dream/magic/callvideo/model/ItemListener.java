/*
 * Callback that receives a selected item's position, an int type and its RecyclerView holder.
 */
package com.dream.magic.callvideo.model;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemListener{
    void onItemSelected(int position, int type, RecyclerView.ViewHolder holder);
}
