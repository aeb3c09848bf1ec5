package com.elnevio.mobile.hubin2;

import android.app.Application;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

/**
 * 应用程序全局数据存储在这里.
 * 
 */
public class Hubin2Application extends Application {

	/**
	 * Shared flags for the whole process, reached through the application instance.
	 */
	private boolean refreshing, firstRun, connected, paused;

	public int pageIndex = 0;
	public boolean loading = false;
	/**
	 * The main tab (0-4) that MainActivity shows next; the default 5 chooses none.
	 */
	private int tabIndex = 5;
	public int total = 0;
	private HttpClient httpClient;

	public String token = "";

	/** Items put into the cart since the cart tab last reloaded. */
	public int cartCount = 0;
	/** The cart tab drops its selection on its next resume. */
	public boolean clearCartSelection = false;
	private boolean cartChanged, favoriteChanged, dataChanged, loginChanged;
	/** Picture picked for a demand, "" for none, and how it was picked. */
	public String picturePath = "";
	public int pickType = 0;

	/**
	 * Takes over the cart flags that the product and order screens raise in AppState.
	 */
	public void refreshState() {
		cartCount += AppState.cartState;
		cartChanged = cartChanged || AppState.cartChanged || AppState.needRefresh;
		AppState.cartState = 0;
		AppState.cartChanged = false;
		AppState.needRefresh = false;
	}

	public boolean isCartChanged() {
		return cartChanged;
	}

	public void setCartChanged(boolean cartChanged) {
		this.cartChanged = cartChanged;
	}

	public boolean isFavoriteChanged() {
		return favoriteChanged;
	}

	public void setFavoriteChanged(boolean favoriteChanged) {
		this.favoriteChanged = favoriteChanged;
	}

	/** The user's data changed: the my-centre tab reloads it. */
	public boolean isDataChanged() {
		return dataChanged;
	}

	public void setDataChanged(boolean dataChanged) {
		this.dataChanged = dataChanged;
	}

	public boolean isLoginChanged() {
		return loginChanged;
	}

	public void setLoginChanged(boolean loginChanged) {
		this.loginChanged = loginChanged;
	}

	/** Whether a main tab (0-4) is chosen for MainActivity to show next. */
	public boolean isTabIndexSet() {
		return tabIndex >= 0 && tabIndex <= 4;
	}
	
	public void setTabIndex(int tabIndex) {
		this.tabIndex = tabIndex;
	}

	public void setConnected(boolean connected) {
		this.connected = connected;
	}

	public boolean getConnected() {
		return this.connected;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public boolean getPaused() {
		return this.paused;
	}

	public void setFirstRun(boolean firstRun) {
		this.firstRun = firstRun;
	}

	public boolean getFirstRun() {
		return this.firstRun;
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
	}

	public boolean getRefreshing() {
		return this.refreshing;
	}

	public int getTabIndex() {
		return tabIndex;
	}

	public HttpClient createHttpClient() {

		HttpParams params = new BasicHttpParams();
		// This raw "charset" key is separate from the content charset, which is set to ISO-8859-1
		// below.
		params.setParameter("charset", "gb2312");

		// Set the timeout in milliseconds until a connection is
		// established.
		int connectionTimeout = 8000;
		// 8000 ms caps only connection setup; no socket read timeout is set here.
		HttpConnectionParams.setConnectionTimeout(params, connectionTimeout);
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, HTTP.ISO_8859_1);

		// Requests with a body send Expect: 100-continue and wait for the server's reply before
		// sending the body.
		HttpProtocolParams.setUseExpectContinue(params, true);

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		// A thread-safe manager lets the single shared client serve concurrent requests.
		ClientConnectionManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);

		return new DefaultHttpClient(cm, params);

	}

	public void shutdownClient() {

		if (httpClient != null && httpClient.getConnectionManager() != null) {
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * Builds the client on demand if onCreate has not assigned it yet.
	 */
	public HttpClient getHttpClient() {
		if (httpClient == null) {
			httpClient = createHttpClient();
		}

		return httpClient;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		httpClient = createHttpClient();

	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		shutdownClient();
	}

}
