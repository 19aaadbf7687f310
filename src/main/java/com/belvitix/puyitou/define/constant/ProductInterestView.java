/*
 * Builds the rate text for a ProductPSLC, and sets the visibility of its icon, in a single static
 * call. Each rate is multiplied by 100 before MoneyUtils.format, and the chosen resource decides
 * between one and two values.
 */
package com.belvitix.puyitou.define.constant;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.model.ProductPSLC;

public class ProductInterestView {

    public static void showInterestRate(Context context, TextView textView, ImageView dHtJx, ProductPSLC pslc) {
        double ps_RISE_INTEREST_RATE = pslc.getPS_RISE_INTEREST_RATE();
        boolean productEnable = pslc.isProductEnable();
        double apply_INTEREST = pslc.getAPPLY_INTEREST();
        double rise_INTEREST_RATE = pslc.getRISE_INTEREST_RATE();

        String yqnhsylText;
        // A positive PS rise rate takes priority over the GDJX and FDJX flags and always hides the
        // icon.
        if (ps_RISE_INTEREST_RATE > 0) {
            dHtJx.setVisibility(View.GONE);
            int yqnhsylRes = productEnable ? R.string.product_yqnhsyl_gdjx : R.string.product_yqnhsyl_gdjx_disable;
            // Example: apply 0.065 and PS rise 0.01 give a base of 0.055, so 5.5 and 1.0 are
            // passed to format.
            double baseInterest = apply_INTEREST - ps_RISE_INTEREST_RATE;
            yqnhsylText = context.getString(yqnhsylRes, MoneyUtils.format(baseInterest * 100), MoneyUtils.format(ps_RISE_INTEREST_RATE * 100));
        } else {
            if (pslc.isShowJXImg()) {
                dHtJx.setVisibility(View.VISIBLE);
                dHtJx.setImageResource(R.drawable.ic_dht_jx_s);
            } else {
                dHtJx.setVisibility(View.GONE);
            }
            // GDJX is checked before FDJX, so a product with both flags uses the GDJX text.
            if (pslc.isGDJX()) {
                int yqnhsylRes = productEnable ? R.string.product_yqnhsyl_gdjx : R.string.product_yqnhsyl_gdjx_disable;
                yqnhsylText = context.getString(yqnhsylRes, MoneyUtils.format(apply_INTEREST * 100), MoneyUtils.format(rise_INTEREST_RATE * 100));
            } else if (pslc.isFDJX()) {
                int yqnhsylRes = productEnable ? R.string.product_yqnhsyl_fdjx : R.string.product_yqnhsyl_fdjx_disable;
                // Example: apply 0.05 plus rise 0.01 gives 0.06, so 5.0 and 6.0 are passed, the
                // second being the combined value.
                double totalInterest = apply_INTEREST + rise_INTEREST_RATE;
                yqnhsylText = context.getString(yqnhsylRes, MoneyUtils.format(apply_INTEREST * 100), MoneyUtils.format(totalInterest * 100));
            } else {
                int yqnhsylRes = productEnable ? R.string.product_yqnhsyl : R.string.product_yqnhsyl_disable;
                yqnhsylText = context.getString(yqnhsylRes, MoneyUtils.format(apply_INTEREST * 100));
            }
        }
        // Html.fromHtml parses the resource text as HTML, so markup inside the string resources is
        // rendered.
        textView.setText(Html.fromHtml(yqnhsylText));
    }
}
