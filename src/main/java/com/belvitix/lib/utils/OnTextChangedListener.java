/*
 * Subclasses override only onTextChanged; the before and after callbacks are empty, so an
 * anonymous subclass can be passed to addTextChangedListener with a single method.
 */
package com.belvitix.lib.utils;

import android.text.Editable;
import android.text.TextWatcher;

/** A TextWatcher for callers that only need onTextChanged. */
public abstract class OnTextChangedListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public abstract void onTextChanged(CharSequence s, int start, int before, int count);

    @Override
    public void afterTextChanged(Editable s) {
    }
}
