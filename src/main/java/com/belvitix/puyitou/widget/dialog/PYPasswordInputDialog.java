/*
 * Shows a masked password prompt on top of PYInputDialog, adding its own layout and a
 * forgot-password link that opens the trade-password edit page. Callers use the static factories,
 * which resolve title and hint string resources and pass them, with no message, to the
 * package-private constructor. It overrides the parent's content, binding and default hooks. Every
 * click goes to the parent's onClick first, then the link is checked.
 */
package com.belvitix.puyitou.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.ui.util.ViewVisibilityUtil;

public class PYPasswordInputDialog extends PYInputDialog implements View.OnClickListener {
    private TextView forgetPasswordView;

    PYPasswordInputDialog(@NonNull Context context, CharSequence title, CharSequence message,
                        CharSequence hint, int mode, @Nullable InputDialogCallback autoDismissCallback) {
        super(context, title, message, hint, mode, autoDismissCallback);
        // Text class plus password variation, so typed characters are masked.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * Trade-password entry, with both buttons (mode 18) and the trade_code string as hint.
     */
    public static PYPasswordInputDialog createTradePassword(@NonNull Context context,
                                                          @Nullable InputDialogCallback autoDismissCallback) {
        return create(context, R.string.input_trade_pwd, R.string.trade_code,
                18, autoDismissCallback);
    }

    public static PYPasswordInputDialog create(@NonNull Context context,
                                                     @StringRes int title, @StringRes int hint,
                                                     int mode,
                                                     @Nullable InputDialogCallback autoDismissCallback) {
        CharSequence titleSequence = StringUtils.getString(title);
        CharSequence hintSequence = StringUtils.getString(hint);
        return new PYPasswordInputDialog(context, titleSequence, null, hintSequence, mode,
                autoDismissCallback);
    }

    @Override
    protected View createContentView(@NonNull LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_password_input, null);
    }

    @Override
    protected void bindContentView(@NonNull View view) {
        // The looked-up view is kept, so a later bind reuses the first one found.
        if (forgetPasswordView == null) {
            forgetPasswordView = view.findViewById(R.id.dialog_forget_password);
        }
        // The helper skips null views, so a layout without the link id gets no listener instead of
        // crashing.
        ViewVisibilityUtil.setOnClickListener(this, new View[]{forgetPasswordView});
        super.bindContentView(view);
    }

    @Override
    protected void applyDefaults() {
        // TextUtils.isEmpty is true for null or zero length, so a factory given no usable hint
        // still shows the trade_code text.
        if (TextUtils.isEmpty(getHint())) {
            setHintRes(R.string.trade_code);
        }
        super.applyDefaults();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The parent handles its own buttons first. The forgot-password id is then matched
        // separately, so both can react to one click.
        super.onClick(view);
        if (view.getId() == R.id.dialog_forget_password) {
            Context context = getContext();
            ActivityNavigator.openTradePwdEdit(context, 2);
        }
    }
}
