/*
 * Asks the user for a single text value in a dialog with a title, an optional message, an EditText
 * and up to two buttons. The constructors store the texts, the mode and the InputDialogCallback.
 * bindContentView looks up the views, fills in defaults and pushes the stored hint, input type,
 * length limit and starting text into them. A positive tap runs the overridden dismissIfAllowed,
 * which rejects empty input with a toast and otherwise closes only when callback.validate accepts
 * the value. dismiss hides the keyboard and, when a length watcher exists, detaches it and drops
 * the EditText reference before BaseDialog closes.
 */
package com.belvitix.puyitou.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.utils.ActivityUtils;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.ui.util.ViewVisibilityUtil;
import com.belvitix.ui.widget.dialog.BaseDialog;

public class PYInputDialog extends BaseDialog<InputDialogCallback> implements View.OnClickListener {
    private TextView titleView, messageView;
    private EditText inputView;
    private Button positiveButton, negativeButton;

    private CharSequence title, message, hint;
    private CharSequence positiveText, negativeText;
    private String initialText;
    private int positiveColor, negativeColor;
    /**
     * -1 means unset for maxLength and inputType; a hintColor of 0 means unset and gets the
     * default hint color.
     */
    private int maxLength = -1, inputType = -1, hintColor;

    /**
     * Created on the first positive maxLength and kept until dismiss releases it.
     */
    private LengthLimitWatcher lengthWatcher;

    PYInputDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The parameter order is title, message, hint; nothing is inflated yet.
     */
    PYInputDialog(
            @NonNull Context context, CharSequence title, CharSequence message,
            CharSequence hint, int mode, @Nullable InputDialogCallback callback) {
        this(context);
        this.title = title;
        this.message = message;
        this.hint = hint;
        setMode(mode, false);
        setDismissCondition(callback);
    }

    public static PYInputDialog create(
            @NonNull Context context, @StringRes int titleRes,
            @StringRes int messageRes, int mode, @Nullable InputDialogCallback callback) {
        // The string from messageRes goes into the hint slot and message is null, so the message
        // view is hidden and that text appears as the input's hint.
        return new PYInputDialog(context, StringUtils.getString(titleRes),
                null, StringUtils.getString(messageRes), mode, callback);
    }

