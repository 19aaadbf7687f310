/*
 * Holds the signed-in user's profile, login flag and bank card list in one process-wide instance,
 * and ties login and logout to push registration, analytics, cookies and the local store. init
 * creates the instance once. Its constructor loads any stored UserInfo on a background task and
 * passes it to setUserInfo, which marks the user logged in when non-null. Login state changes go
 * out as broadcasts, and setCards posts a NameHolder event. Profile queries answer null or false
 * until a UserInfo is present.
 */
package com.belvitix.puyitou.api.manager;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.android.volley.Request;
import com.belvitix.lib.image.TaskExecutor;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.ResponseListener;
import com.belvitix.lib.net.request.RequestManager;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.api.statistics.page.PageStatistics;
import com.belvitix.puyitou.database.table.LocalDataStore;
import com.belvitix.puyitou.holder.NameHolder;
import com.belvitix.puyitou.model.MyCard;
import com.belvitix.puyitou.model.UserInfo;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.newrequest.push.PushRegisterRequest;
import com.belvitix.puyitou.service.GetMyCardsService;
import com.belvitix.puyitou.service.GetUserInfoService;
import com.belvitix.puyitou.service.GetUserRcodeService;
import com.belvitix.puyitou.util.AppPrefs;
import com.belvitix.puyitou.util.CookieUtil;
import com.belvitix.puyitou.util.analytics.GrowingIOUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class UserInfoManager {

    private static final String TAG = UserInfoManager.class.getSimpleName();

    private Context context;
    private UserInfo userInfo = null;
    private List<MyCard> cards;
    /**
     * Time of the last setCards in ms; -1 until cards are first set.
     */
    private long cardsTime = -1;
    private boolean loggedIn = false;
    /**
     * Last state given to setLoginState: 1 on login, 2 on logout, 6 after saveUserInfo.
     */
    private int loginState = 0;

    private static UserInfoManager instance = null;

    /**
     * Only the first call creates the instance; getInstance returns null before init.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new UserInfoManager(context);
        }
    }

    public static UserInfoManager getInstance() {
        return instance;
    }

    private UserInfoManager(Context context) {
        this.context = context;
        // The stored profile arrives later on the main thread through onPostExecute, so userInfo
        // stays null and isLoggedIn false until then.
        new LoadUserInfoTask().execute();
    }

    public void logout() {
        // The logout state is broadcast first, then the in-memory flag, profile and cards are
        // dropped while the database is cleared on a background task.
        setLoginState(2);
        loggedIn = false;
        new ClearDatabaseTask().execute();
        userInfo = null;
        cards = null;
        PYTApp pytApp = (PYTApp) context.getApplicationContext();
        // The server logout request is queued under TAG with no callback, so its result is not
        // checked here.
        RequestManager.INSTANCE.execute(RequestFactory.getInstance().logout(null), TAG);
        // Reads the number from AppPrefs, which logout leaves in place, so the same alias set at
        // login is removed.
        unsetPushAlias();
        PageStatistics.onLogout();
        AppPrefs.setPassword(null);
        AppPrefs.setClearPassword(null);
        CookieUtil.clearCookies(pytApp);
        GrowingIOUtils.clearUserId2();
        FundTradeGuard.enableStateCheck();
        FundCheckManager.reset();
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean hasBankCard() {
        return userInfo != null && !TextUtils.isEmpty(userInfo.getBankNumber());
    }

    public boolean hasTransPassword() {
        return userInfo != null && !TextUtils.isEmpty(userInfo.getTransPassword());
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void fillRealName(String realName) {
        if (userInfo != null && TextUtils.isEmpty(userInfo.getRealName())) {
            userInfo.setRealName(realName);
        }
    }

    public void fillRealIdCard(String realIDCard) {
        if (userInfo != null && TextUtils.isEmpty(userInfo.getRealIDCard())) {
            userInfo.setRealIDCard(realIDCard);
        }
    }

    /**
     * A non-null profile marks the user logged in; null leaves loggedIn as it was. A missing rcode
     * or risk end time starts GetUserRcodeService to fetch them.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        if (userInfo != null) {
            loggedIn = true;
            if (TextUtils.isEmpty(userInfo.getUserRcode()) || TextUtils.isEmpty(userInfo.getRiskEndTime())) {
                context.startService(new Intent(context, GetUserRcodeService.class));
            }
        }
    }

    public void setLoginState(@UserLoginState int state) {
        // Broadcasts the action "com.belvitix.puyitou.ACTION_USERINFO_STATE" with the int extra
        // "state".
        this.loginState = state;
        broadcastLoginState(state);
    }

    private void broadcastLoginState(@UserLoginState int state) {
        Intent intent = new Intent("com.belvitix.puyitou.ACTION_USERINFO_STATE");
        intent.putExtra("state", state);
        context.sendBroadcast(intent);
    }

    /**
     * Levels 1 to 5 map to their own strings; any other value gets risk_level_none, e.g.
     * getFundRiskText passes -1 when there is no profile.
     */
    public static String getRiskLevelText(int riskLevel) {
        String fundRiskText = "";
        switch (riskLevel) {
            case 1:
                fundRiskText = StringUtils.getString(R.string.risk_level_1);
                break;
            case 2:
                fundRiskText = StringUtils.getString(R.string.risk_level_2);
                break;
            case 3:
                fundRiskText = StringUtils.getString(R.string.risk_level_3);
                break;
            case 4:
                fundRiskText = StringUtils.getString(R.string.risk_level_4);
                break;
            case 5:
                fundRiskText = StringUtils.getString(R.string.risk_level_5);
                break;
            default:
                fundRiskText = StringUtils.getString(R.string.risk_level_none);
        }
        return fundRiskText;
    }

    public String getFundRiskText() {
        int fundRisk = getUserInfo() != null ? getUserInfo().getFundRisk() : -1;
        return getRiskLevelText(fundRisk);
    }

    public boolean isHighFundRisk() {
        UserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            // True only when the fund risk level equals 1.
            return getUserInfo().getFundRisk() == 1;
        }
        return false;
    }

    public boolean hasRealName() {
        return userInfo != null && !TextUtils.isEmpty(userInfo.getRealName());
    }

    public void onLoginSuccess() {
        setLoginState(1);
        // loggedIn must be true before registerPush, which returns early otherwise.
        loggedIn = true;
        loading.set(true);
        registerPush();
        String number = AppPrefs.getNumber();
        setPushAlias(number);
        PageStatistics.onLogin(number);
        context.startService(new Intent(context, GetUserInfoService.class));
        FundTradeGuard.enableStateCheck();
        FundCheckManager.reset();
        FundTradeGuard.getInstance().startCheckService();
    }

    public void registerPush() {
        // Sends the MiPush registration id to the server; the result is only logged.
        if (!isLoggedIn()) return;
        PushRegisterRequest pushRegisterRequest = new PushRegisterRequest();
        pushRegisterRequest.setRegId(com.xiaomi.mipush.sdk.MiPushClient.getRegId(PYTApp.getAppContext()));
        pushRegisterRequest.setCallback(new ResponseListener.ResponseListenerAdapter<Boolean>() {
            @Override
            public void onSuccess(Request httpCall, ApiResult<Boolean> result) {
                super.onSuccess(httpCall, result);
                LogHelper.log(16, TAG, "服务器注册成功");
            }

            @Override
            public void onError(Request httpCall, ApiResult<Boolean> result, int errorCode, String errorMsg) {
                super.onError(httpCall, result, errorCode, errorMsg);
                LogHelper.log(19, TAG, "服务器注册失败" + "  >>  " + errorCode + "   errorMsg  >>  " + errorMsg);
            }
        });
        pushRegisterRequest.start();
    }

    private void setPushAlias(String number) {
        // An empty number sets no alias.
        if (!TextUtils.isEmpty(number)) {
            LogHelper.log("set alisa " + number);
            com.xiaomi.mipush.sdk.MiPushClient.setAlias(context, number, null);
        }
    }

    private void unsetPushAlias() {
        String number = AppPrefs.getNumber();
        com.xiaomi.mipush.sdk.MiPushClient.unsetAlias(context, number, null);
    }

    /**
     * Replaces the in-memory profile (null allowed) and stores it in the background; unlike
     * setUserInfo it neither sets loggedIn nor starts GetUserRcodeService.
     */
    public void saveUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserRcode())) {
            GrowingIOUtils.setUserId2(userInfo.getUserRcode());
        }
        TaskExecutor.executeTask(new SaveUserInfoTask(), new UserInfo[]{userInfo});
        // state 6: user info handed over for storage
        setLoginState(6);
    }

    /**
     * The in-memory rcode is updated even for an empty id; storage and analytics are updated only
     * for a non-empty one.
     */
    public void updateUserRcode(String userId) {
        if (userInfo != null) {
            userInfo.setUserRcode(userId);
        }
        if (!TextUtils.isEmpty(userId)) {
            GrowingIOUtils.setUserId2(userId);
            new SaveRcodeTask().execute(userId);
        }
    }

    public void refreshUserInfo() {
        context.startService(new Intent(context, GetUserInfoService.class));
    }

    /**
     * Starts a reload when the list is empty or more than 3600000 ms old and returns a fresh empty
     * list at once. For example, cardsTime 0 and now 3600001 gives a difference over the limit, so
     * a reload starts.
     */
    @NonNull
    public List<MyCard> getMyCards() {
        if (cards == null || cards.size() == 0 || (System.currentTimeMillis() - cardsTime) > 3600000) {
            cards = new ArrayList<>();
            context.startService(new Intent(context, GetMyCardsService.class));
        }
        return cards;
    }

    /**
     * Has no age check; if no cards are held it starts a reload and returns null because the new
     * list is empty.
     */
    public MyCard findCardByNo(@NonNull String number) {
        if (cards == null || cards.size() == 0) {
            cards = new ArrayList<>();
            context.startService(new Intent(context, GetMyCardsService.class));
        }

        for (MyCard card : cards) {
            if (number.equals(card.getBANK_CARD_NO())) {
                return card;
            }
        }

        return null;
    }

    public void setCards(List<MyCard> cards, String newCard) {
        this.cards = cards;
        // Stamps the load time used by getMyCards's one-hour check, then posts newCard, possibly
        // null, in a NameHolder event.
        cardsTime = System.currentTimeMillis();
        postCardsEvent(newCard);
    }

    public void addNewCard(String newCard) {
        if (cards == null || cards.size() == 0) {
            cards = new ArrayList<>();
        } else {
            // Clears the existing list in place, so any list a caller already got from getMyCards
            // also turns empty.
            cards.clear();
        }
        Intent intent = new Intent(context, GetMyCardsService.class);
        // The new card number rides along to GetMyCardsService as the extra "new_card_no".
        intent.putExtra("new_card_no", newCard);
        context.startService(intent);
    }

    private void postCardsEvent(String newCard) {
        EventBusUtils.post(new NameHolder(newCard));
    }

    private class SaveRcodeTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... rcode) {
            // Uses only the first argument.
            LocalDataStore.getInstance().updateUserRcode(rcode[0]);
            return null;
        }
    }

    private class LoadUserInfoTask extends AsyncTask<Void, Void, UserInfo> {

        @Override
        protected UserInfo doInBackground(Void... voids) {
            return LocalDataStore.getInstance().getUserInfo();
        }

        @Override
        protected void onPostExecute(UserInfo userInfo) {
            super.onPostExecute(userInfo);
            UserInfoManager.this.setUserInfo(userInfo);
        }
    }

    private class ClearDatabaseTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            LocalDataStore.getInstance().clearUserInfo();
            return null;
        }

    }

    private class SaveUserInfoTask extends AsyncTask<UserInfo, Void, Void> {

        @Override
        protected Void doInBackground(UserInfo... userInfo) {
            // Stores the first argument only, which may be null.
            LocalDataStore.getInstance().saveUserInfo(userInfo[0]);
            return null;
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface UserLoginState {
    }

    /**
     * Set to true by onLoginSuccess; this class never resets it.
     */
    public AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * -1 until a count is set.
     */
    private int pendingCount = -1;

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    /**
     * A string that is not a number, or null, makes parseInt throw; the error is logged and
     * pendingCount keeps its old value.
     */
    public void setPendingCountFromString(String countStr) {
        try {
            int pendingCount = Integer.parseInt(countStr);
            setPendingCount(pendingCount);
        } catch (Exception e) {
            LogHelper.log(19, e);
        }
    }
}
