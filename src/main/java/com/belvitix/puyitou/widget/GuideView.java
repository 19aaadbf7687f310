/*
 * One page of a guide: inflates a layout with a title, content text, an image and an enter button.
 * Its setters return this, so a page can be configured in one chained expression. The enter button
 * is shown only when a click listener is supplied.
 */
package com.belvitix.puyitou.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.ui.widget.textview.button.PYButton;

public class GuideView extends LinearLayout {
    private TextView titleView;

    private TextView contentView;

    private ImageView imageView;

    private PYButton enterButton;

    public GuideView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_guide_item3, this);
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
        imageView = (ImageView) findViewById(R.id.iv_image);
        enterButton = (PYButton) findViewById(R.id.btn_enter);
    }

    /**
     * color is an ARGB value, not a resource id.
     */
    public GuideView setTitle(int color, CharSequence title) {
        titleView.setTextColor(color);
        titleView.setText(title);
        return this;
    }

    public GuideView setDescription(CharSequence title) {
        // Description is content text in the fixed common_black color, resolved through
        // ToastUtil.getColor.
        return setContent(ToastUtil.getColor(R.color.common_black), title);
    }

    public GuideView setContent(int color, CharSequence content) {
        contentView.setTextColor(color);
        contentView.setText(content);
        return this;
    }

    public GuideView setImage(@DrawableRes int res) {
        imageView.setImageResource(res);
        return this;
    }

    public GuideView setEnterListener(OnClickListener listener) {
        if (listener != null) {
            enterButton.setVisibility(View.VISIBLE);
            enterButton.setOnClickListener(listener);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout, so the page does
            // not shift.
            enterButton.setVisibility(View.INVISIBLE);
        }
        return this;
    }
}
