/*
 * Hosts the phone-change fragment and passes it the oldPhone and bankCardId extras. When the
 * fragment reports success, it returns RESULT_OK with the masked number under showPhone and the
 * full number under usePhone.
 */
package com.belvitix.puyitou.activity.bankcard;

import android.content.Intent;
import android.os.Bundle;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;

public class PYChangeBankPhoneActivity extends BaseActivity implements PYChangeBankPhoneFragment.PhoneChangeListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal);

        String oldPhone = getIntent().getStringExtra("oldPhone");
        String cardId = getIntent().getStringExtra("bankCardId");

        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // the existing one, which avoids adding a duplicate.
        if (null == savedInstanceState) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, PYChangeBankPhoneFragment.newInstance(oldPhone, cardId)).commit();
        }
    }

    @Override
    public void onPhoneChanged(String phone, String maskPhone) {
        Intent data = new Intent();
        data.putExtra("showPhone", maskPhone);
        data.putExtra("usePhone", phone);
        setResult(RESULT_OK, data);
        finish();
    }
}
