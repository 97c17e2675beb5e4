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

/**
 * Navigation item with an icon and an optional label. Both swap between a selected look and a
 * default look.
 */
public final class NavButton extends LinearLayout
{
    private AttributeSet attrs;

    private Integer icon;
    private ImageView imageView;
    private Context mContext;
    private Integer selectedIcon = 0;
    private TextView textView;
    private View view;
    private TypedArray typedArray;

    public NavButton(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        this.initAttributes(context, attributeSet);
    }

    /**
     * Does nothing unless both context and attrs are non-null. It then inflates the item layout
     * into this view and applies the initial selected state.
     */
    public final void initAttributes(final Context context, final AttributeSet attrs) {
        this.mContext = context;
        this.attrs = attrs;
        if (context != null && attrs != null) {
            final View inflate = LayoutInflater.from(context).inflate(R.layout.layout_nav_menu_item, this);
            // Attributes are read by index: 0 is the icon, 1 the selected icon, 2 the item's index
            // and 4 the label. Every read must happen before the recycle below.
            this.typedArray = context.obtainStyledAttributes(attrs, Styleables.NavButton);
            TypedArray typedArray = this.typedArray;
            this.icon = typedArray != null ? typedArray.getResourceId(0, 0) : null;
            TypedArray typedArray2 = this.typedArray;
            this.selectedIcon = typedArray2 != null ? typedArray2.getResourceId(1, 0) : null;
            TypedArray typedArray3 = this.typedArray;
            final String string = (typedArray3 != null) ? typedArray3.getString(4) : null;
            TypedArray typedArray4 = this.typedArray;
            final Integer n = (typedArray4 != null) ? typedArray4.getInteger(2, 0) : null;
            // The selected state is decided only here. Later changes go through setValue.
            final int current = BaseApp.Companion.getPendingState();
            boolean selected = false;
            // With no current index, the default one counts as selected
            if (current == 0) {
                final int a = Priority.levels.getLowLevel();
                if (n != null && n == a) {
                    selected = true;
                }
            }
            // Fallback: the item is selected when its index equals the current value, whatever
            // that value is.
            if (!selected) {
                final int latest = BaseApp.Companion.getPendingState();
                if (n != null && latest == n) {
                    selected = true;
                }
            }
            // Recycled once all attributes are read. The field still holds the array afterwards.
            final TypedArray typedArray5 = this.typedArray;
            if (typedArray5 != null) {
                typedArray5.recycle();
            }
            this.imageView = inflate.findViewById(R.id.img_icon);
            if (this.imageView != null) {
                final Resources resources = context.getResources();
                Integer n3;
                if (selected) {
                    n3 = this.selectedIcon;
                }
                else {
                    n3 = this.icon;
                }
                // Both icon attributes must be set. A missing one reads as 0, which getDrawable
                // cannot resolve.
                final Drawable drawable = resources.getDrawable(n3);
                ImageView imageView = this.imageView;
                if (imageView != null) {
                    imageView.setImageDrawable(drawable);
                }
            }
            this.textView = inflate.findViewById(R.id.tv_text);
            final TextView textView = this.textView;
            if (textView != null) {
                textView.setText((CharSequence)string);
            }
            final TextView textView2 = this.textView;
            if (textView2 != null) {
                textView2.setTextAppearance(context, selected ? R.style.NavButtonSelected : R.style.NavButtonDefault);
            }
            // A missing or empty label hides the text view with GONE, so only the icon takes up
            // space.
            if (string == null || string.length() == 0) {
                final TextView textView3 = this.textView;
                if (textView3 != null) {
                    textView3.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * When z is true, switches the icon and text style to the selected look, otherwise to the
     * default look. Without a context the icon is cleared.
     */
    public final void setValue(boolean z) {
        Drawable drawable;
        Drawable drawable2;
        if (z) {
            ImageView imageView = this.imageView;
            if (imageView != null) {
                Resources resources = null;
                Context context = this.mContext;
                if (context != null) {
                    resources = context.getResources();
                }

                if (resources != null) {
                    Integer c = selectedIcon;

                    drawable2 = resources.getDrawable(c);
                } else {
                    drawable2 = null;
                }

                imageView.setImageDrawable(drawable2);
            }
            TextView textView = this.textView;
            if (textView != null) {
                Context context2 = this.mContext;
                textView.setTextAppearance(context2, R.style.NavButtonSelected);
                return;
            }
            return;
        }
        ImageView imageView2 = this.imageView;
        if (imageView2 != null) {
            Resources resources2 = null;
            Context context3 = this.mContext;
            if (context3 != null) {
                resources2 = context3.getResources();
            }

            if (resources2 != null) {
                Integer c2 = icon;

                drawable = resources2.getDrawable(c2);
            } else {
                drawable = null;
            }

            imageView2.setImageDrawable(drawable);
        }
        TextView textView2 = this.textView;
        if (textView2 != null) {
            Context context4 = this.mContext;
            textView2.setTextAppearance(context4, R.style.NavButtonDefault);
        }
    }

    public final TypedArray getA() {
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

    public final void setA(final TypedArray typedArray) {
        this.typedArray = typedArray;
    }

    public final void setAttrs(final AttributeSet attrs) {
        this.attrs = attrs;
    }

    /**
     * Changing an icon here does not redraw the view. The new value is used on the next setValue
     * call.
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
