/*
 * Shows a consent popup in which confirm stays disabled until a check box is ticked. Two bracketed
 * phrases in the description are clickable links. Each link tap builds a proxy request with its
 * own key and adds it to RequestManager. On success, while the popup is still showing, the
 * returned template name and content open in PYH5TextViewActivity. Confirm and cancel taps go
 * through onClick to listeners set with the chainable setters, and click and check events are
 * passed to VdsAgent first.
 */
package com.belvitix.puyitou.widget.popup;

import com.android.volley.Request;
import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.net.request.RequestManager;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.PYH5TextViewActivity;
import com.belvitix.puyitou.model.TJSProxy;
import com.belvitix.puyitou.net.http.RequestFactory;

public class InvestorRecognitionPopup extends razerdp.basepopup.BasePopupWindow
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Final and kept as a field because onCheckedChanged switches its enabled state and colour.
     */
    private final Button confirmButton;
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;

    public InvestorRecognitionPopup(Context context) {
        super(context);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        // Starts disabled. Only onCheckedChanged enables it again, when the box is ticked.
        confirmButton.setEnabled(false);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.tv_des);
        // LinkMovementMethod lets the clickable spans built below receive taps.
        title.setMovementMethod(LinkMovementMethod.getInstance());
        // Each select picks a phrase in the content string, and the clickable that follows colours
        // it blue and attaches its tap handler.
        title.setText(MultiSpanUtil.create(R.string.popup_reason_investor_recognition_content2)
                .select("《风险提示书》")
                .clickable(true, ToastUtil.getColor(R.color.colorBlue), new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Builds the request with key RISK_TJS_MOBILE. It is handed to
                        // RequestManager after construction.
                        Request request = RequestFactory.getInstance().getTjsProxy("RISK_TJS_MOBILE", new ResultCallback<TJSProxy>() {
                            @Override
                            public void onSuccess(TJSProxy result) {
                                // isShowing() is checked when the result arrives, not at tap time, so the
                                // activity starts only if it still holds then.
                                if (InvestorRecognitionPopup.this.isShowing()) {
                                    PYH5TextViewActivity.start(InvestorRecognitionPopup.this.getContext(), result.getTEMPLATE_NAME(), result.getTEMPLATE_CONTENT());
                                }
                            }

                            // Completion and failure have empty bodies, so a failed fetch opens
                            // nothing and shows no message.
                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                            }
                        });
                        RequestManager.INSTANCE.add(request);
                    }
                })
                .select("《入会协议》")
                .clickable(true, ToastUtil.getColor(R.color.colorBlue), new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Same flow as the first link with key RHXY_TJS_MOBILE, including the
                        // isShowing check when the result arrives.
                        Request request = RequestFactory.getInstance().getTjsProxy("RHXY_TJS_MOBILE", new ResultCallback<TJSProxy>() {
                            @Override
                            public void onSuccess(TJSProxy result) {
                                if (InvestorRecognitionPopup.this.isShowing()) {
                                    PYH5TextViewActivity.start(InvestorRecognitionPopup.this.getContext(), result.getTEMPLATE_NAME(), result.getTEMPLATE_CONTENT());
                                }
                            }

                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                            }
                        });
                        RequestManager.INSTANCE.add(request);
                    }
                })
                .build());
        // The check box state is not stored. The confirm button's enabled state is the only record
        // of it.
        AppCompatCheckBox checkBox = (AppCompatCheckBox) findViewById(R.id.checkBox);
        checkBox.setOnCheckedChangeListener(this);
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_reasonable_investor_recognition);
    }

    /**
     * Confirm never calls dismiss() here, so closing after confirm is the confirm listener's job. Cancel
     * calls dismiss() only when no cancel listener is set.
     */
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Routes by view id, because this one method serves both buttons.
        switch (view.getId()) {
            case R.id.btn_confirm:
                if (confirmListener != null) {
                    confirmListener.onClick(view);
                }
                break;
            case R.id.btn_cancel:
                // A cancel listener replaces the default dismiss, so that listener must close the
                // popup itself if needed.
                if (cancelListener != null) {
                    cancelListener.onClick(view);
                } else {
                    dismiss();
                }
                break;
            default:
        }

    }

    /**
     * Returns this for chaining. With no listener set, confirm does nothing.
     */
    public InvestorRecognitionPopup setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public InvestorRecognitionPopup setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        VdsAgent.onCheckedChanged(this, compoundButton, checked);
        // Colour changes together with the enabled state so the button also looks disabled.
        confirmButton.setEnabled(checked);
        if (checked) {
            confirmButton.setTextColor(ToastUtil.getColor(R.color.color_blue_more));
        } else {
            confirmButton.setTextColor(ToastUtil.getColor(R.color.color_gray));
        }
    }

    /**
     * With no anim view and no click-to-dismiss view, closing depends on cancel or the listeners.
     */
    @Override
    public View initAnimaView() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }
}
