/*
 * Builds small widgets used around form fields: a clickable captcha image placeholder, a button
 * that toggles an EditText between masked and plain text, an inflated SMS-code TextView with fixed
 * layout parameters, and a countdown timer that drives that TextView. Sizes come from dimension
 * resources, cast from float pixels to int. The timer from createCountDownTimer is returned
 * unstarted. While it runs, it keeps the text view disabled and can reveal a GetPhoneCodeView.
 */
package com.belvitix.puyitou.util.view;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.GetPhoneCodeView;

public class ViewFactory {

    /**
     * Total countdown length in milliseconds, 60000 by default. It is read each time
     * createCountDownTimer runs, so a change affects only timers created afterwards.
     */
    public static int smsCountDownMillis = 1000 * 60;

    public static ImageView createPicCodeView(Context context, View.OnClickListener listener) {
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundColor(Color.TRANSPARENT);
        int width = (int) context.getResources().getDimension(R.dimen.pic_code_width);
        int height = (int) context.getResources().getDimension(R.dimen.pic_code_height);
        // LinearLayout params are set, which take effect under a LinearLayout parent. The loading
        // image stays until something else sets the image.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.mipmap.ic_code_loading);
        imageView.setClickable(true);
        imageView.setOnClickListener(listener);
        return imageView;
    }

    public static ImageButton createPasswordToggle(Context context, EditText pwd) {
        return createPasswordToggleButton(context, R.drawable.btn_eye_s, pwd);
    }

    public static ImageButton createPasswordToggleButton(Context context, int id, final EditText pwd) {
        ImageButton button = new ImageButton(context);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setImageResource(id);
        int length = (int) context.getResources().getDimension(R.dimen.edit_text_button_WH);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(length, length);
        button.setLayoutParams(layoutParams);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's selected state tracks visibility: selected shows the password as
                // plain text, and unselected masks it again.
                boolean selected = !v.isSelected();
                v.setSelected(selected);
                if (selected) {
                    pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                String content = pwd.getText().toString();
                // Moves the cursor back to the end after switching the transformation; this is
                // skipped for empty text.
                if (!TextUtils.isEmpty(content)) {
                    pwd.setSelection(content.length());
                }
            }
        });
        return button;
    }

    public static TextView createGetSmsCodeView(Context context, View.OnClickListener listener) {
        return createSmsCodeButton(context, R.layout.view_get_sms_code, listener);
    }

    public static TextView createSmsCodeButton(Context context, int lyt, View.OnClickListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the layout root must be a TextView and its XML layout params
        // are not applied. WRAP_CONTENT params with a right margin are set instead.
        TextView tvSmsCode = (TextView) inflater.inflate(lyt, null);
        tvSmsCode.setOnClickListener(listener);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int marginRight = (int) context.getResources().getDimension(R.dimen.sms_code_btn_margin_right);
        layoutParams.setMargins(0, 0, marginRight, 0);
        tvSmsCode.setLayoutParams(layoutParams);
        return tvSmsCode;
    }

    public static CountDownTimer createCountDownTimer(final Context context, final TextView textView, final GetPhoneCodeView phoneCodeView){
        // Ticks every 1000 ms. onTick receives the remaining milliseconds, which are truncated to
        // whole seconds for display.
        CountDownTimer timer = new CountDownTimer(smsCountDownMillis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                int second = (int) (millisUntilFinished / 1000);
                textView.setEnabled(false);
                textView.setText(context.getString(R.string.count_down_second, second));
                // Triggers when the truncated seconds equal 45, about 15 seconds into the default
                // 60-second count, and shows the phone-code tip. With a null phoneCodeView nothing
                // is shown.
                if (second == 45 && phoneCodeView != null) {
                    phoneCodeView.showInitialTip();
                    phoneCodeView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                // Re-enables the view and restores its label. INVISIBLE hides the phone-code view
                // while keeping its layout space.
                textView.setEnabled(true);
                textView.setText(R.string.get_sms_code);
                if (phoneCodeView != null) {
                    phoneCodeView.setVisibility(View.INVISIBLE);
                }
            }
        };
        return timer;
    }
}
