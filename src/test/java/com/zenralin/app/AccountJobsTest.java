package com.zenralin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenralin.app.ui.main.MainActivity;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 2-7 and log out: the account, from Mine ▸ 登录. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Test
    public void passwordLoginShowsTheUserOnMine() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000002", "qwe456");
        assertTrue(UserInfo.isLogined());
        assertEquals("13800000002", CurrentUserManager.getCurrentUser().getUser().getCellphone());
        assertTrue(AppDriver.visibleTexts(main).toString(), AppDriver.visibleTexts(main).contains("阿周"));
    }
}
