/*
 * Wraps an inflated EditText with a clear button, a divider line and a container for extra views,
 * all configured from styleable attributes. The focus listener and a text watcher together show
 * the clear button only while the field is focused and holds text, and pressing the button empties
 * the field. Optional input filters cap the length and the digits after a decimal point. Instance
 * state is saved for this view alone, as a SaveState carrying the text.
 */
package com.belvitix.puyitou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.image.FontManager;
import com.belvitix.puyitou.R;

import java.util.ArrayList;
import java.util.List;

/*
* 可以清空的EditText, 在选中的状态下显示图标, 图标直接设置自己项目中的即可
*
* */
public class ClearableEditText extends LinearLayout {

    private EditText editText;
    private ImageButton clearButton;
    private OnFocusChangeListener focusChangeListener;
    private int maxLength;
    private LinearLayout container;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Values are read by raw styleable index; the -1 defaults mean the matching limit is off.
        TypedArray tA = context.obtainStyledAttributes(attrs, R.styleable.ClearableEditText);
        int textColor = tA.getColor(1, Color.BLACK);
        int textHintColor = tA.getColor(8, Color.BLACK);
        String text = tA.getString(0);
        String hintText = tA.getString(7);
        // setTextSize with a plain number treats it as sp, so the default is 14sp.
        int textSize = tA.getInteger(2, 14);
        int inputType = tA.getInteger(9, InputType.TYPE_CLASS_TEXT);
        boolean drawDivider = tA.getBoolean(10, true);
        int allowDecimalLength = tA.getInteger(3, -1);
        int allowLength = tA.getInteger(4, -1);
        // maxLength does not filter input; only isFilled reads it.
        maxLength = tA.getInteger(5, -1);
        Drawable clearDrawable = null;
        if (tA.hasValue(6)) {
            clearDrawable = tA.getDrawable(6);
        } else {
            // Without the attribute, the bundled clear icon is used.
            clearDrawable = context.getResources().getDrawable(R.mipmap.ic_clear_text);
        }
        tA.recycle();

        LayoutInflater.from(context).inflate(R.layout.layout_edit_text, this);

        this.editText = (EditText) findViewById(R.id.edit_text);
        container = (LinearLayout) findViewById(R.id.ll_container);
        this.clearButton = (ImageButton) findViewById(R.id.btn_clear);
        final View divider = findViewById(R.id.line);
        if (!drawDivider) {
            divider.setVisibility(GONE);
        }

        this.clearButton.setImageDrawable(clearDrawable);
        FontManager.getInstance().applyFont(editText);
        this.editText.setText(text);
        this.editText.setHint(hintText);
        this.editText.setTextColor(textColor);
        this.editText.setHintTextColor(textHintColor);
        this.editText.setTextSize(textSize);
        this.editText.setInputType(inputType);

        // setFilters replaces the EditText's existing filters, so it runs only when at least one
        // limit is positive. For example, allowLength 11 and allowDecimalLength 2 give a
        // LengthFilter followed by a DecimalDigitsFilter.
        List<InputFilter> filterList = new ArrayList<InputFilter>();
        if (allowLength > 0) {
            filterList.add(new InputFilter.LengthFilter(allowLength));
        }
        if (allowDecimalLength > 0) {
            filterList.add(new DecimalDigitsFilter(allowDecimalLength));
        }
        int size = filterList.size();
        if (size > 0) {
            InputFilter[] filters = new InputFilter[size];
            for (int i = 0; i < size; i++) {
                filters[i] = filterList.get(i);
            }
            this.editText.setFilters(filters);
        }

