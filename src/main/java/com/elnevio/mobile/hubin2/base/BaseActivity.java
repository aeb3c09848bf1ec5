/*
 * Base screen that other screens extend for shared dialogs, paging state, HTTP cleanup and the
 * app-update flow. Each SimpleDialogFragment dialog carries a request code (41, 42, 44 or 45).
 * onPositiveButtonClicked uses that code to start the stored intent or drive the updater, then
 * passes the code to onDialogAction. The update flow runs from checkUpdate, which posts signed
 * parameters, to RequestResponseHandler, which forwards the body to UpdateHandler; UpdateHandler
 * stores the version data and calls startUpdater, after which UpdateCallback drives the prompt,
 * progress and retry dialogs. The resumed flag is cleared in onPause and set again in onRestart
 * and onResume, and it turns every show method into a no-op while the screen is paused.
 */
package com.elnevio.mobile.hubin2.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.trinea.android.common.view.DropDownListView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.elnevio.mobile.hubin2.Hubin2Application;
import com.elnevio.mobile.hubin2.R;
import com.elnevio.mobile.hubin2.upload.AppManager;
import com.elnevio.mobile.hubin2.upload.AppUpdater;
import com.elnevio.mobile.hubin2.upload.PrefsUtil;
import com.elnevio.mobile.hubin2.upload.RequestSigner;
import com.elnevio.mobile.hubin2.upload.ResponseInfo;
import com.elnevio.mobile.hubin2.upload.TimestampUtil;
import com.elnevio.mobile.hubin2.upload.UpdateListener;
import com.elnevio.mobile.hubin2.upload.VersionInfo;
import com.elnevio.mobile.hubin2.widget.TitleView;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;
import eu.inmite.android.lib.dialogs.ISimpleDialogCancelListener;
import eu.inmite.android.lib.dialogs.ISimpleDialogListener;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Implements the dialog library's click and cancel listeners, so dialogs built with this activity
 * report their buttons back here by request code.
 */
