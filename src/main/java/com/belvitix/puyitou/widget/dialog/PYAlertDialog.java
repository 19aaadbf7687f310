/*
 * Shows an alert with a title, a message and up to two buttons on top of BaseDialog. The factories
 * and constructors only store the text, the mode and the DismissCondition. The layout comes from
 * createContentView, and bindContentView fills empty texts and zero colors with defaults before it
 * pushes the stored values into the views. applyMode chooses the visible buttons by mode 16, 17 or
 * 18, and a tap on the negative or the positive button goes to a different BaseDialog dismiss
 * method.
 */
package com.belvitix.puyitou.widget.dialog;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.ui.util.ViewVisibilityUtil;
import com.belvitix.ui.widget.dialog.BaseDialog;
import com.belvitix.ui.widget.dialog.DismissCondition;

public class PYAlertDialog extends BaseDialog<DismissCondition> implements View.OnClickListener {
    private TextView messageView;
    private Button positiveButton, negativeButton;

    /**
     * Stored values only; null or empty texts and zero colors count as unset and are replaced in
     * applyDefaults at bind time.
     */
    private CharSequence title, message, positiveText, negativeText;
    private int positiveColor, negativeColor;

    PYAlertDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Only stores state, because no view exists yet; title and message reach the screen in
     * bindContentView, while the mode and the callback are handed to BaseDialog.
     */
    PYAlertDialog(@NonNull Context context, CharSequence title, CharSequence message, int mode, @Nullable DismissCondition callback) {
        this(context);
        this.title = title;
        this.message = message;
        setMode(mode, false);
        setDismissCondition(callback);
    }

    public static PYAlertDialog create(@NonNull Context context, @StringRes int titleRes, @StringRes int messageRes, int mode, @Nullable DismissCondition callback) {
        // Both resource ids are resolved to strings right away, so the dialog keeps text, not ids.
        return new PYAlertDialog(context, StringUtils.getString(titleRes), StringUtils.getString(messageRes), mode, callback);
    }

    /**
     * @param context      context
     * @param titleRes     title's string resource id
     * @param messageText  String
     * @param mode         int: 16 positive button only, 17 negative button only, 18 both buttons
     * @param actionResult interface to callback what the user have done
     * @return PYAlertDialog, you can set color later.
     */
    public static PYAlertDialog createWithMixedText(@NonNull Context context, @StringRes int titleRes, String messageText, int mode, @Nullable DismissCondition actionResult) {
        return new PYAlertDialog(context, StringUtils.getString(titleRes), messageText, mode, actionResult);
    }

    /**
     * @param context     context
     * @param titleText   title's CharSequence (no need to resource format)
     * @param messageText CharSequence (no need to resource format)
     * @param mode        int: 16 positive button only, 17 negative button only, 18 both buttons
     * @param callback     interface to callback what the user have done
     * @return PYAlertDialog, you can set color later.
     */
    public static PYAlertDialog createWithText(@NonNull Context context, @Nullable CharSequence titleText, @Nullable CharSequence messageText, int mode, @Nullable DismissCondition callback) {
        return new PYAlertDialog(context, titleText, messageText, mode, callback);
    }

    @Override
    protected View createContentView(@NonNull LayoutInflater inflater) {
        // Inflated without a parent; the layout must contain the dialog_title, dialog_message and
        // both button ids that bindContentView looks up.
        return inflater.inflate(R.layout.dialog_alert, null);
    }

    @Override
    protected void bindContentView(@NonNull View contentView) {
        // Views are looked up only while their fields are null, so repeated binds reuse the same
        // references, while listeners, defaults and texts are applied again on every bind.
        if (null == titleView) {
            titleView = (TextView) contentView.findViewById(R.id.dialog_title);
        }
        if (null == messageView) {
            messageView = (TextView) contentView.findViewById(R.id.dialog_message);
            messageView.setMovementMethod(LinkMovementMethod.getInstance());//给TextView增加点击效果
        }
        if (null == positiveButton) positiveButton = (Button) contentView.findViewById(R.id.dialog_button_positive);
        if (null == negativeButton) negativeButton = (Button) contentView.findViewById(R.id.dialog_button_negative);

        // Both buttons get this listener here; in modes 16 and 17 applyMode clears the listener of
        // the hidden button, while mode 18 keeps what this line set.
        ViewVisibilityUtil.setOnClickListener(this, positiveButton, negativeButton);

        // Must come before the setText calls; with title null, for example, title becomes the tips
        // string, and that is what the title view shows.
        applyDefaults();

        titleView.setText(title);
        // titleVisibility starts at 0, which is View.VISIBLE, so the title shows unless
        // setTitleVisibility changed it.
        titleView.setVisibility(titleVisibility);
        messageView.setText(message);
        positiveButton.setText(positiveText);
        positiveButton.setTextColor(positiveColor);
        negativeButton.setText(negativeText);
        negativeButton.setTextColor(negativeColor);
    }

