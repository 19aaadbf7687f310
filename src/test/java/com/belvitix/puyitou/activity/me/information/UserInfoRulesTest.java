/*
 * Opens PYUserInfoActivity directly with a fragmentType extra and an optional bundle, after
 * MockServer.reset and NetShop.login, and NetShop.settle runs after each test. Type 16 must keep
 * next disabled even after a phone number is typed. A FLAG F reply to FDSJY604 must toast the
 * message and leave the form open. Type 19 with investType 1 must hide the apply button and show
 * 专业投资者.
 */
package com.belvitix.puyitou.activity.me.information;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.activity.me.netshop.NetShop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The user-info flow's rules: the blank form the fund guards open, a refused submit, a professional's result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class UserInfoRulesTest {

    @After
    public void tearDown() throws Exception {
        NetShop.settle();
    }

    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        NetShop.login();
    }

    private static PYUserInfoActivity open(int type, Bundle bundle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PYUserInfoActivity.class).putExtra("fragmentType", type);
        if (bundle != null) intent.putExtra("bundle", bundle);
        // setup() runs the activity through create, start and resume before it is returned. bundle
        // is attached under the key "bundle" only when it is not null.
        return Robolectric.buildActivity(PYUserInfoActivity.class, intent).setup().get();
    }

    @Test
    public void blankFirstStepFromTheFundGuardsKeepsNextOffUntilFilled() {
        PYUserInfoActivity first = open(16, null);
        // Lets pending work settle before the button is checked.
        NetShop.screen(first);
        NetShop.idle();
        assertFalse(first.findViewById(R.id.btn_next).isEnabled());
        ((android.widget.TextView) first.findViewById(R.id.ed_input_phone)).setText("13812345678");
        // A phone number alone does not enable next.
        assertFalse(first.findViewById(R.id.btn_next).isEnabled());
    }

    @Test
    public void refusedSubmitToastsAndStaysOnTheForm() throws Exception {
        // Takes the type 17 form from UserInfoTest.step.
        PYUserInfoActivity second = UserInfoTest.step(17);
        // Registered only after the form is reached, so that only the submit meets the refusal.
        MockServer.reply("FDSJY604", "{\"RETURN\":{\"FLAG\":\"F\",\"MSG\":\"身份信息不符\"}}");
        ((CheckBox) second.findViewById(R.id.appCompatCheckBox)).setChecked(true);
        NetShop.click(second.findViewById(R.id.btn_ok));
        // The toast puts 请求失败（-1）： before the reply's MSG.
        NetShop.await(() -> ShadowToast.showedToast("请求失败（-1）：身份信息不符"));
        assertNull(Shadows.shadowOf(second).getNextStartedActivity());
        assertFalse(second.isFinishing());
    }

    @Test
    public void professionalResultHasNoApplyButton() {
        Bundle args = new Bundle();
        // investType 1 is passed in the bundle, and the result page must then show 专业投资者.
        args.putInt("investType", 1);
        PYUserInfoActivity result = open(19, args);
        assertEquals(View.GONE, result.findViewById(R.id.btn_apply_to_improve).getVisibility());
        assertTrue(((android.widget.TextView) result.findViewById(R.id.tv_invester_certify)).getText().toString().contains("专业投资者"));
    }
}