public class BaseActivity extends FragmentActivity implements ISimpleDialogListener,
        ISimpleDialogCancelListener {

    /**
     * Set in initialize from the application context, so it is only usable from onCreate onwards.
     */
    public Hubin2Application application;
    public TitleView titleView;
    /**
     * Shared client: checkUpdate posts through it, and onDestroy and TitleBackListener cancel
     * every request it made for this activity.
     */
    public AsyncHttpClient httpClient = new AsyncHttpClient();
    /**
     * Created in initialize around the application's HttpClient; setRunning(false) is called on it
     * when the screen is destroyed or the title back button is pressed.
     */
    public ResponseInfo httpTask;
    /**
     * Null until buildLoadMoreLayout creates it, and giveBackFailedPage touches it whenever
     * pageIndex is above 1, so that layout must be built before paging starts.
     */
    public ProgressBar progressBar;
    public Button moreButton;
    /**
     * Must be assigned by the subclass before showLastUpdateTime is called, which reports the
     * refresh time to it.
     */
    public DropDownListView listView;

    /**
     * UpdateCallback writes download percentages into this dialog and dismisses it when the
     * download ends, both only while it is showing.
     */
    protected ProgressDialog progressDialog;
    /**
     * The one loading dialog reused by all three showProgress variants; dismissLoadingDialog nulls
     * it so the next getLoadingDialog builds a fresh one.
     */
    private ProgressDialog loadingDialog;

    protected int pageSize = 20;
    protected ColorStateList whiteColor;
    protected ColorStateList blackColor;
    protected ColorStateList greenColor;
    protected ColorStateList greenTintColor;
    /**
     * Set by showConfirmDialog together with pendingIntent and used as the result code when that
     * dialog is confirmed.
     */
    protected int requestCode;
    protected Intent pendingIntent;
    /**
     * Set by showConfirmDialogWithIntent and showCustomConfirmDialog, and started when a code-42
     * dialog is confirmed.
     */
    private Intent nextIntent;
    /**
     * giveBackFailedPage never lowers this below 1.
     */
    public int pageIndex = 1; // 默认从第一页开始加载
    protected final int requestCodeNone = 40;
    /**
     * Distinct codes let onPositiveButtonClicked tell the dialogs apart, because every dialog
     * reports through the same callback.
     */
    protected final int requestCodeConfirm = 41;
    protected final int requestCodeNext = 42;
    protected final int requestCodeExtra = 43;
    protected final int requestCodeRetryDownload = 44;// 更新版本
    protected final int requestCodeDownloading = 45;// 更新版本

    /**
     * Starts true so that dialogs can be shown from onCreate, before the first onResume.
     */
    protected boolean resumed = true;
    public int itemCount = 0;
    /**
     * Package-private so that RequestResponseHandler and UpdateCallback can read it; error and
     * up-to-date messages are shown only for manual checks, and automatic checks stay silent.
     */
    boolean manualCheck = false;

    // 用户id
    protected String uid = "";

    /**
     * At most one branch runs, and onDialogAction always follows with the same code, so subclasses
     * see every positive click, including ones handled here. Example: after showConfirmDialog(t,
     * m, 5, intent), pressing the button calls setResult(5, intent), then finish, then
     * onDialogAction(41).
     */
    @Override
    public void onPositiveButtonClicked(int i) {
        if (i == requestCodeConfirm && pendingIntent != null) {
            // the caller's result code and intent go back to the screen that started this one
            setResult(requestCode, pendingIntent);
            finish();
        } else if (i == requestCodeNext && nextIntent != null) {
            startActivity(nextIntent);
            finish();
        } else if (i == requestCodeDownloading) {
            showProgressDialog(i);
        } else if (requestCodeRetryDownload == i) {
            // Relies on updater already having been created by startUpdater.
            updater.startDownload();
        }
        onDialogAction(i);
    }

    /** The positive button of a dialog with this request code was pressed. */
    public void onDialogAction(int requestCode) {
    }

    /** Shows the dialog with this id; id 45 (the accepted update) starts the download. */
    public void showProgressDialog(int id) {
    }

    /**
     * Cancelling the loading dialog, for example with the back key, cancels the client's requests
     * for this activity, and request code 1 also finishes the activity. Any exception while
     * showing is swallowed, so a failed show simply does nothing.
     */
    public void showProgress(final int requestCode, String msg, final AsyncHttpClient client) {
        if (!resumed) {
            return;
        }
        try {
            loadingDialog = getLoadingDialog();
            loadingDialog.setMessage(msg);
            loadingDialog.setCancelable(true);
            loadingDialog.show();
            // The dialog is reused, so each call replaces the cancel listener set by the previous
            // call.
            loadingDialog.setOnCancelListener(new CancelRequestListener(this, client, requestCode));
        } catch (Exception e) {
        }
    }

    /**
     * Same as showProgress, but cancelling stops the task through setRunning(false) instead of
     * cancelling client requests.
     */
    protected void showProgressForTask(final int requestCode, String msg, final ResponseInfo task) {
        if (!resumed) {
            return;
        }
        try {
            loadingDialog = getLoadingDialog();
            loadingDialog.setMessage(msg);
            loadingDialog.setCancelable(true);
            loadingDialog.show();
            loadingDialog.setOnCancelListener(new CancelTaskListener(this, task, requestCode));
        } catch (Exception e) {
        }
    }

    /**
     * Cancelling stops the task and cancels the client's requests; either one may be null.
     */
    public void showProgressForTaskAndClient(final int requestCode, String msg, final ResponseInfo task,
            final AsyncHttpClient client) {
        if (!resumed) {
            return;
        }
        try {
            loadingDialog = getLoadingDialog();
            loadingDialog.setMessage(msg);
            loadingDialog.setCancelable(true);
            loadingDialog.show();
            loadingDialog.setOnCancelListener(new CancelClientListener(this, task, client, requestCode));
        } catch (Exception e) {
        }
    }

    /**
     * The dialog always uses request code 41. The caller's requestCode is kept in a field and
     * becomes the result code, together with intent, when the user confirms.
     */
    public void showConfirmDialog(String title, String msg, int requestCode, Intent intent) {
        if (!resumed) {
            return;
        }
        try {
            pendingIntent = intent;
            this.requestCode = requestCode;
            SimpleDialogFragment.createBuilder(this, getSupportFragmentManager()).setTitle(title).setMessage(msg)
                    .setPositiveButtonText("确认").setRequestCode(requestCodeConfirm).setTag("custom-tag")
                    .setCancelableOnTouchOutside(true).useDarkTheme(false).show();
        } catch (Exception e) {
        }
    }

    /**
     * The dialog cannot be dismissed by touching outside it. Confirming starts the given intent
     * and finishes this screen.
     */
    protected void showConfirmDialogWithIntent(String title, String msg, Intent intent) {
        if (!resumed) {
            return;
        }
        try {
            nextIntent = intent;
            SimpleDialogFragment.createBuilder(this, getSupportFragmentManager()).setTitle(title).setMessage(msg)
                    .setPositiveButtonText("确认").setRequestCode(requestCodeNext).setCancelableOnTouchOutside(false)
                    .useDarkTheme(false).show();
        } catch (Exception e) {
        }
    }

    /**
     * Same confirm path as showConfirmDialogWithIntent, but with caller-chosen button texts; the
     * negative button does nothing, because onNegativeButtonClicked is empty.
     */
    public void showCustomConfirmDialog(String title, String msg, String positive, String negative, Intent intent) {
        if (!resumed) {
            return;
        }
        try {
            nextIntent = intent;
            SimpleDialogFragment.createBuilder(this, getSupportFragmentManager()).setTitle(title).setMessage(msg)
                    .setPositiveButtonText(positive).setNegativeButtonText(negative).setCancelableOnTouchOutside(false)
                    .setRequestCode(requestCodeNext).useDarkTheme(false).show();
        } catch (Exception e) {
        }
    }

    /**
     * A manual check shows the loading dialog with request code 0, so cancelling it cancels the
     * request without finishing the screen. The reply goes to RequestResponseHandler.
     */
    public void checkUpdate(boolean manualCheck) {
        this.manualCheck = manualCheck;
        if (this.manualCheck) {
            showProgress(0, "正在检查更新", httpClient);
        }
        httpClient.post("http://api.vendor.example/api/get", buildRequestParams(), new RequestResponseHandler(this));
    }

    /**
     * Negative buttons are ignored for every request code.
     */
    @Override
    public void onNegativeButtonClicked(int requestCode) {
    }

    /**
     * Has no buttons or request code, so it never reaches onPositiveButtonClicked.
     */
    public void showAlertDialog(String title, String msg) {
        if (!resumed) {
            return;
        }
        try {
            SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
                    .setTitle(title).setMessage(msg).setCancelableOnTouchOutside(false).useDarkTheme(false).show();
        } catch (Exception e) {
        }
    }

    /**
     * Uses code 44, so its positive button restarts the update download through
     * onPositiveButtonClicked.
     */
    protected void showDownloadFailedDialog(String title, String msg, String positive, String negative) {
        if (!resumed) {
            return;
        }
        try {
            SimpleDialogFragment.createBuilder(this, getSupportFragmentManager()).setTitle(title).setMessage(msg)
                    .setPositiveButtonText(positive).setNegativeButtonText(negative)
                    .setRequestCode(requestCodeRetryDownload).setTag("custom-tag").setCancelableOnTouchOutside(false)
                    .useDarkTheme(false).show();
        } catch (Exception e) {
        }
    }

    /**
     * For code 45, attaches a CancelUpdateListener to progressDialog, so that cancelling that
     * dialog afterwards cancels the updater.
     */
    @Override
    public void onCancelled(int requestCode) {
        if (requestCodeDownloading == requestCode) {
            progressDialog.setOnCancelListener(new CancelUpdateListener(this));
        }
    }

    /**
     * Uses code 45, so accepting routes to showProgressDialog(45).
     */
    protected void showUpdateDialog(String title, String msg, String positive, String negative) {
        if (!resumed) {
            return;
        }
        try {
            SimpleDialogFragment.createBuilder(this, getSupportFragmentManager()).setTitle(title).setMessage(msg)
                    .setPositiveButtonText(positive).setNegativeButtonText(negative)
                    .setRequestCode(requestCodeDownloading).setTag("custom-tag").setCancelableOnTouchOutside(false)
                    .useDarkTheme(false).show();
        } catch (Exception e) {
        }
    }

    /**
     * titleView must already be assigned; its back button then finishes the screen and cancels
     * pending work.
     */
    protected void setupTitleView() {
        if (titleView != null) {
            titleView.setBackButton("", new TitleBackListener(this));
        }
    }

    /**
     * Created lazily and reused. Touching outside is disabled on every call, so a shown loading
     * dialog can only be closed by cancelling it or dismissing it in code.
     */
    protected ProgressDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.setCanceledOnTouchOutside(false);
        return loadingDialog;
    }

    /**
     * Nulling the field after dismiss makes the next loading dialog a new instance.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Appends the current time, formatted as month-day hour:minute:second, to the update_at label.
     */
    public void showLastUpdateTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss");
        listView.onDropDownComplete(getString(R.string.update_at) + formatter.format(new Date()));
    }

    /** A next page that failed to load gives back its page index and the more button, without the spinner. */
    public void giveBackFailedPage() {
        // The guard keeps pageIndex at 1 or above; for example, if page 3 fails, pageIndex goes
        // back to 2, so the next request asks for page 3 again.
        if (pageIndex > 1) {
            pageIndex--;
            progressBar.setVisibility(View.GONE);
            moreButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a footer with the more button and the spinner side by side in an inner layout,
     * wrapped in an outer layout. Both start hidden, and the moreButton and progressBar fields are
     * replaced each time this is called.
     */
    protected LinearLayout buildLoadMoreLayout() {
        LinearLayout.LayoutParams fpLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        LinearLayout.LayoutParams wcLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setPadding(0, 5, 0, 0);
        moreButton = new Button(this);
        moreButton.setText("查看更多");
        moreButton.setTextSize(18);
        moreButton.setLayoutParams(fpLayoutParams);
        moreButton.setGravity(Gravity.CENTER_VERTICAL);
        moreButton.setBackgroundResource(R.color.greytint);
        moreButton.setGravity(Gravity.CENTER);
        moreButton.setVisibility(View.GONE);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.addView(moreButton, fpLayoutParams);
        progressBar = new ProgressBar(this);
        progressBar.setPadding(0, 0, 0, 0);
        linearLayout.addView(progressBar, wcLayoutParams);
        progressBar.setVisibility(View.GONE);
        linearLayout.setGravity(Gravity.CENTER);

        LinearLayout loadMoreView = new LinearLayout(this);

        linearLayout.setBackgroundColor(Color.TRANSPARENT);
        linearLayout.setBackgroundResource(R.drawable.bg_map_home);
        loadMoreView.addView(linearLayout, fpLayoutParams);
        loadMoreView.setGravity(Gravity.CENTER);
        moreButton.setVisibility(View.GONE);
        return loadMoreView;
    }

    /*
     * 创建一个http 任务
     */
    public ResponseInfo createHttpTask() {
        // The task wraps the application's shared HttpClient rather than a client of its own.
        HttpClient client = ((Hubin2Application) getApplication())
                .getHttpClient();
        ResponseInfo httpTask = new ResponseInfo();

        httpTask.setHttpClient(client);
        return httpTask;
    }

    /**
     * 确认退出
     */
    public void showExitConfirm() {
        // Confirming finishes every activity tracked by AppManager and then this one; cancelling
        // only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认退出吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new ExitConfirmListener(this));
        builder.setNegativeButton("取消", new DismissDialogListener(this));
        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which subclasses call after super.onCreate returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Registering here lets AppManager.finishAll close this screen on exit.
        AppManager.addActivity(this);
        initialize();
    }

    /**
     * Loads the colour state lists once, creates the HTTP task and reads the stored uid, so that
     * subclasses can use all of them right after super.onCreate.
     */
    private void initialize() {
        application = (Hubin2Application) getApplicationContext();
        Resources r = getBaseContext().getResources();
        greenTintColor = r.getColorStateList(R.color.green_tint);
        greenColor = r.getColorStateList(R.color.green);
        whiteColor = r.getColorStateList(R.color.white);
        blackColor = r.getColorStateList(R.color.black);
        setTheme(R.style.DialogStyleLight);
        // 创建任务
        httpTask = createHttpTask();
        // An empty uid is what isNotLoggedIn treats as logged out.
        uid = PrefsUtil.getString(this, "uid");
    }

    /**
     * Cancelling with true also interrupts requests already running. Stopping the task keeps late
     * responses from working on a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (httpClient != null) {
            httpClient.cancelRequests(this, true);
        }
        if (httpTask != null) {
            httpTask.setRunning(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From here on, every show method returns early.
        resumed = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        resumed = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    /*
     * 是否未登录
     */
    public boolean isNotLoggedIn() {
        // Reads the stored uid afresh on each call rather than using the uid field loaded at
        // creation.
        if (PrefsUtil.getString(this, "uid").equals("")) {
            return true;
        }
        return false;
    }

    // / 升级版本
    Handler updateHandler = new UpdateHandler(this);

    // / 自动更新控件
    public AppUpdater updater;

    // / 获取APK名称、版本

    public RequestParams buildRequestParams() {

        // Fills four named parameters and hands them to RequestSigner, which builds the signed
        // RequestParams that checkUpdate posts.
        NameValuePair[] basicParams = new NameValuePair[20];
        basicParams[0] = new BasicNameValuePair("method", "elnevio.app.check.version");
        String timestamp = TimestampUtil.getTimestamp();
        basicParams[1] = new BasicNameValuePair("appid", "YOUR_APP_ID");
        basicParams[2] = new BasicNameValuePair("timestamp", timestamp);
        basicParams[3] = new BasicNameValuePair("id", "3");

        return RequestSigner.buildSignedParams(basicParams);
    }

    /**
     * Field initializers, including updateCallback declared below, run before any method, so the
     * callback exists here. The updater reads VersionInfo.versionCode, which UpdateHandler has
     * just stored.
     */
    protected void startUpdater() {

        // 自动更新
        updater = new AppUpdater(this, updateCallback, VersionInfo.versionCode);

        // updater stays null until this point, and CancelUpdateListener, UpdateCallback and the
        // retry button all depend on it being set.
        updater.checkUpdate();

    }

    // / 更新版本
    UpdateListener updateCallback = new UpdateCallback(this);

}