        this.editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View v, boolean hasFocus) {
                VdsAgent.onFocusChange(this, v, hasFocus);
                // The divider's selected state follows focus.
                divider.setSelected(hasFocus);
                if (hasFocus) {
                    // Focusing an empty field leaves the button hidden.
                    if (!TextUtils.isEmpty(editText.getText().toString())) {
                        clearButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The outside listener hears only focus loss, never focus gain.
                    clearButton.setVisibility(GONE);

                    // handle on EditText focus change event
                    if (focusChangeListener != null) {
                        focusChangeListener.onFocusChange(v, hasFocus);
                    }
                }
            }
        });

        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Changes made while unfocused, such as setText from code, leave the button's
                // visibility as it was.
                if (!editText.isFocused()) {
                    return;
                }
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    clearButton.setVisibility(GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });

        this.clearButton.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Clearing the text runs the watcher above, which hides the button if the field
                // still has focus.
                editText.setText(null);
            }
        });

        this.setSaveEnabled(true);

    }

    public void addCustomView(View view) {
        if (view != null) {
            container.addView(view);
        }
    }

    /**
     * With maxLength set, the text must be at least that long: for maxLength 6, 12345 is not
     * filled and 123456 is. Otherwise any non-empty text counts as filled.
     */
    public boolean isFilled() {
        boolean filled = true;
        if (maxLength > 0) {
            String content = getText();
            if (TextUtils.isEmpty(content) || content.length() < maxLength) {
                filled = false;
            }
        } else if (TextUtils.isEmpty(getText())) {
            filled = false;
        }
        return filled;
    }

    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        this.editText.setText(text);
    }

    public void setEditHint(String hint) {
        this.editText.setHint(hint);
    }

    public void requestEditFocus() {
        this.editText.requestFocus();
    }

    public void setEditEnable(boolean enable) {
        this.editText.setEnabled(enable);
    }

    public boolean isEditEnabled() {
        return this.editText.isEnabled();
    }

    public void addTextWatcher(TextWatcher watcher) {
        this.editText.addTextChangedListener(watcher);
    }

    public OnFocusChangeListener getOnEditTextFocusChangeListener() {
        return focusChangeListener;
    }

    public void setOnEditTextFocusChangeListener(OnFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Saves only this view's own state and not its children's, so several instances sharing
        // the layout's child ids cannot overwrite each other; the text travels in SaveState
        // instead.
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState below.
        SaveState saveState = (SaveState) state;
        super.onRestoreInstanceState(saveState.getSuperState());
        // Restoring through setText fires any added text watchers.
        setText(saveState.text);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        SaveState saveState = new SaveState(superState);
        saveState.text = editText.getText().toString();
        return saveState;
    }

    /**
     * Limits digits after the decimal point based on the text already present and where the input
     * goes. Example with 2 places: a "5" typed after the point in "3.14" is rejected, while in
     * "3.1" it is accepted. Input before the point is not limited.
     */
    public static class DecimalDigitsFilter implements InputFilter {
        private int decimalPlaces = 0;

        public DecimalDigitsFilter(int decimalPlaces) {
            this.decimalPlaces = decimalPlaces;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // An empty source is a deletion, which is always allowed.
            if ("".equals(source.toString())) {
                return null;
            }

            String temp = dest.toString();
            int dot = temp.indexOf('.');
            // An insertion exactly at the point's own index counts as before the point, so it is
            // not limited.
            if (dot >= 0 && dstart > dot) {
                // keep is the room left: the number of places minus the digits after the point
                // that survive the replaced range. With 2 places, dest 3.1 and the caret at the
                // end, 3 - 1 - 1 - 0 = 1 digit remains. So keep is 1, and pasting 56 yields only
                // 5.
                int keep = this.decimalPlaces - (temp.length() - dot - 1 - (dend - dstart));
                if (keep < end - start) {
                    // Math.max covers existing text that already has more decimals than allowed;
                    // there keep goes negative and the whole input is dropped.
                    return source.subSequence(start, start + Math.max(keep, 0));
                }
            }
            return null;
        }
    }

    /**
     * Holds the text on top of the base view state; the string is written after the superclass
     * data and must be read back in that same order.
     */
    protected static class SaveState extends BaseSavedState {
        public static final Parcelable.Creator<SaveState> CREATOR = new Parcelable.Creator<SaveState>() {
            @Override
            public SaveState createFromParcel(Parcel source) {
                return new SaveState(source);
            }

            @Override
            public SaveState[] newArray(int size) {
                return new SaveState[size];
            }
        };
        String text;

        public SaveState(Parcelable superState) {
            super(superState);
        }

        public SaveState(Parcel source) {
            super(source);
            this.text = source.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flag) {
            super.writeToParcel(dest, flag);
            dest.writeString(this.text);
        }

    }
}
