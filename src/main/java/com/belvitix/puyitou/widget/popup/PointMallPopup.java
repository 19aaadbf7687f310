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

/**
 * Shows the given point count twice: once formatted into the free_point_str tip and once on its
 * own.
 */
public class PointMallPopup extends razerdp.basepopup.c {

    private ImageView closeIcon;
    private TextView pointTipText, pointText, checkRuleText;

    public PointMallPopup(Activity context, int point) {
        super(context);
        closeIcon = (ImageView) e(R.id.iv_close);
        pointTipText = (TextView) e(R.id.tv_point_tip);
        pointText = (TextView) e(R.id.tv_point);
        checkRuleText = (TextView) e(R.id.tv_check_point_rule);

        closeIcon.setOnClickListener(view -> {
            o();
        });

        // Opening the rule page does not call o(), unlike the close icon.
        checkRuleText.setOnClickListener(view -> {
            openPointRule();
        });

        // point is shown as given, including zero or negative values.
        pointTipText.setText(StringUtils.getString(R.string.free_point_str, String.valueOf(point)));
        pointText.setText(String.valueOf(point));
    }

    private void openPointRule() {
        ActivityNavigator.openWebPage(l(), ServerUrls.getIntegralShopRulePageUrl());
    }

    @Override
    protected Animation c() {
        return u();
    }

    @Override
    public View a() {
        return d(R.layout.popup_point_mall);
    }

    @Override
    public View b() {
        return e(R.id.popup_container);
    }

    @Override
    public View d() {
        return m();
    }
}