    @Override
    protected void applyMode(int mode) {
        // Mode 18 only makes both buttons visible and leaves their listeners as set; any other
        // value changes nothing.
        switch (mode) {
            case 16: // positive button only
                ViewVisibilityUtil.setVisibility(View.GONE, negativeButton);
                ViewVisibilityUtil.setVisibility(View.VISIBLE, positiveButton);

                ViewVisibilityUtil.setOnClickListener((View.OnClickListener) null, negativeButton);
                ViewVisibilityUtil.setOnClickListener(this, positiveButton);
                break;
            case 17: // negative button only
                ViewVisibilityUtil.setVisibility(View.GONE, positiveButton);
                ViewVisibilityUtil.setVisibility(View.VISIBLE, negativeButton);

                ViewVisibilityUtil.setOnClickListener((View.OnClickListener) null, positiveButton);
                ViewVisibilityUtil.setOnClickListener(this, negativeButton);
                break;
            case 18: // both buttons
                ViewVisibilityUtil.setVisibility(View.VISIBLE, positiveButton, negativeButton);
                break;
            default:
                break;
        }
    }

    /**
     * TextUtils.isEmpty treats null and zero-length text alike. Colors use 0 as unset, so
     * setPositiveColor(0) ends up as colorPrimary, not a fully transparent color.
     */
    private void applyDefaults() {
        if (TextUtils.isEmpty(positiveText))
            positiveText = StringUtils.getString(R.string.confirm);
        if (TextUtils.isEmpty(negativeText))
            negativeText = StringUtils.getString(R.string.cancel);
        if (TextUtils.isEmpty(title))
            title = StringUtils.getString(R.string.tips);
        if (positiveColor == 0)
            positiveColor = ToastUtil.getColor(R.color.colorPrimary);
        if (negativeColor == 0)
            negativeColor = ToastUtil.getColor(R.color.color_black2);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before the dialog handles it.
        VdsAgent.onClick(this, v);
        // Negative taps go through dismissIfOutsideAllowed and positive taps through
        // dismissIfAllowed; any other id is ignored.
        switch (v.getId()) {
            case R.id.dialog_button_negative:
                dismissIfOutsideAllowed();
                break;
            case R.id.dialog_button_positive:
                dismissIfAllowed();
                break;
            default:
                break;
        }
    }

    /**
     * Setters only store values (all but setTitle, which overrides Dialog.setTitle, return this for
     * chaining). The values reach the views on the next bindContentView.
     */
    @Override
    public void setTitle(CharSequence title) {
        // Overrides Dialog.setTitle, so it keeps the void return and only stores the text; the
        // title view changes on the next bind.
        this.title = title;
    }

    public PYAlertDialog setMessageRes(@StringRes int messageRes) {
        // Resolves the resource when called and chains through setMessage.
        return setMessage(StringUtils.getString(messageRes));
    }

    public PYAlertDialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public PYAlertDialog setPositiveText(CharSequence positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public PYAlertDialog setPositiveTextRes(@StringRes int positiveText) {
        return setPositiveText(StringUtils.getString(positiveText));
    }

    public PYAlertDialog setNegativeText(CharSequence negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public PYAlertDialog setNegativeTextRes(@StringRes int negativeText) {
        return setNegativeText(StringUtils.getString(negativeText));
    }

    public PYAlertDialog setPositiveColor(@ColorInt int positiveColor) {
        this.positiveColor = positiveColor;
        return this;
    }

    public PYAlertDialog setPositiveColorRes(@ColorRes int colorRes) {
        return setPositiveColor(ToastUtil.getColor(colorRes));
    }

    public PYAlertDialog setNegativeColor(@ColorInt int negativeColor) {
        this.negativeColor = negativeColor;
        return this;
    }

    public PYAlertDialog setNegativeColorRes(@ColorRes int colorRes) {
        return setNegativeColor(ToastUtil.getColor(colorRes));
    }

    /**
     * the default is View.VISIBLE
     *
     * @param visibility {@code View.VISIBLE, View.GONE, View.INVISIBLE}
     * @return this
     */
    public PYAlertDialog setTitleVisibility(int visibility) {
        // Stored only; bindContentView applies it to the title view.
        this.titleVisibility = visibility;
        return this;
    }

    private TextView titleView;
    private int titleVisibility;
}
