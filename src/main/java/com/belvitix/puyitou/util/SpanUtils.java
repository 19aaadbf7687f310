/*
 * Builds SpannableStrings for display: clickable links over text between 《 and 》 that open a URL
 * in the app's web view, and a card-limit sentence with some amounts tinted. Link spans cover only
 * the characters inside the brackets, and they are matched to URLs by their order in the text. The
 * card-limit builder formats each limit through BankCardUtil and picks one of two string
 * resources. It then colors the amounts at fixed character offsets, which must agree with those
 * resources' wording. The link builders return null for empty text.
 */
package com.belvitix.puyitou.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.ui.widget.span.ColoredClickableSpan;

import java.util.ArrayList;

public class SpanUtils {
    /**
     * Only the first 《 and the first 》 are used, so with no pair, or with 》 before 《, the text
     * comes back without a link. A click does nothing when url is empty.
     */
    public static SpannableString createLinkSpan(final Context context, String text, final String url) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        SpannableString span = new SpannableString(text);
        int start = text.indexOf("《");
        int end = text.indexOf("》");
        if (start >= 0 && end > start) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                @Instrumented
                public void onClick(View widget) {
                    VdsAgent.onClick(this, widget);
                    if (!TextUtils.isEmpty(url)) {
                        PYWebViewLauncher.from(context).url(url).start();
                    }
                }
            };
            span.setSpan(clickableSpan, start + 1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * Walks the text pair by pair, giving the n-th bracketed span the n-th url; "读《A》和《B》" links A
     * to urls[0] and B to urls[1]. A missing or empty url makes that link do nothing.
     */
    public static SpannableString createLinkSpans(final Context context, String text, final ArrayList<String> urls) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        SpannableString span = new SpannableString(text);
        int offset = 0;
        int index = 0;
        while (true) {
            int start = text.indexOf("《", offset);
            if (start < 0) {
                break;
            }
            // The search for 》 starts at the 《, so an unmatched 《 ends the loop and the rest of
            // the text stays plain.
            int end = text.indexOf("》", start);
            if (end < 0) {
                break;
            }
            final int linkIndex = index;
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                @Instrumented
                public void onClick(View widget) {
                    VdsAgent.onClick(this, widget);
                    if (urls != null && linkIndex < urls.size()) {
                        String url = urls.get(linkIndex);
                        if (!TextUtils.isEmpty(url)) {
                            PYWebViewLauncher.from(context).url(url).start();
                        }
                    }
                }
            };
            span.setSpan(clickableSpan, start + 1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Resuming from the closing bracket lets the next search find the following 《.
            offset = end;
            index++;
        }
        return span;
    }

    /**
     * Pairs brackets and urls the same way as createLinkSpans, but looks up the url when the span
     * is built. A nonzero textColor draws the link through ColoredClickableSpan, while zero keeps
     * the default ClickableSpan style. A click always starts the web view with the looked-up url,
     * which is null when urls has fewer entries than there are brackets.
     */
    public static SpannableString createIndexedLinkSpans(final Context context, String text,
                                                         int textColor,
                                                         final ArrayList<String> urls) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        SpannableString span = new SpannableString(text);
        int offset = 0;
        int index = 0;
        while (true) {
            int start = text.indexOf("《", offset);
            if (start < 0) {
                break;
            }
            int end = text.indexOf("》", start);
            if (end < 0) {
                break;
            }
            String url = null;
            if (urls != null && index < urls.size()) {
                url = urls.get(index);
            }
            ClickableSpan clickableSpan;
            if (textColor != 0) {
                final String finalUrl = url;
                clickableSpan = new ColoredClickableSpan(textColor, false) {
                    @Override
                    @Instrumented
                    public void onClick(View widget) {
                        VdsAgent.onClick(this, widget);
                        PYWebViewLauncher.from(context).url(finalUrl).start();
                    }
                };
            } else {
                final String finalUrl1 = url;
                clickableSpan = new ClickableSpan() {
                    @Override
                    @Instrumented
                    public void onClick(View widget) {
                        VdsAgent.onClick(this, widget);
                        PYWebViewLauncher.from(context).url(finalUrl1).start();
                    }
                };
            }
            span.setSpan(clickableSpan, start + 1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            offset = end;
            index++;
        }
        return span;
    }

    /**
     * A limit of zero or less switches to the card_limit_unlimited resource. In that case the
     * first amount starts at index 2 instead of 4, and each later amount sits 3 instead of 5
     * characters after the previous one. These offsets must be kept in step with the wording of
     * both resources.
     */
    public static SpannableString createCardLimitText(Context context,
                                                      int dayMaxConsumeLimit, int dayMaxPurchaseLimit,
                                                      int dayMaxMonthRechargeLimit) {
        String dayMaxConsumeLimitText = BankCardUtil.formatLimitAmount(context, dayMaxConsumeLimit);
        String dayMaxPurchaseLimitText = BankCardUtil.formatLimitAmount(context, dayMaxPurchaseLimit);
        String dayMaxMonthRechargeLimitText = BankCardUtil.formatLimitAmount(context, dayMaxMonthRechargeLimit);

        SpannableString text;
        boolean hasUnlimited = dayMaxConsumeLimit <= 0 || dayMaxPurchaseLimit <= 0 || dayMaxMonthRechargeLimit <= 0;
        if (!hasUnlimited) {
            text = new SpannableString(context.getString(R.string.card_limit,
                    dayMaxConsumeLimitText, dayMaxPurchaseLimitText, dayMaxMonthRechargeLimitText));
        } else {
            text = new SpannableString(context.getString(R.string.card_limit_unlimited,
                    dayMaxConsumeLimitText, dayMaxPurchaseLimitText, dayMaxMonthRechargeLimitText));
        }
        int start = hasUnlimited ? 2 : 4;
        int end = start + dayMaxConsumeLimitText.length();
        // The consume and purchase amounts are tinted with colorPrimary when
        // MoneyUtils.isGreaterOrEqual holds for 50000 against the limit; the monthly recharge
        // amount uses 150000.
        if (MoneyUtils.isGreaterOrEqual(50000.0, dayMaxConsumeLimit)) {
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        start = end + (hasUnlimited ? 3 : 5);
        end = start + dayMaxPurchaseLimitText.length();
        if (MoneyUtils.isGreaterOrEqual(50000.0, dayMaxPurchaseLimit)) {
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        start = end + (hasUnlimited ? 3 : 5);
        // The last amount is taken to run to the end of the string, so both resources must end
        // right after the third amount.
        end = text.length();
        if (MoneyUtils.isGreaterOrEqual(150000.0, dayMaxMonthRechargeLimit)) {
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
