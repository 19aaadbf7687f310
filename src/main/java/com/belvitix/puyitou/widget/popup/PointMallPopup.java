/*
 * Shows a point mall popup with the given point count, both inside a tip string and on its own. It
 * closes on the close icon or a tap anywhere on the popup view, fades in with the default alpha
 * animation, and opens the point rule web page from the rule link.
 */
package com.belvitix.puyitou.widget.popup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.net.http.ServerUrls;

public class PointMallPopup extends razerdp.basepopup.BasePopupWindow {

    private ImageView closeIcon;
    private TextView pointTipText, pointText, checkRuleText;

    public PointMallPopup(Activity context, int point) {
        super(context);
        closeIcon = (ImageView) findViewById(R.id.iv_close);
        pointTipText = (TextView) findViewById(R.id.tv_point_tip);
        pointText = (TextView) findViewById(R.id.tv_point);
        checkRuleText = (TextView) findViewById(R.id.tv_check_point_rule);

        closeIcon.setOnClickListener(view -> {
            dismiss();
        });

        // Opening the rule page does not call dismiss(), unlike the close icon.
        checkRuleText.setOnClickListener(view -> {
            openPointRule();
        });

        // The count is formatted into free_point_str and also shown alone. For example, 50 fills
        // both places with "50".
        pointTipText.setText(StringUtils.getString(R.string.free_point_str, String.valueOf(point)));
        pointText.setText(String.valueOf(point));
    }

    /**
     * The rule page URL is read from ServerUrls when the link is tapped, not when the popup is
     * built.
     */
    private void openPointRule() {
        ActivityNavigator.openWebPage(getContext(), ServerUrls.getIntegralShopRulePageUrl());
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultAlphaAnimation();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_point_mall);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_container);
    }

    /**
     * Any tap on the popup view closes it.
     */
    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }
}
