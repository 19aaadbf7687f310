/*
 * Shows one selectable channel row inflated from a layout, whose look is driven by the
 * serviceStopped and channelSelected flags. refreshState applies both together. A stopped channel
 * becomes unclickable, swaps in the second drawable, shows the stop text and hides the check icon.
 * An active channel shows the first drawable, plus a check only when selected. The content area is
 * re-anchored to the left of whichever of the stop text or the check icon applies.
 */
package com.belvitix.puyitou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvitix.lib.image.ImageLoader;
import com.belvitix.puyitou.R;

public class CZChannelView extends LinearLayout {

    private ImageView checkIcon;
    private ImageView imageView;
    private ImageView recommendIcon;
    private TextView serviceStopText;
    private TextView textView;
    private RelativeLayout contentLayout;
    private Drawable normalImage;
    private Drawable selectedImage;

    private boolean serviceStopped;
    private boolean channelSelected;
    private boolean recommended;

    public CZChannelView(Context context) {
        this(context, null);
    }

    public CZChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Read by raw index: 4 is the name, 3 and 2 are the stopped and selected flags, and 0 and
        // 1 are the two drawables.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CZChannelView);
        String text = ta.getString(4);
        serviceStopped = ta.getBoolean(3, false);
        channelSelected = ta.getBoolean(2, false);
        
        normalImage = ta.getDrawable(0);
        selectedImage = ta.getDrawable(1);
        ta.recycle();

        LayoutInflater.from(context).inflate(R.layout.layout_cz_channel, this);

        imageView = (ImageView) findViewById(R.id.image);
        checkIcon = (ImageView) findViewById(R.id.iv_check);
        recommendIcon = (ImageView) findViewById(R.id.iv_recommend);
        serviceStopText = (TextView) findViewById(R.id.tv_service_stop);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        textView = (TextView) findViewById(R.id.text);
        // The attribute text goes to tv_name, while setContentText writes to the separate text
        // view.
        if (!TextUtils.isEmpty(text)) {
            ((TextView) findViewById(R.id.tv_name)).setText(text);
        }
        refreshState();
    }

    public void setContentText(String text) {
        textView.setText(text);
    }

    private void updateCheckVisibility() {
        if (channelSelected) {
            checkIcon.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space, so the row does not reflow when selection toggles;
            // only a stopped channel uses GONE.
            checkIcon.setVisibility(INVISIBLE);
        }
    }

    private void refreshState() {
        setClickable(!serviceStopped);
        RelativeLayout.LayoutParams contentLayoutParams = null;
        if (contentLayout != null) {
            contentLayoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        }
        if (serviceStopped) {
            imageView.setImageDrawable(selectedImage);
            serviceStopText.setVisibility(VISIBLE);
            if (null != contentLayoutParams) {
                // addRule overwrites the earlier LEFT_OF anchor, so repeated toggling swaps the
                // anchor rather than stacking rules.
                contentLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.tv_service_stop);
            }
            checkIcon.setVisibility(GONE);
        } else {
            imageView.setImageDrawable(normalImage);
            serviceStopText.setVisibility(GONE);
            if (null != contentLayoutParams) {
                contentLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_check);
            }
            updateCheckVisibility();
        }
        if (null != contentLayoutParams && null != contentLayout) {
            // Setting the params back requests a new layout, so the changed rule takes effect.
            contentLayout.setLayoutParams(contentLayoutParams);
        }
    }

    public void setServiceStop(boolean stop) {
        serviceStopped = stop;
        refreshState();
    }

    /**
     * Only touches the check icon and does not consult serviceStopped.
     */
    public void setChannelSelect(boolean selected) {
        channelSelected = selected;
        updateCheckVisibility();
    }

    public boolean isServiceStopped() {
        return serviceStopped;
    }

    public void setRecommend(boolean r) {
        this.recommended = r;
        // Nothing changes when the inflated layout lacks iv_recommend; turning the icon off also
        // drops the loaded image.
        if (r && recommendIcon != null) {
            ImageLoader.INSTANCE.load(recommendIcon, R.mipmap.ic_recommend_gif);
            recommendIcon.setVisibility(VISIBLE);
        } else if (recommendIcon != null){
            recommendIcon.setImageBitmap(null);
            recommendIcon.setVisibility(GONE);
        }
    }
}