    @Override
    protected View createContentView(@NonNull LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_input, null);
    }

    @Override
    protected void bindContentView(@NonNull View contentView) {
        Window window = getWindow();
        if (null != window) {
            // ADJUST_PAN makes the window shift to keep the focused input visible when the
            // keyboard opens, rather than resizing the dialog.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        if (null == titleView) {
            titleView = (TextView) contentView.findViewById(R.id.dialog_title);
        }
        // After a dismiss that released a watcher, inputView is null again, so this lookup runs
        // again on the next bind.
        if (null == inputView) {
            inputView = (EditText) contentView.findViewById(R.id.dialog_input);
        }
        if (null == messageView) {
            messageView = (TextView) contentView.findViewById(R.id.dialog_message);
        }
        if (null == positiveButton) {
            positiveButton = (Button) contentView.findViewById(R.id.dialog_button_positive);
        }
        if (null == negativeButton) {
            negativeButton = (Button) contentView.findViewById(R.id.dialog_button_negative);
        }

        ViewVisibilityUtil.setOnClickListener(this, positiveButton, negativeButton);

        applyDefaults();

        titleView.setText(title);
        inputView.setHintTextColor(hintColor);
        inputView.setHint(hint);
        // Hidden when the message is null or empty, so dialogs from create() show no message line.
        ViewVisibilityUtil.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE, messageView);
        messageView.setText(message);

        // With the default -1 no limit is installed; only a positive value adds or updates the
        // watcher.
        if (maxLength > 0) {
            setMaxLength(maxLength);
        }

        // Skipped when the type is unset or the EditText already has it, so an unchanged type is
        // not set again.
        if (-1 != inputType && inputView.getInputType() != inputType) {
            inputView.setInputType(inputType);
        }

        if (StringUtils.isNotEmpty(initialText)) {
            inputView.setText(initialText);
            // Puts the caret at the end of the text just placed; for example, a 4-character text
            // leaves it after the fourth character.
            inputView.setSelection(initialText.length());
        }

        positiveButton.setText(positiveText);
        positiveButton.setTextColor(positiveColor);
        negativeButton.setText(negativeText);
        negativeButton.setTextColor(negativeColor);
    }

    private void setMaxLength(int maxLength) {
        // The watcher is registered only once and later calls only change its limit, so binding
        // again does not stack listeners.
        if (null == lengthWatcher) {
            lengthWatcher = new LengthLimitWatcher(maxLength, inputView);
            inputView.addTextChangedListener(lengthWatcher);
        } else {
            lengthWatcher.setMaxLength(maxLength);
        }
    }

    @Override
    protected void applyMode(int mode) {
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
     * Empty texts and zero colors are replaced, and the hint color follows the same rule.
     */
    protected void applyDefaults() {
        if (TextUtils.isEmpty(positiveText))
            positiveText = StringUtils.getString(R.string.confirm);
        if (TextUtils.isEmpty(negativeText))
            negativeText = StringUtils.getString(R.string.cancel);
        if (0 == positiveColor)
            positiveColor = ToastUtil.getColor(R.color.colorPrimary);
        if (0 == negativeColor)
            negativeColor = ToastUtil.getColor(R.color.color_black2);
        if (0 == hintColor)
            hintColor = ToastUtil.getColor(R.color.color_edit_hint);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, v);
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

    public PYInputDialog setMessage(CharSequence message) {
        this.message = message;
        // Unlike the other setters, this one also updates the message view's visibility at once
        // rather than on the next bind.
        ViewVisibilityUtil.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE, messageView);
        return this;
    }

    public PYInputDialog setMessageRes(@StringRes int messageRes) {
        return setMessage(StringUtils.getString(messageRes));
    }

    public PYInputDialog setInputType(int inputType) {
        // Takes effect on the next bind; -1 leaves the EditText's own type.
        this.inputType = inputType;
        return this;
    }

    public CharSequence getHint() {
        return hint;
    }

    public PYInputDialog setHint(CharSequence hint) {
        this.hint = hint;
        return this;
    }

    public PYInputDialog setHintRes(@StringRes int hintRes) {
        return setHint(StringUtils.getString(hintRes));
    }

    @Override
    protected void dismissIfAllowed() {
        // With a callback and a live inputView the text is checked: "" shows the empty-input toast
        // and keeps the dialog open, and "abc" closes it only if validate returns true. Without
        // either of them, the dialog closes whenever it is showing.
        InputDialogCallback callback = getDismissCondition();

        if (null != callback && null != inputView) {
            String value = inputView.getText().toString();
            if (TextUtils.isEmpty(value)) {
                ToastUtil.showToast("输入不能为空。");
            } else if (callback.validate(value) && isShowing()) {
                dismiss();
            }
        } else if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        try {
            // A failure while hiding the keyboard is logged and does not stop the dismissal.
            ActivityUtils.hideSoftKeyboard(inputView);
        } catch (Exception e) {
            LogHelper.log(19, tag, e);
        }

        // inputView is nulled only when a watcher exists; without a length limit the reference
        // stays.
        if (null != lengthWatcher) {
            lengthWatcher.release(true);
            inputView = null;
            lengthWatcher = null;
        }

        super.dismiss();
    }

    /**
     * Keeps the EditText at no more than maxLength characters by truncating inside onTextChanged,
     * whatever the edit was.
     */
    private static class LengthLimitWatcher implements TextWatcher {
        private int maxLength = 0;
        private EditText editText = null;

        LengthLimitWatcher(int maxLen, EditText editText) {
            this.maxLength = maxLen;
            this.editText = editText;
        }

        void setMaxLength(int maxLen) {
            this.maxLength = maxLen;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the whole text from the EditText instead of relying on the changed-range
            // arguments.
            Editable editable = editText.getText();
            int len = editable.length();

            if (len > maxLength) {
                int selEndIndex = Selection.getSelectionEnd(editable);
                String string = editable.toString();

                // With maxLength 5, for example, a paste that makes "abcdefg" with the caret at 7
                // keeps "abcde", and the caret is clamped to 5; a caret at 3 stays at 3.
                string = string.substring(0, maxLength);
                // setText triggers onTextChanged again, but the text now has exactly maxLength
                // characters, so the nested call does nothing and the recursion ends.
                editText.setText(string);
                editable = editText.getText();
                len = editable.length();
                if (selEndIndex > len) {
                    selEndIndex = editable.length();
                }
                Selection.setSelection(editable, selEndIndex);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        /**
         * Removes this watcher from the EditText; with setNull true it also drops the reference,
         * so a later release does nothing.
         */
        public void release(boolean setNull) {
            if (null != editText) {
                editText.removeTextChangedListener(this);
            }
            if (setNull) {
                editText = null;
            }
        }
    }
}
