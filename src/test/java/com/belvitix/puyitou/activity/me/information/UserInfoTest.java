/*
 * Robolectric tests of the personal and investor information flow. PYUserInfoActivity hosts every
 * page, chosen by its "fragmentType" extra. Each page passes the edited UserInfoDetail to the next
 * page as a Serializable under "userInfoDetail" in the "bundle" extra. Canned MockServer replies
 * stand in for the server, and the tests check both what each page shows and what it sends or
 * starts. Most tests build one page directly from a crafted intent instead of walking the whole
 * chain, so each step can be checked alone.
 */
package com.belvitix.puyitou.activity.me.information;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.activity.account.PYUserSafeActivity;
import com.belvitix.puyitou.activity.account.TradePwdTest;
import com.belvitix.puyitou.activity.fund.index.FundIndexActivity;
import com.belvitix.puyitou.activity.me.netshop.NetShop;
import com.belvitix.puyitou.model.UserInfoDetail;
import com.belvitix.ui.widget.span.ClickableLinkSpan;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * I1 my personal / investor info, I2 edit step 1, I3 edit step 2 and submit, I4 tax-residency statement, I5 the
 * classification result, I6 how to become a professional investor. I1 (type 18) opens from the account hub's
 * 个人信息.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class UserInfoTest {

    /**
     * One detail reply that every test here shares. The page reads EDU_LEVEL 3 as 本科 and SSJMSF 1
     * as 仅为中国税收居民. The step-two test expects the fields sent on submit to be exactly these values.
     */
    static final String DETAIL = MockServer.ok("\"DATA\":{\"PRI_TEL_NO\":\"13812345678\",\"ADDRESS\":\"上海市浦东新区1号\",\"EDU_LEVEL\":3,"
            + "\"SSJMSF\":1,\"PRI_PER_AGE\":36,\"PRI_PER_SEX\":1,\"PRI_JOB_DETAIL\":\"企业职员\",\"PER_AVG_INCOME\":30,\"DEBT\":\"无\","
            + "\"CREDIT_RECORD\":\"无\",\"ACTUAL_CTRL_NAME\":\"本人\",\"BENEFICIARY\":\"本人\",\"PRI_ASSET_SCALE\":0,\"PRI_INVEST_EXP\":1}");

    @After
    public void tearDown() throws Exception {
        // Runs after each test, while the login and mock replies from setUp are still in place.
        NetShop.settle();
    }

    @Before
    public void setUp() throws Exception {
        // Clears the replies a previous test registered before the user logs in, so no stale route
        // answers a call.
        MockServer.reset();
        NetShop.login();
    }

    /**
     * Takes the intent that `from` started, checks that it targets PYUserInfoActivity with the
     * expected route code, and then builds that activity through setup so the next page can be
     * driven. A missing extra reads as -1 and so fails the check.
     */
    static PYUserInfoActivity next(android.app.Activity from, int type) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(PYUserInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra("fragmentType", -1));
        return Robolectric.buildActivity(PYUserInfoActivity.class, intent).setup().get();
    }

    static UserInfoDetail detail() {
        // Cuts DETAIL from just past the 7-character "DATA": key to two characters before its end,
        // then parses that slice as a UserInfoDetail. The result is only a valid object if ok ends
        // its reply with exactly two characters after the DATA object.
        return PYTApp.gson.fromJson(DETAIL.substring(DETAIL.indexOf("\"DATA\":") + 7, DETAIL.length() - 2), UserInfoDetail.class);
    }

    /** A step of the flow as the step before opens it: the route code with the detail under "userInfoDetail". */
    static PYUserInfoActivity step(int type) {
        // The detail goes in as a Serializable because the steps read it back with
        // getSerializable.
        Bundle args = new Bundle();
        args.putSerializable("userInfoDetail", detail());
        return Robolectric.buildActivity(PYUserInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), PYUserInfoActivity.class)
                .putExtra("fragmentType", type).putExtra("bundle", args)).setup().get();
    }

    @Test
    public void infoShowsTheDetailAndItsEditButtonOpensStepOneWithIt() throws Exception {
        // PROFESSION_FLAG "0" is the reply that should make the page label the user a 普通投资者.
        MockServer.reply("FDSJY603", MockServer.ok("\"DATA\":{\"PROFESSION_FLAG\":\"0\"}"));
        MockServer.reply("FDSJY601", DETAIL);
        PYUserSafeActivity hub = TradePwdTest.hub();
        NetShop.click(hub.findViewById(R.id.tv_user_info));
        // 18 is the info page's route code, per the class comment.
        PYUserInfoActivity info = next(hub, 18);
        final TextView phone = info.findViewById(R.id.tv_phone);
        // The phone shows up only after the detail reply reaches the page, so the test waits for
        // it before reading the other fields.
        NetShop.await(() -> "13812345678".equals(phone.getText().toString()));
        assertEquals("本科", ((TextView) info.findViewById(R.id.tv_education)).getText().toString());
        assertEquals("仅为中国税收居民", ((TextView) info.findViewById(R.id.tv_resident)).getText().toString());
        // each value beside its label, the controller before the beneficiary
        assertTrue(Steps.texts(info).contains("联系电话\n13812345678\n"));
        assertTrue(Steps.texts(info).contains("实际控制人\n本人\n实际受益人\n本人\n"));
        // The investor label is filled separately from the detail, so the test waits until it is
        // non-empty before checking it.
        NetShop.await(() -> ((TextView) info.findViewById(R.id.tv_invester_certify)).length() > 0);
        assertTrue(((TextView) info.findViewById(R.id.tv_invester_certify)).getText().toString().contains("普通投资者"));
        NetShop.click(info.findViewById(R.id.btn_edit));
        Intent edit = Shadows.shadowOf(info).getNextStartedActivity();
        // 16 is the first edit step. The check on the phone proves that the loaded detail travels
        // with the intent, not a blank one.
        assertEquals(16, edit.getIntExtra("fragmentType", -1));
        assertEquals("13812345678", ((UserInfoDetail) edit.getBundleExtra("bundle").getSerializable("userInfoDetail")).getPhone());
    }

    @Test
    public void stepOneIsFilledFromTheDetailAndNextCarriesTheEdits() throws Exception {
        PYUserInfoActivity first = step(16);
        // Shows the step on screen and lets queued work run, so the inputs are filled from the
        // detail before they are read.
        NetShop.screen(first);
        NetShop.idle();
        assertEquals("13812345678", ((TextView) first.findViewById(R.id.ed_input_phone)).getText().toString());
        ((TextView) first.findViewById(R.id.ed_input_address)).setText("上海市静安区2号");
        // With every field filled from DETAIL and the address edited, the form counts as complete.
        assertTrue(first.findViewById(R.id.btn_next).isEnabled());
        NetShop.click(first.findViewById(R.id.btn_next));
        Intent second = Shadows.shadowOf(first).getNextStartedActivity();
        assertEquals(17, second.getIntExtra("fragmentType", -1));
        // The next step gets the edited address, not the one from DETAIL, so the button must copy
        // the inputs into the detail before it starts step 17.
        assertEquals("上海市静安区2号", ((UserInfoDetail) second.getBundleExtra("bundle").getSerializable("userInfoDetail")).getAddress());
    }

    @Test
    public void stepTwoNeedsTheAgreementThenSubmitsAndOpensTheResult() throws Exception {
        PYUserInfoActivity second = step(17);
        // Submit stays off until the agreement box is ticked.
        assertTrue(!second.findViewById(R.id.btn_ok).isEnabled());
        assertEquals("企业职员", ((TextView) second.findViewById(R.id.tv_work)).getText().toString());
        ((CheckBox) second.findViewById(R.id.appCompatCheckBox)).setChecked(true);
        assertTrue(second.findViewById(R.id.btn_ok).isEnabled());
        // CUS_SITU "0" is the reply that the test expects to turn into investType 0 on the result
        // page.
        MockServer.reply("FDSJY604", MockServer.ok("\"DATA\":{\"CUS_SITU\":\"0\"}"));
        NetShop.click(second.findViewById(R.id.btn_ok));
        // Peeks without taking the intent, so it is still there for getNextStartedActivity below.
        NetShop.await(() -> Shadows.shadowOf(second).peekNextStartedActivity() != null);
        String sent = NetShop.body("FDSJY604");
        // Wrapping each pair in & means every checked field must sit in the middle of the form
        // body. The body is passed as the message, so a failure shows what was sent.
        assertTrue(sent, sent.contains("&ADDRESS=上海市浦东新区1号&") && sent.contains("&PRI_TEL_NO=13812345678&")
                && sent.contains("&PRI_JOB_DETAIL=企业职员&") && sent.contains("&PRI_INVEST_EXP=1&") && sent.contains("&PRI_ASSET_SCALE=0&"));
        Intent result = Shadows.shadowOf(second).getNextStartedActivity();
        assertEquals(19, result.getIntExtra("fragmentType", -1));
        // 19 is the result page. The investType it receives comes from the submit reply's
        // CUS_SITU.
        assertEquals(0, result.getBundleExtra("bundle").getInt("investType", -1));
    }

    @Test
    public void agreementLinkOpensTheTaxResidencyStatement() {
        PYUserInfoActivity second = step(17);
        CheckBox agree = second.findViewById(R.id.appCompatCheckBox);
        ClickableLinkSpan[] links = ((Spanned) agree.getText()).getSpans(0, agree.length(), ClickableLinkSpan.class);
        // Calls the first link span's onClick directly, as a tap on that part of the checkbox text
        // would.
        links[0].onClick(agree);
        PYUserInfoActivity statement = next(second, 20);
        NetShop.shown(statement, PYResidentProveFragment.class);
        // The statement text includes the account holder's name.
        assertTrue(NetShop.screen(statement).contains("张三"));
    }

    @Test
    public void commonInvestorResultOffersToApplyAndBackToFundsClosesTheFlow() throws Exception {
        PYUserInfoActivity first = step(16);
        Bundle args = new Bundle();
        args.putInt("investType", 0);
        PYUserInfoActivity result = Robolectric.buildActivity(PYUserInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PYUserInfoActivity.class).putExtra("fragmentType", 19).putExtra("bundle", args)).setup().get();
        assertTrue(((TextView) result.findViewById(R.id.tv_invester_certify)).getText().toString().contains("普通投资者"));
        // For investType 0 the page offers the upgrade button.
        assertEquals(View.VISIBLE, result.findViewById(R.id.btn_apply_to_improve).getVisibility());
        NetShop.click(result.findViewById(R.id.btn_back_to_fund));
        assertEquals(FundIndexActivity.class.getName(), Shadows.shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        // Going back to funds must finish both the result page and the open first step, not only
        // the result page.
        assertTrue(result.isFinishing() && first.isFinishing());
    }

    @Test
    public void applyOpensHowToBecomeAProfessionalInvestor() {
        Bundle args = new Bundle();
        args.putInt("investType", 0);
        PYUserInfoActivity result = Robolectric.buildActivity(PYUserInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PYUserInfoActivity.class).putExtra("fragmentType", 19).putExtra("bundle", args)).setup().get();
        NetShop.click(result.findViewById(R.id.btn_apply_to_improve));
        // 21 is the page on how to become a professional investor.
        PYUserInfoActivity improve = next(result, 21);
        NetShop.shown(improve, PYUserInvestApplyImproveFragment.class);
        CharSequence desc = ((TextView) improve.findViewById(R.id.desc)).getText();
        assertTrue(desc.toString(), desc.toString().contains("《普通投资者转化为专业投资者申请表》"));
        // the three steps the page names are bold
        assertEquals(3, ((Spanned) desc).getSpans(0, desc.length(), android.text.style.StyleSpan.class).length);
    }
}
