/*
 * Exercises login, upload of the guest cart on login, registration by SMS code and by plain form,
 * and password reset through the real activities against TestServer. Tests type into fields and
 * click, then poll with alertShows or waitFor, because replies arrive asynchronously. post reads
 * server-side data with the same form request the app uses, and smsCode reads the code the server
 * issued. dropHttp and moreFailsOnce cut plain http on an activity's own client, to show that a
 * flow uses only https or that a failed page load can be retried. The uids 1, 2 and 3 come from
 * the server's seeded users.
 */
package com.elnevio.mobile.hubin2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elnevio.mobile.hubin2.base.BaseActivity;
import com.elnevio.mobile.hubin2.upload.CartHelper;
import com.elnevio.mobile.hubin2.upload.PrefsUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Login, registration and password reset against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void setUp() {
		// The server must run before any activity sends a request.
		TestServer.start();
	}

	/**
	 * Sets the text directly, with no key events, so only text watchers see the change.
	 */
	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** Waits for an alert with this message (the app's dialogs are shown as AlertDialogs). */
	static boolean alertShows(String message) {
		// Only the latest dialog is compared, so an older dialog with the same message stops
		// matching once another is shown.
		return TestServer.waitFor(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && message.equals(String.valueOf(shadowOf(d).getMessage()));
		});
	}

	static LoginActivity login(String user, String pass) {
		// A fresh activity is built on each call; the click only sends the request, and the caller
		// waits for the outcome.
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(a, R.id.et_username, user);
		type(a, R.id.et_pwd, pass);
		click(a, R.id.bt_login);
		return a;
	}

	/** Posts a method to the stand-in server as the app does and returns the reply's result. */
	static JSONObject post(String method, String... kv) {
		try {
			// The form starts with the method, then adds each key and value pair with the value
			// URL-encoded and the key as given; the i + 1 < kv.length bound drops an odd trailing
			// key. For example post("mall.carts.list", "uid", "1") sends
			// method=mall.carts.list&uid=1.
			StringBuilder form = new StringBuilder("method=" + method);
			for (int i = 0; i + 1 < kv.length; i += 2) {
				form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
			}
			HttpURLConnection c = (HttpURLConnection) new URL("http://api.mall.example/api/mall").openConnection();
			// setDoOutput makes the connection send a POST with the form as its body.
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			c.getOutputStream().write(form.toString().getBytes("UTF-8"));
			String body = new String(c.getInputStream().readAllBytes(), "UTF-8");
			// Only the reply's result object is returned; a body without one throws JSONException,
			// which becomes an AssertionError.
			return new JSONObject(body).getJSONObject("result");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Cuts this client's plain http: its connections fail from now on as on a dropped network, while https
	 * ones go through. Returns the plain scheme, which the scheme registry's register() puts back.
	 */
	static Scheme dropHttp(HttpClient client) {
		// Idle pooled connections are closed first, otherwise a kept-alive http connection could
		// carry the next request past the new factory.
		client.getConnectionManager().closeIdleConnections(0, TimeUnit.MILLISECONDS);
		// register replaces the http scheme and returns the one it replaced, which the caller
		// keeps to restore later; every connect through the new factory throws IOException, and 80
		// is its default port.
		return client.getConnectionManager().getSchemeRegistry().register(new Scheme("http", new SocketFactory() {
			@Override
			public Socket createSocket() throws IOException {
				throw new IOException("network down");
			}

			@Override
			public Socket connectSocket(Socket s, String host, int port, InetAddress local, int localPort,
					HttpParams params) throws IOException {
				throw new IOException("network down");
			}

			@Override
			public boolean isSecure(Socket s) {
				return false;
			}
		}, 80));
	}

	/**
	 * Taps "more" with plain http cut: the failure is shown and "more" comes back without its spinner
	 * (so the next tap asks for the same page again); then http is restored.
	 */
	static void moreFailsOnce(BaseActivity page, HttpClient client, String message) {
		Scheme http = dropHttp(client);
		// Clearing the dialog history means alertShows can match only a dialog raised by this tap.
		ShadowAlertDialog.reset();
		page.moreButton.performClick();
		assertTrue(alertShows(message));
		// After the failure the more button is back and the spinner hidden, so the next tap can
		// ask for the same page again.
		assertEquals(View.VISIBLE, page.moreButton.getVisibility());
		assertEquals(View.GONE, page.progressBar.getVisibility());
		// Registering the saved scheme again restores plain http for the rest of the test.
		client.getConnectionManager().getSchemeRegistry().register(http);
	}

	/** The code the stand-in server keeps for a mobile. */
	static String smsCode(String mobile) {
		try {
			// sms_codes maps each mobile to the code the server issued; optString gives an empty
			// string for a mobile with none.
			return new JSONObject(TestServer.state("sms_codes")).optString(mobile);
		} catch (JSONException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void loginStoresTheUserAndReturnsToTheCentre() {
		LoginActivity a = login("zhangsan", "123456");
		// The activity finishes once the login reply has been handled, so waitFor polls for that.
		assertTrue(TestServer.waitFor(a::isFinishing));
		assertEquals("1", PrefsUtil.getString(a, "uid"));
		assertEquals("zhangsan", PrefsUtil.getString(a, "username"));
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// The result intent names JMZXActivity and comes with RESULT_OK.
		assertEquals(JMZXActivity.class.getName(), shadowOf(a).getResultIntent().getComponent().getClassName());
		LoginActivity b = login("lisi01", "123456");
		assertTrue(TestServer.waitFor(b::isFinishing));
		// A second login overwrites the stored uid with the new user's.
		assertEquals("2", PrefsUtil.getString(b, "uid"));
	}

	@Test
	public void loginSendsTheGuestCartToTheServerAndEmptiesIt() {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		CartHelper cart = new CartHelper(a);
		cart.addProduct(CartOrderTest.product("102", "海蛎煎", 22.0, 3, "", ""));
		cart.addProduct(CartOrderTest.product("101", "招牌炒面", 25.0, 1, "2", "大份"));
		type(a, R.id.et_username, "zhangsan");
		type(a, R.id.et_pwd, "123456");
		click(a, R.id.bt_login);
		assertTrue(TestServer.waitFor(a::isFinishing));
		assertTrue(cart.getProducts(true).isEmpty());
		// The server's cart for uid 1 is read back directly, not through the app.
		JSONArray lines = post("mall.carts.list", "uid", "1").optJSONArray("cart_list");
		StringBuilder got = new StringBuilder();
		for (int i = 0; i < lines.length(); i++) {
			JSONObject l = lines.optJSONObject(i);
			got.append(l.optString("product_id")).append('/').append(l.optString("skuid")).append('x').append(l.optInt("quantity")).append(' ');
		}
		// Each line prints as product/sku x quantity. The first entry is neither guest line, so it
		// was already in uid 1's server cart. The guest lines follow in the order they were added,
		// and the empty sku prints as 102/x3.
		assertEquals("101/1x2 102/x3 101/2x1 ", got.toString());
	}

	/** A message dialog closes with Back, and the screen takes input again. */
	@Test
	public void backClosesAMessage() {
		LoginActivity a = login("", "123456");
		// An empty user name is rejected before any request is sent.
		assertTrue(alertShows("用户名不能为空"));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Both key events are sent because the dialog cancels on the up event of a Back press
		// whose down event it also received.
		d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(TestServer.waitFor(() -> !d.isShowing()));
		// The password typed earlier is still in its field, so filling in the user name is enough
		// for a login.
		type(a, R.id.et_username, "zhangsan");
		click(a, R.id.bt_login);
		assertTrue(TestServer.waitFor(a::isFinishing));
	}

	@Test
	public void weChatLoginDoesNothingWithoutWeChat() {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals(View.GONE, a.findViewById(R.id.bt_Wx).getVisibility());
		// performClick fires the listener even on a GONE view, so this checks that the listener
		// itself starts nothing and does not finish the screen.
		click(a, R.id.bt_Wx);
		TestServer.settle();
		assertNull(shadowOf(a).getNextStartedActivity());
		assertFalse(a.isFinishing());
	}

	@Test
	public void registerAndForgotPasswordLinksOpenTheirScreens() {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(a, R.id.bt_register);
		assertEquals(RegisterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		click(a, R.id.tv_forgetpwd);
		assertEquals(MyAmountPwdSendCode.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void registerByMobileWithTheSmsCodeThenLogIn() {
		RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// After this cut, a request that still used plain http would fail, so reaching the success
		// dialog shows the flow avoided it.
		dropHttp(r.httpClient.getHttpClient()); // the mobile, code and password go over https only
		type(r, R.id.et_mobile, "13900000019");
		click(r, R.id.bt_send_sms);
		assertTrue(alertShows("正在发送短信验证码"));
		// A valid mobile switches the status text to the usable string.
		assertEquals(r.getString(R.string.register_mobile_usable),
				((TextView) r.findViewById(R.id.tv_register_mobile)).getText().toString());
		// The send button counts down, and while the timer runs its text ends with 秒.
		assertTrue(TestServer.waitFor(() -> r.sendSmsButton.getText().toString().endsWith("秒")));
		// The code the server actually issued is typed, so the submit can pass.
		type(r, R.id.et_code, smsCode("13900000019"));
		type(r, R.id.et_pwd, "abc123");
		type(r, R.id.et_pwd_confirm, "abc123");
		click(r, R.id.bt_submit);
		assertTrue(alertShows("注册成功"));

		LoginActivity a = login("13900000019", "abc123");
		assertTrue(TestServer.waitFor(a::isFinishing));
		assertFalse(PrefsUtil.getString(a, "uid").isEmpty());
	}

	@Test
	public void plainRegistration() {
		RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// Child 2 of the title bar opens the plain form, Register2Activity.
		r.titleView.getChildAt(2).performClick();
		Intent next = shadowOf(r).getNextStartedActivity();
		assertEquals(Register2Activity.class.getName(), next.getComponent().getClassName());
		// The form is built from the intent that was actually started, so any extras it carries
		// reach it.
		Register2Activity a = Robolectric.buildActivity(Register2Activity.class, next).setup().get();
		type(a, R.id.et_username, "zhaoliu");
		type(a, R.id.et_pwd, "abc123");
		type(a, R.id.et_pwd_confirm, "abc123");
		type(a, R.id.et_phone, "13900000029");
		type(a, R.id.et_email, "zhaoliu@example.com");
		click(a, R.id.bt_submit);
		assertTrue(alertShows("注册成功"));
		LoginActivity l = login("zhaoliu", "abc123");
		assertTrue(TestServer.waitFor(l::isFinishing));
	}

	@Test
	public void passwordResetBySmsCodeThenTheNewPasswordLogsIn() {
		MyAmountPwdSendCode s = Robolectric.buildActivity(MyAmountPwdSendCode.class).setup().get();
		dropHttp(s.httpClient.getHttpClient()); // the mobile and code go over https only
		type(s, R.id.et_mobile, "13800000003");
		click(s, R.id.bt_send_sms);
		assertTrue(alertShows("正在发送短信验证码"));
		// The send button relabels to a resend countdown that begins with 重发(.
		assertTrue(TestServer.waitFor(() -> s.sendSmsButton.getText().toString().startsWith("重发(")));
		type(s, R.id.et_code, smsCode("13800000003"));
		click(s, R.id.bt_submit);
		// A correct code finishes this screen and starts MyAmountEditPwd with the mobile in
		// CPwdMobile.
		assertTrue(TestServer.waitFor(s::isFinishing));
		Intent next = shadowOf(s).getNextStartedActivity();
		assertEquals("13800000003", next.getStringExtra("CPwdMobile"));

		MyAmountEditPwd e = Robolectric.buildActivity(MyAmountEditPwd.class, next).setup().get();
		type(e, R.id.et_newpwd, "newpass1");
		type(e, R.id.et_confirmpwd, "newpass1");
		click(e, R.id.bt_submit);
		assertTrue(alertShows("密码修改成功"));

		LoginActivity old = login("wangwu", "123456");
		// The old password is refused once the reset is saved.
		assertTrue(alertShows("用户名或密码错误"));
		assertFalse(old.isFinishing());
		LoginActivity a = login("wangwu", "newpass1");
		assertTrue(TestServer.waitFor(a::isFinishing));
		// The reset account keeps its uid, 3, after logging in with the new password.
		assertEquals("3", PrefsUtil.getString(a, "uid"));
	}

	/** Rules: local checks stop before the server; the server's answers for a wrong password, code or mobile. */
	@Test
	public void wrongPasswordWrongCodeAndInvalidMobile() {
		login("", "123456");
		assertTrue(alertShows("用户名不能为空"));
		LoginActivity bad = login("zhangsan", "wrong1");
		assertTrue(alertShows("用户名或密码错误"));
		assertFalse(bad.isFinishing());
		// A refused login stores no uid.
		assertEquals("", PrefsUtil.getString(bad, "uid"));

		RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(r, R.id.et_mobile, "12345");
		click(r, R.id.bt_send_sms);
		// A five-digit number fails the local mobile check.
		assertTrue(alertShows("请正确的手机号码"));
		assertEquals(r.getString(R.string.register_mobile_nousable),
				((TextView) r.findViewById(R.id.tv_register_mobile)).getText().toString());
		type(r, R.id.et_mobile, "13900000039");
		click(r, R.id.bt_send_sms);
		assertTrue(alertShows("正在发送短信验证码"));
		// The typed code always differs from the issued one: 111111 if the server issued 000000,
		// otherwise 000000.
		type(r, R.id.et_code, "000000".equals(smsCode("13900000039")) ? "111111" : "000000");
		type(r, R.id.et_pwd, "abc123");
		type(r, R.id.et_pwd_confirm, "abc123");
		click(r, R.id.bt_submit);
		assertTrue(alertShows("验证码错误"));
	}
}
