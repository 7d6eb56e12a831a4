/*
 * Checks the request rules shared by the app's screens: when HttpUtil lets a guarded request run
 * for a guest or a user token, and how ResponseObserve sorts replies. Each test hands a callback
 * or observer to the code under test and reads back what it recorded, together with stored tokens,
 * started activities and toasts. setUp starts the backend and clears the current user, so every
 * test starts logged out.
 */
package com.zenralin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.ui.main.LoginActivity;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** The envelope and token rules every screen's requests rest on (HttpUtil, ResponseObserve). */
@RunWith(RobolectricTestRunner.class)
public class SessionRulesTest {
    /**
     * Each call of success adds one entry, so the list's size counts how many times the guarded
     * request was allowed to run.
     */
    private final List<String> calls = new ArrayList<>();
    private final HttpUtil.CallBackListener listener = new HttpUtil.CallBackListener() {
        @Override
        public void success() {
            calls.add("success");
        }
    };

    @Before
    public void setUp() throws Exception {
        AppDriver.startServer();
        // The user is cleared both before and after each test, so a user logged in by one test
        // does not carry over into the next.
        CurrentUserManager.clearCurrentUser();
    }

    @After
    public void tearDown() {
        CurrentUserManager.clearCurrentUser();
    }

    @Test
    public void guestTokenIsFetchedAgainOnlyWhenExpired() {
        // Token end times are kept in seconds, so the milliseconds are divided by 1000; now + 600
        // is ten minutes ahead and now - 1 is one second ago.
        long now = System.currentTimeMillis() / 1000;
        MyApplication.sDataKeeper.put("guest_token", "old");
        MyApplication.sDataKeeper.put("guest_end_time", now + 600);
        // The guest token is still valid, so the callback is expected to run at once, before any
        // pump, and the stored token must stay "old".
        HttpUtil.judgeGuestToken(listener);
        assertEquals(1, calls.size());
        assertEquals("old", MyApplication.sDataKeeper.get("guest_token", ""));

        // The guest token has now expired, so the test pumps for 1000 to let a new token be
        // fetched, then expects a second call, a different token and an end time later than now.
        MyApplication.sDataKeeper.put("guest_end_time", now - 1);
        HttpUtil.judgeGuestToken(listener);
        AppDriver.pump(1000);
        assertEquals(2, calls.size());
        assertNotEquals("old", MyApplication.sDataKeeper.get("guest_token", ""));
        assertFalse(MyApplication.sDataKeeper.get("guest_end_time", 0L) <= now);
    }

    @Test
    public void userTokenRules() {
        // No user is set, so the test expects the callback never to run.
        HttpUtil.judgeToken(listener);
        assertEquals("no user: the request never runs", 0, calls.size());

        long now = System.currentTimeMillis() / 1000;
        UserInfo user = new UserInfo();
        user.setAccess_token("t");
        user.setExpires_in(now + 600);
        user.setRefresh_expires_in(now + 6000);
        CurrentUserManager.setCurrentUser(user);
        HttpUtil.judgeToken(listener);
        assertEquals(1, calls.size());

        // The access token is still valid for ten minutes, but once the refresh expiry has passed
        // the test expects a logout, the login screen to be opened and no call.
        user.setRefresh_expires_in(now - 1);
        CurrentUserManager.setCurrentUser(user);
        HttpUtil.judgeToken(listener);
        assertEquals(1, calls.size());
        assertFalse(UserInfo.isLogined());
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void envelopeStatusAndHttp401() {
        final List<String> seen = new ArrayList<>();
        ResponseObserve<String> observer = new ResponseObserve<String>() {
            @Override
            public void onSuccess(ResponseEntity<String> response) {
                seen.add("ok " + response.getData());
            }

            @Override
            public void onFail(Throwable throwable) {
                seen.add("fail " + throwable.getMessage());
            }
        };
        ResponseEntity<String> good = new ResponseEntity<>();
        good.setStatus("succ");
        good.setData("d");
        ResponseEntity<String> bad = new ResponseEntity<>();
        bad.setStatus("err");
        bad.setMsg("未注册");
        // A "succ" status goes to onSuccess with its data, and any other status goes to onFail
        // with msg as the message, in the order the replies arrive.
        Observable.just(good, bad).subscribe(observer);
        assertEquals("[ok d, fail 未注册]", seen.toString());

        // An HTTP 401 error must not reach onFail, so seen stays at 2; the test expects a toast
        // asking the user to log in again instead.
        Observable.<ResponseEntity<String>>error(new HttpException(Response.error(401,
                ResponseBody.create(MediaType.parse("application/json"), "{}")))).subscribe(observer);
        assertEquals(2, seen.size());
        assertEquals("访问凭证失效,请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
