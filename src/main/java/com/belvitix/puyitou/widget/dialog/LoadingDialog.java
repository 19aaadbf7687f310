/*
 * Shows a non-cancelable loading dialog whose content is a loading image plus an optional message
 * line. Both show paths go through showWithMessage, which stores the message before calling
 * BaseDialog's show. bindContentView reads that stored message, caches the two child views on
 * first use and loads the image.
 */
package com.belvitix.puyitou.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitix.lib.image.ImageLoader;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;
import com.belvitix.ui.util.ViewVisibilityUtil;
import com.belvitix.ui.widget.dialog.BaseDialog;

public class LoadingDialog extends BaseDialog {
    private ImageView loadingIcon;
    private TextView messageView;
    private CharSequence message;

    protected LoadingDialog(@NonNull Context context) {
        // The one-argument constructor applies the loading_dialog style and turns off cancelling,
        // and create(context) goes through it; the themed constructor leaves cancelability as
        // BaseDialog sets it.
        this(context,  R.style.loading_dialog);
        setCancelable(false);
    }
    protected LoadingDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
    }

    public static LoadingDialog create(@NonNull Context context) {
        return new LoadingDialog(context);
    }

    @Override
    protected View createContentView(@NonNull LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_loading, null);
    }

    @Override
    protected void bindContentView(@NonNull View view) {
        // Views are looked up only while the cached fields are null, so later binds reuse the same
        // references.
        if (loadingIcon == null) {
            loadingIcon = view.findViewById(R.id.iv_loading);
        }
        if (messageView == null) {
            messageView = view.findViewById(R.id.tv_desc);
        }
        // The message line is shown only when the message is non-empty, so a null message from
        // plain show() collapses it with GONE instead of leaving an empty gap.
        ViewVisibilityUtil.setVisibility(StringUtils.isNotEmpty(message) ? View.VISIBLE : View.GONE, new View[]{messageView});
        messageView.setText(message);
        ImageLoader.INSTANCE.load(loadingIcon, R.mipmap.gif_loading);
    }

    @Override
    protected void applyMode(int mode) {
    }

    @Override
    protected int getDialogWidth() {
        // The dialog window wraps its content rather than taking a fixed width.
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public void showWithMessage(CharSequence message) {
        this.message = message;
        super.show();
    }

    @Override
    public void show() {
        showWithMessage(null);
    }
}
