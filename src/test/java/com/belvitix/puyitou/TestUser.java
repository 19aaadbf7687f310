package com.belvitix.puyitou;

import android.os.AsyncTask;

import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.model.UserInfo;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * The signed-in user of a test. The app keeps its user in a process-wide UserInfoManager, which outlives one test
 * under Robolectric: each test says which user it starts with.
 */
public final class TestUser {

    /** The user the login reply gives (UserInfo's JSON names), with a bank card and a trade password. */
    public static final String USER = "{\"USER_ID\":\"10001\",\"PHONENUM\":\"138****5678\",\"REALPHONENUM\":\"13812345678\","
            + "\"LOGIN_NAME\":\"13812345678\",\"REALNAME\":\"张三\",\"IDCARD_NO\":\"1101**********1234\","
            + "\"REALIDCARD_NO\":\"110101199001011234\",\"BANK_NO\":\"6222****1234\",\"TRANS_PASSWORD\":\"1\","
            + "\"USER_RCODE\":\"R10001\",\"FUND_RESK_ENDTIME\":\"2099-12-31\",\"FUND_RESK\":3}";

    private TestUser() {
    }

    /**
     * Signs in the given user (a UserInfo as JSON), with no bank cards loaded yet (the test before may have left its
     * own), as the login does when the server accepts it. It waits first for
     * the start's load of the stored user (a serial AsyncTask), which would otherwise replace this one.
     */
    public static UserInfo login(String json) {
        settle();
        UserInfo user = PYTApp.gson.fromJson(json, UserInfo.class);
        try {
            set(UserInfoManager.getInstance(), "cards", null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        UserInfoManager.getInstance().setUserInfo(user);
        return user;
    }

    public static UserInfo login() {
        return login(USER);
    }

    /** No user signed in, as on a first start. */
    public static void loggedOut() throws ReflectiveOperationException {
        settle();
        UserInfoManager manager = UserInfoManager.getInstance();
        set(manager, "userInfo", null);
        set(manager, "loggedIn", false);
        set(manager, "cards", null);
    }

    /** Runs the AsyncTasks queued so far (they run one after another) and what they post to the main looper. */
    private static void settle() {
        try {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... nothing) {
                    return null;
                }
            }.execute().get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper();
    }

    private static void set(Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
