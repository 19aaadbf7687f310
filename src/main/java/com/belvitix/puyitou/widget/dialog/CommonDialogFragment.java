/*
 * Shows a centered confirm dialog whose title, content and button labels come from the arguments
 * bundle keys "title", "content", "positiveStr" and "negativeStr", read in onCreate before
 * onCreateView inflates the layout, wires the buttons and binds the text. The positive button
 * notifies an optional listener and then dismisses, while the negative button only dismisses. Each
 * dismissal reaches the optional dismiss listener through the handler installed in onStart. Both
 * listeners live only in fields set through the setters, not in the arguments bundle.
 */
package com.belvitix.puyitou.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.puyitou.R;

/**
 * 项目的通用对话框
 */

public class CommonDialogFragment extends DialogFragment {
    private CharSequence content;
    private String positiveText, negativeText;

    /**
     * Defaults to true and is applied to the dialog in onActivityCreated, once the dialog exists.
     */
    private boolean cancelableOnTouchOutside = true;

    //dialog取消监听
    private DismissListener dismissListener;

    //点击确定的监听器
    private CommonDialogFragment.PositiveClickListener positiveClickListener;

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setPositiveClickListener(CommonDialogFragment.PositiveClickListener positiveClickListener) {
        this.positiveClickListener = positiveClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here in onCreate, before the dialog is built, or it has no effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullStyle);
        // With no arguments every text stays null, so bindData keeps the layout's default texts.
        if (null != getArguments()) {
            title = getArguments().getString("title");
            content = getArguments().getCharSequence("content");
            positiveText = getArguments().getString("positiveStr");
            negativeText = getArguments().getString("negativeStr");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (null != getDialog()) {
            getDialog().setCanceledOnTouchOutside(cancelableOnTouchOutside);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Assumes the fragment is shown as a dialog, because getDialog() is dereferenced without a
        // null check.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        View mView = inflater.inflate(R.layout.dialog_common, container, false);
        initViews(mView);
        bindData();
        return mView;
    }

    private TextView titleView, contentView;
    private Button positiveButton, negativeButton;
    private String title;

    private void initViews(View mView) {
        contentView = (TextView) mView.findViewById(R.id.tv_content);

        positiveButton = (Button) mView.findViewById(R.id.btn_positive);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (null != positiveClickListener)
                    positiveClickListener.onPositiveClick(v, null);
                // Dismisses even when no listener is set, so the dialog always closes after a
                // positive tap.
                dismiss();
            }
        });
        titleView = (TextView) mView.findViewById(R.id.tv_title);
        negativeButton = (Button) mView.findViewById(R.id.btn_negative);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
    }

    /**
     * Null and empty values are skipped, so a caller can override only some labels; for example,
     * giving just "title" keeps the layout's button texts.
     */
    private void bindData() {
        if (!TextUtils.isEmpty(content))
            contentView.setText(content);

        if (!TextUtils.isEmpty(title))
            titleView.setText(title);
        if (!TextUtils.isEmpty(positiveText))
            positiveButton.setText(positiveText);
        if (!TextUtils.isEmpty(negativeText))
            negativeButton.setText(negativeText);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Installed in onStart, when the dialog exists, and installed again on each start,
        // replacing any earlier dismiss listener.
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (null != dismissListener) dismissListener.onDismissed();
                // hand over to the fragment's own dismiss handling while the host activity and its fragment manager are still there
                if (null != getActivity() && null != getActivity().getFragmentManager())
                    CommonDialogFragment.this.onDismiss(dialogInterface);
            }
        });
    }

    /**
     * Dialog 点击事件监听器
     */
    public interface PositiveClickListener {
        void onPositiveClick(View view, String content);
    }

    /**
     * Dialog 消失时调用
     */
    public interface DismissListener {
        void onDismissed();
    }
}
