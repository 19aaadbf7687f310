/*
 * Hosts either the message list or the notice list under one titled layout, chosen by the TAB
 * string extra that start puts on the intent. The value TAB_MSG selects messages, sets the my_msg
 * title, shows a mark-all-read button that posts TextValue("all") on the default EventBus, and
 * adds PYMyMsgListFragment. Any other value, including a missing extra, sets the notice title and
 * adds PYMyNoticeListFragment. The left title button finishes the activity.
 */
package com.belvitix.puyitou.activity.me.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.holder.TextValue;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.EventBus;

public class PYMsgAndNoticeActivity extends BaseActivity {

    private static final String TAB = "TAB";
    private static final String TAB_MSG = "TAB_MSG";

    /**
     * The TAB annotation has source retention and no value constraints, so callers can pass any
     * string, and only TAB_MSG has a distinct meaning.
     */
    public static void start(Context context, @TAB String type) {
        Intent intent = new Intent(context, PYMsgAndNoticeActivity.class);
        intent.putExtra(TAB, type);
        context.startActivity(intent);
    }

    public PYMsgAndNoticeActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_title);

        // equals is called on the constant, so a null extra safely falls through to the notice
        // branch.
        if (TAB_MSG.equals(getIntent().getStringExtra(TAB))) {
            ((TextView) findViewById(R.id.title_bar_title)).setText(getString(R.string.my_msg));
            findViewById(R.id.btn_all_read).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_all_read).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // The click is reported to the VdsAgent analytics agent before the action
                    // runs.
                    VdsAgent.onClick(this, v);
                    // PYMyMsgListFragment.onEvent compares the text with "all" regardless of case
                    // and answers by asking the server to mark every message read.
                    EventBus.getDefault().post(new TextValue("all"));
                }
            });
        } else {
            ((TextView) findViewById(R.id.title_bar_title)).setText(getString(R.string.msg_notice));
        }

        findViewById(R.id.title_bar_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        // On recreation the fragment manager restores the fragment added earlier, so a fragment is
        // added only on first creation to avoid stacking a second one.
        if (savedInstanceState == null) {
            BaseFragment fragment = null;
            if (TAB_MSG.equals(getIntent().getStringExtra(TAB))) {
                fragment = new PYMyMsgListFragment();
            } else {
                fragment = new PYMyNoticeListFragment();
            }

            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TAB {

    }
}
