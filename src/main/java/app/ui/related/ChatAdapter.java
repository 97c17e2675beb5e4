/*
 * Renders a chat as a ListView of left and right bubbles, built from a ChatMessage list that the
 * adapter keeps itself. getView picks the bubble layout from the message's side and sets the
 * shared avatar from imageResId. A left message still flagged by status shows a spinner for three
 * seconds. After that the flag is cleared and the list redraws to show the text.
 */
package app.ui.related;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.magic.callvideo.model.ChatMessage;
import com.dream.magic.callvideo.youtubebabycall.R;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends ArrayAdapter<ChatMessage> {

    /**
     * This field is public and applied to every row's image_view on each bind, so a new value
     * shows once the rows are redrawn.
     */
    public int imageResId;
    /**
     * Drives count, items and view types, and the constructor replaces this default with the
     * caller's list.
     */
    private List<ChatMessage> messages = new ArrayList<ChatMessage>();
    private TextView textView;
    private SpinKitView spinKit;


    public ChatAdapter(Context context, List<ChatMessage> data) {
        super(context, android.R.layout.simple_list_item_1);

        this.messages = data;
    }

    @Override
    public void add(ChatMessage object) {
        // Adding to the adapter's own list makes the row count grow. super.add also fires
        // ArrayAdapter's change notification, so the list redraws.
        messages.add(object);
        super.add(object);
    }

    @Override
    public ChatMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public int getCount() {
        return this.messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Left messages give -1 and right ones give 1, and getView compares against exactly these
        // values to choose a layout.
        return (this.messages.get(position).isLeft() ? -1 : 1);
    }

    @Override
    public int getViewTypeCount() {
        // return the total number of view types. this value should never change
        // at runtime
        return 2;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = null;
        final ChatMessage chatMessage = getItem(position);
        int type = getItemViewType(position);
        // Only a new row is inflated; a recycled convertView is reused as it is.
        if(convertView == null){
            LayoutInflater messageInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if(type == -1){
                row = messageInflater.inflate(R.layout.chat_listitem_left, parent, false);
            }
            if(type == +1){
                row = messageInflater.inflate(R.layout.chat_listitem_right, parent, false);
            }

        } else {
            row = convertView;
        }

        ImageView imageView = row.findViewById(R.id.image_view);
        imageView.setImageResource(imageResId);
        if (type == -1) {
            spinKit = row.findViewById(R.id.spin_kit);
            textView = row.findViewById(R.id.text);
            textView.setText(chatMessage.getText());

            if(chatMessage.isStatus()){
                textView.setVisibility(View.GONE);
                spinKit.setVisibility(View.VISIBLE);
                // Fires once after 3000 ms. On finish the message is marked done and the whole
                // list rebinds, so this row then takes the else branch and shows its text.
                new CountDownTimer(3000, 3000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        messages.get(position).setStatus(false);
                        notifyDataSetChanged();
                    }
                }.start();
            }else {
                spinKit.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
            }
        } else {
            textView = row.findViewById(R.id.text);
            textView.setText(chatMessage.getText());

        }
        return row;
    }
}
