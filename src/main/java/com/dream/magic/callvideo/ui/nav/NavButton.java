/*
 * Custom navigation-bar item that inflates an icon-and-label layout into itself and reads its
 * icon, selected icon, label and index from XML attributes. It picks its starting look by
 * comparing that index with the app-wide pending state from BaseApp. initAttributes runs from the
 * constructor and fills the icon, image and text fields. setValue later switches between the two
 * looks using those same fields, so it relies on initAttributes having found the views.
 */
package com.dream.magic.callvideo.ui.nav;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.magic.callvideo.server.BaseApp;
import com.dream.magic.callvideo.youtubebabycall.R;

import app.call.ui.base.Styleables;
import app.call.Priority;

public final class NavButton extends LinearLayout
{
    private AttributeSet attrs;

    /**
     * Resource id drawn in the unselected look; read from attribute index 0 and reused by
     * setValue(false).
     */
    private Integer icon;
    private ImageView imageView;
    private Context mContext;
    /**
     * Resource id drawn in the selected look; read from attribute index 1 and reused by
     * setValue(true).
     */
    private Integer selectedIcon = 0;
    private TextView textView;
    private View view;
    private TypedArray typedArray;

    public NavButton(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        this.initAttributes(context, attributeSet);
    }

    public final void initAttributes(final Context context, final AttributeSet attrs) {
        this.mContext = context;
        this.attrs = attrs;
        // Without a context or attribute set nothing is inflated, so the view fields stay null and
        // setValue finds no views to change.
        if (context != null && attrs != null) {
            // Inflating with this as root attaches the layout to this LinearLayout, so the
            // returned view is this button and the lookups below search its children.
            final View inflate = LayoutInflater.from(context).inflate(R.layout.layout_nav_menu_item, this);
            this.typedArray = context.obtainStyledAttributes(attrs, Styleables.NavButton);
            TypedArray typedArray = this.typedArray;
            // Indices follow the order of Styleables.NavButton: 0 icon, 1 selected icon, 2 index,
            // 4 label; a resource attribute that is not set reads as 0.
            this.icon = typedArray != null ? typedArray.getResourceId(0, 0) : null;
            this.selectedIcon = typedArray != null ? typedArray.getResourceId(1, 0) : null;
            final String label = (typedArray != null) ? typedArray.getString(4) : null;
            final Integer index = (typedArray != null) ? typedArray.getInteger(2, 0) : null;
            final int current = BaseApp.Companion.getPendingState();
            boolean selected = false;
            // With no current index, the default one counts as selected
            if (current == 0) {
                // Example: with pending state 0, a button whose index equals
                // Priority.levels.getLowLevel() is marked selected here.
                if (index != null && index == Priority.levels.getLowLevel()) {
                    selected = true;
                }
            }
            // Otherwise the button is selected only when its index matches the pending state, for
            // example index 2 with pending state 2.
            if (!selected) {
                final int latest = BaseApp.Companion.getPendingState();
                if (index != null && latest == index) {
                    selected = true;
                }
            }
            // Recycling hands the array back to the system; every attribute needed has already
            // been copied into fields or locals above.
            if (typedArray != null) {
                typedArray.recycle();
            }
            this.imageView = inflate.findViewById(R.id.img_icon);
            if (this.imageView != null) {
                final Resources resources = context.getResources();
                Integer iconId;
                if (selected) {
                    iconId = this.selectedIcon;
                }
                else {
                    iconId = this.icon;
                }
                final Drawable drawable = resources.getDrawable(iconId);
                this.imageView.setImageDrawable(drawable);
            }
            this.textView = inflate.findViewById(R.id.tv_text);
            final TextView textView = this.textView;
            if (textView != null) {
                textView.setText(label);
                // The text style follows the same selected flag as the icon, so text and icon
                // start in the same state.
                textView.setTextAppearance(context, selected ? R.style.NavButtonSelected : R.style.NavButtonDefault);
            }
            // A null or empty label makes the text view GONE, which also frees its space so an
            // icon-only button keeps no blank row.
            if (label == null || label.length() == 0) {
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * When selected is true, switches the icon and text style to the selected look, otherwise to
     * the default look. Without a context the icon is cleared.
     */
    public final void setValue(boolean selected) {
        Drawable drawable;
        if (selected) {
            ImageView imageView = this.imageView;
            if (imageView != null) {
                Resources resources = null;
                Context context = this.mContext;
                if (context != null) {
                    resources = context.getResources();
                }

                if (resources != null) {
                    drawable = resources.getDrawable(selectedIcon);
                } else {
                    drawable = null;
                }

                imageView.setImageDrawable(drawable);
            }
            TextView textView = this.textView;
            if (textView != null) {
                textView.setTextAppearance(this.mContext, R.style.NavButtonSelected);
                // Returning here keeps the unselected branch below from overriding the selected
                // look.
                return;
            }
            return;
        }
        ImageView imageView = this.imageView;
        if (imageView != null) {
            Resources resources = null;
            Context context = this.mContext;
            if (context != null) {
                resources = context.getResources();
            }

            if (resources != null) {
                drawable = resources.getDrawable(icon);
            } else {
                drawable = null;
            }

            imageView.setImageDrawable(drawable);
        }
        TextView textView = this.textView;
        if (textView != null) {
            textView.setTextAppearance(this.mContext, R.style.NavButtonDefault);
        }
    }

    public final TypedArray getTypedArray() {
        return this.typedArray;
    }

    public final AttributeSet getAttrs() {
        return this.attrs;
    }

    public final Integer getIcon() {
        return this.icon;
    }

    public final ImageView getImageView() {
        return this.imageView;
    }

    public final Context getMContext() {
        return this.mContext;
    }

    public final Integer getSelectedIcon() {
        return this.selectedIcon;
    }

    public final TextView getTextView() {
        return this.textView;
    }

    public final View getView() {
        return this.view;
    }

    public final void setTypedArray(final TypedArray typedArray) {
        this.typedArray = typedArray;
    }

    public final void setAttrs(final AttributeSet attrs) {
        this.attrs = attrs;
    }

    /**
     * Changing an icon id does not redraw; the new drawable appears at the next setValue call for
     * that state.
     */
    public final void setIcon(final Integer icon) {
        this.icon = icon;
    }

    public final void setImageView(final ImageView imageView) {
        this.imageView = imageView;
    }

    public final void setMContext(final Context mContext) {
        this.mContext = mContext;
    }

    public final void setSelectedIcon(final Integer selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public final void setTextView(final TextView textView) {
        this.textView = textView;
    }

    public final void setView(final View view) {
        this.view = view;
    }
}
