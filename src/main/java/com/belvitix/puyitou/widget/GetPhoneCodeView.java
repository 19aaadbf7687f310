/*
 * Compound view with a tip line and a "get code" button that requests an SMS verification code for
 * the number supplied by a PhoneProvider. bindClickListener stores the provider and wires the
 * button. requestPhoneCode builds a request through RequestFactory, shows a cancelable progress
 * dialog whose cancel aborts the request, then queues the request with RequestManager. On success
 * a toast appears and the tip shows the number with the button hidden; onComplete dismisses the
 * dialog.
 */
package com.belvitix.puyitou.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.net.request.RequestManager;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.net.http.RequestFactory;

public class GetPhoneCodeView extends LinearLayout {
    public GetPhoneCodeView(Context context) {
        this(context, null);
    }
    private PhoneProvider phoneProvider;

    public interface PhoneProvider {
        String getPhone();
    }

    private TextView tipView;
    private TextView codeButton;

    public GetPhoneCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GetPhoneCodeView);
        // Attribute index 0 sets the tip text color. The fallback -1 is the ARGB int for opaque
        // white.
        int color = a.getColor(0, -1);
        a.recycle();

        LayoutInflater.from(context).inflate(R.layout.layout_get_phone_code, this);
        codeButton = (TextView) findViewById(R.id.tv_phone_code);
        tipView = (TextView) findViewById(R.id.tv_tip);
        tipView.setTextColor(color);
    }

    public void bindClickListener(final FragmentActivity activity, final String scene, final PhoneProvider phoneProvider) {
        // Stored on the view, so requestPhoneCode and showSuccessTip read the number from
        // whichever provider was bound last.
        this.phoneProvider = phoneProvider;
        codeButton.setClickable(true);
        codeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPhoneCode(activity, scene);
            }
        });
    }


    public void requestPhoneCode(
            FragmentActivity activity, String scene
    ) {
        // With no provider or an empty number, nothing is sent and no message is shown. getPhone
        // is then called a second time to get the value actually sent.
        if (phoneProvider != null && !TextUtils.isEmpty(phoneProvider.getPhone())) {
            String phone = phoneProvider.getPhone();
            PYTApp pytApp = (PYTApp) getContext().getApplicationContext();
            // The request is only built here and is not sent until addRequest below, so the dialog
            // exists before any callback can run.
            final Request call = RequestFactory.getInstance()
                    .requestSmsCode(
                            phone,
                            scene,
                            new ResultCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    Toast.makeText(getContext(), result, Toast.LENGTH_SHORT).show();
                                    showSuccessTip();
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onComplete() {
                                    // Covers a dialog that was already dismissed by cancelling.
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                            }
                    );

            // Indeterminate and cancelable: backing out of the dialog cancels the request unless
            // it is already cancelled.
            progressDialog = ProgressDialog.show(
                    activity,
                    null, getContext().getString(R.string.please_wait),
                    true, true, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (call != null) {
                                if (!call.isCanceled()) {
                                    call.cancel();
                                }
                            }
                        }
                    }
            );
            // Queued only after the dialog is shown, so onComplete finds progressDialog set.
            RequestManager.INSTANCE.addRequest(call);
        }
    }

    /**
     * Shared with the request callback; each new request replaces it.
     */
    private ProgressDialog progressDialog;

    /**
     * Only the button is enabled or disabled; the tip is untouched.
     */
    public void setTVEnable(boolean enable){
        codeButton.setEnabled(enable);
    }

    public void showInitialTip() {
        tipView.setText(R.string.text_phone_code1);
        codeButton.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the tip and uses the given string resource as the button's label.
     */
    public void setStateNormal(@StringRes int tip) {
        tipView.setText("");
        codeButton.setText(tip);
        codeButton.setVisibility(View.VISIBLE);
    }

    public void showSuccessTip(){
        // When no provider is bound, phone stays null and is still passed as the format argument.
        String phone = null;
        if (phoneProvider != null)
            phone = phoneProvider.getPhone();
        tipView.setText(getContext().getString(R.string.get_phone_code_success, phone));
        codeButton.setVisibility(View.GONE);
    }
}
