/*
 * Calls LoginPresenter directly with a recording ILoginView stub, so its requests to the backend
 * fake are checked without any screen. Each callback stores what it received, and the tests poll
 * those fields with waitFor because replies arrive asynchronously. checkCode reports 1 for a
 * registered number and -1 for a new one, while a wrong code reaches the view only as a toast.
 */
package com.th.jiuyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.bean.WXUserInfo;
import com.th.jiuyu.mvp.presenter.LoginPresenter;
import com.th.jiuyu.mvp.view.ILoginView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest extends AppTest {

    /**
     * Every field stays at false or null until its callback fires, which is what the waitFor
     * lambdas poll.
     */
    static class View implements ILoginView {
        boolean sent;
        /**
         * Boxed Integer, so null ("no callback yet") stays distinct from any real result.
         */
        Integer checked;
        UserInfoBean user;

        public void sendCodeSuccess() { sent = true; }
        public void registerSuccess(UserInfoBean data) { }
        public void loginSuccess(UserInfoBean data) { user = data; }
        public void wxUserInfo(WXUserInfo data) { }
        public void checkCode(int code) { checked = code; }
    }

    @Test
    public void codeCheckThenPhoneLoginReachesTheView() {
        String userId = backend.addUser("13800000001", "secret1", "老王").get("userId").getAsString();
        View view = new View();
        LoginPresenter presenter = new LoginPresenter(view);
        presenter.sendVerCode("13800000001", "100", "app");
        waitFor(() -> view.sent);
        // The code is read back from the backend and parsed, because checkCode takes an int.
        presenter.checkCode("13800000001", Integer.parseInt(backend.lastCode("13800000001")));
        waitFor(() -> view.checked != null);
        // 1 means the number already belongs to a user, which lets the phone login go ahead.
        assertEquals(1, (int) view.checked);
        presenter.loginByPhone("13800000001");
        waitFor(() -> view.user != null);
        assertEquals(userId, view.user.getUserId());
    }

    @Test
    public void newPhoneIsSentToRegistrationAndWrongCodeIsShown() {
        View view = new View();
        LoginPresenter presenter = new LoginPresenter(view);
        presenter.sendVerCode("13900000002", "100", "app");
        waitFor(() -> view.sent);
        int code = Integer.parseInt(backend.lastCode("13900000002"));
        // Adding 1 modulo 1000000 always gives a different value of at most six digits; for
        // example 999999 becomes 0.
        presenter.checkCode("13900000002", (code + 1) % 1000000);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The wrong code produced only the toast, so checkCode was never called on the view.
        assertNull(view.checked);
        presenter.checkCode("13900000002", code);
        waitFor(() -> view.checked != null);
        // A correct code for a number with no account yields -1, the signal for registration.
        assertEquals(-1, (int) view.checked);
    }
}
