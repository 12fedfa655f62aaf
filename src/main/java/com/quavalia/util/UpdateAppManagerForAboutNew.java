/*
 * Checks a web service for a newer build, asks the user, downloads the APK and hands it to the
 * system installer. checkUpdateInfo queries on a background thread, and handler case 1 passes the
 * result to successResult, which compares versions and shows the prompt. Confirming starts
 * downloadApp on another thread, which streams to FILE_NAME and posts progress and install
 * messages back. Installation passes through checkIsAndroidO and installApp, which proceeds only
 * if isSignedLikeThisApp accepts the file. spec, FILE_NAME, curProgress, isCancel, progressBar and
 * dialog are shared across these threads. Call SetAPP_myda before checkUpdateInfo, because
 * successResult dereferences myda.
 */
package com.quavalia.util;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.dialogcustom.dialog_updateapp;
import com.quavalia.aka.interfacetype.interface_updateapp;
import com.quavalia.common.BaseActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import net.sf.json.JSONObject;

public class UpdateAppManagerForAboutNew {

    private static final int INSTALL_PACKAGES_REQUESTCODE = 89;
    private ayun_app myda = null;                             //全局类
    private static final String Tag_UpdateAppManagerForAboutnew = "UAppMForAboutNew";
    private BaseActivity context;
    private String message = "检测到本程序有新版本发布，建议您更新！";

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    // 固定数据
    private String titles = "发现新版本";
    /**
     * Replaced in the constructor by the update_download_url resource; successResult then appends
     * the server's file name to build the download URL.
     */
    private String spec = "http://downloads.example";
    /**
     * Downloaded APKs go into an aka folder under external storage; FILE_NAME is this path plus
     * the server's file name.
     */
    private static final String FILE_PATH = Environment.getExternalStorageDirectory() + "/aka/";
    private static final String FILE_SEPARATOR = "/";

    private static final int UPDARE_TOKEN = 0x29;
    private static final int INSTALL_TOKEN = 0x31;

    private String FILE_NAME;
    private ProgressBar progressBar; // 下载进度条
    /**
     * Written by the download thread and read on the handler's thread when an UPDARE_TOKEN message
     * runs, so the bar shows the latest value rather than one value per message.
     */
    private int curProgress; // 当前进度
    /**
     * Set only by the progress dialog's cancel button. The download loop checks it before writing
     * each buffer; once it is set, the loop stops without installing and keeps the bytes written
     * so far.
     */
    private boolean isCancel;
    private Dialog dialog;

    // 无标题的自定义对话框
    private dialog_updateapp d_updateapp = null;

    // 更新对话框取消
    private DialogInterface.OnCancelListener loadingDialog_onclick = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            dialog.cancel();
            UpdateAPPDialog_cancel();
        }
    };

    // 设置弹出下载进度条
    private interface_updateapp itfaceupdateapp = new interface_updateapp() {
        @Override
        public void OnDoubleClick_room(boolean isOK, int Flg) {
            // Only a confirmed choice starts the download, and the prompt is closed first so the
            // progress dialog is the one left on screen. The other two callbacks do nothing here.
            if (isOK) {
                UpdateAPPDialog_cancel();
                StartDownloadDialog(); // 显示进度下载提示框
            }
        }

        @Override
        public void OnSingleClick_room(boolean OnType, int No, int Year, String RoomId, String RoomNo) {

        }

        @Override
        public void OnZgbsbClick_room(boolean OnType, int Flg, int YorN) {
        }
    };

    /**
     * Field initializers, including handler, run at construction. The no-argument Handler attaches
     * to the constructing thread's Looper, and its messages update views, so build this manager on
     * the UI thread.
     */
    public UpdateAppManagerForAboutNew(BaseActivity context) {
        this.context = context;
        this.spec = context.getString(R.string.update_download_url);
    }

    // 关闭更新对话框
    private void UpdateAPPDialog_cancel() {
        if (d_updateapp != null && d_updateapp.isShowing()) {
            d_updateapp.dismiss();
        }
    }

    /**
     * Builds the prompt once and reuses it on later checks, resetting its listeners and texts each
     * time and showing it only if it is not already visible. Each '#' in memo becomes a line
     * break, so "a#b" shows as two lines.
     */
    private void loadupdateappdata(String titles, String memo) {
        memo = memo.replaceAll("#", "\r\n");
        // d_updateapp!=null表示已经new过了
        if (d_updateapp == null) {
            d_updateapp = new dialog_updateapp(context, myda, context, itfaceupdateapp);
        }

        // 设置取消监听
        d_updateapp.setOnCancelListener(loadingDialog_onclick);
        // 设置点击空白区域可取消
        d_updateapp.setCanceledOnTouchOutside(true);
        // 可取消
        d_updateapp.setCancelable(true);

        // 设置提示文字
        d_updateapp.set_title(titles);
        d_updateapp.set_memo(memo);

        if (!d_updateapp.isShowing()) {
            d_updateapp.show();
        }
    }

    // 自定义类引用全局变量
    public void SetAPP_myda(ayun_app app) {
        this.myda = app;
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Runs on the Looper thread the manager was built on, which lets progress and install
            // steps posted by the download thread touch views from here.
            switch (msg.what) {
                case UPDARE_TOKEN:// 下载进度更新
                    progressBar.setProgress(curProgress);
                    break;
                case INSTALL_TOKEN:// 安装
                    checkIsAndroidO();
                    break;
                // Passes msg.obj to successResult, then falls through to default, which only
                // breaks.
                case 1:
                    successResult(msg.obj);
                default:
                    break;
            }
        }
    };


    /**
     * installApp runs in every branch. On Android O and later, if the app cannot yet request
     * installs, the permission request is sent first and installApp still runs straight after it.
     */
    private void checkIsAndroidO() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = context.getPackageManager().canRequestPackageInstalls();
            if (b) {
                installApp();
            } else {
                //请求安装未知应用来源的权限
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, INSTALL_PACKAGES_REQUESTCODE);
                installApp();
            }
        } else {
            installApp();
        }
    }

    private String appname;

    /**
     * Expects JSON with serviceVersion as a numeric string, filename, and an optional upmsg that
     * replaces the prompt text. If the server version exceeds the installed versionCode, say 12
     * against 11, the file name sets FILE_NAME and extends the URL, and the prompt appears. An
     * equal or lower version shows the up-to-date alert only when myda.AcitvityW_Newaboutnew is
     * set. Null or empty input does nothing, and a parse error or missing key is printed and
     * ignored.
     */
    public void successResult(Object obj) {
        try {
            if (obj != null && !"".equals(obj.toString())) {
                JSONObject jsonobject = JSONObject.fromString(obj.toString());
                int serviceVersion = Integer.parseInt(jsonobject.getString("serviceVersion"));
                PackageManager packageManager = this.context.getPackageManager();
                PackageInfo packInfo = packageManager.getPackageInfo(this.context.getPackageName(), 0);
                if (jsonobject.has("upmsg")) {
                    setMessage(jsonobject.getString("upmsg"));
                }
                if (serviceVersion > packInfo.versionCode) {
                    appname = jsonobject.getString("filename");
                    FILE_NAME = FILE_PATH + appname;
                    spec += appname;
                    // 显示确认升级问询对话框
                    loadupdateappdata(titles, message);
                } else {
                    if (myda.AcitvityW_Newaboutnew != null) {
                        yijingshizuixinbanben();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Background step of the check: reads userid and encryption_key from the akainfo preferences,
     * which default to empty strings, and sends them with os set to android to the checkUpdate web
     * service.
     */
    MyRunnable updatecheckrunnable = new MyRunnable(1, 0, handler,
            new IThreadCallback() {
                @Override
                public Object doInThread() throws Exception {
                    JSONObject jsonobject_parm = new JSONObject();
                    SharedPreferences memberinfo = context.getSharedPreferences("akainfo", Context.MODE_PRIVATE);
                    String userid = memberinfo.getString("userid", "");
                    String key = memberinfo.getString("encryption_key", "");
                    jsonobject_parm.put("userid", userid);
                    jsonobject_parm.put("key", key);
                    jsonobject_parm.put("os", "android");//固定有内容写死

                    return WebServiceHelper.webService(jsonobject_parm.toString(), "checkUpdate");
                }
            });

    /**
     * 检测更新
     */
    public void checkUpdateInfo() {
        // Each call starts a new thread running the same runnable, so overlapping calls query the
        // server more than once.
        new Thread(updatecheckrunnable).start();
    }

    // 已经是最新版本
    private void yijingshizuixinbanben() {
        new AlertDialog.Builder(this.context)
                .setTitle("软件版本更新")
                .setMessage(
                        "已经是最新版本")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * progressBar must be assigned before downloadApp starts, because handler updates it on every
     * progress message.
     */
    private void StartDownloadDialog() {
        View v = LayoutInflater.from(context).inflate(R.layout.progressbar,
                null);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("软件版本更新");
        builder.setView(v);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                isCancel = true;
            }
        });
        dialog = builder.create();
        dialog.show();
        downloadApp();
    }

    // 后台线程下载安装包，下载完成后通知安装
    private void downloadApp() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL url;
                InputStream is = null;
                FileOutputStream fos = null;
                HttpURLConnection conn = null;
                try {
                    url = new URL(spec);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    long curLen = 0;// 当前长度
                    // getContentLength returns -1 when the server sends no length. In that case
                    // the in-loop completion check never fires, and the install is triggered after
                    // the stream ends unless the download was cancelled.
                    long totalLen = conn.getContentLength();// 总共长度
                    is = conn.getInputStream();
                    File dir = new File(FILE_PATH);
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    fos = new FileOutputStream(new File(FILE_NAME));
                    byte[] buf = new byte[1024];
                    int ch;
                    while ((ch = is.read(buf)) != -1) {
                        if (isCancel)
                            break;
                        fos.write(buf, 0, ch);
                        curLen += ch;
                        // Percent done from bytes received so far: 512000 of 2048000 bytes gives
                        // 25. With an unknown length of -1 the value is negative.
                        curProgress = (int) (((float) curLen / totalLen) * 100);
                        handler.sendEmptyMessage(UPDARE_TOKEN);
                        // With a known length, the install is triggered as soon as every byte is
                        // written, without waiting for the stream to report its end.
                        if (totalLen > 0 && curLen >= totalLen) {
                            dialog.dismiss();
                            handler.sendEmptyMessage(INSTALL_TOKEN);
                            break;
                        }
                    }
                    fos.flush();
                    if (totalLen <= 0 && !isCancel) {
                        dialog.dismiss();
                        handler.sendEmptyMessage(INSTALL_TOKEN);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure dismisses the progress dialog and posts the toast through handler,
                    // so the toast is shown on the handler's thread.
                    dialog.dismiss();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                } finally {
                    // Each resource is closed in its own try, so a failure closing one does not
                    // skip the others.
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Returns silently if the file is missing or isSignedLikeThisApp rejects it. From Android N
     * the installer gets a FileProvider content URI with a read grant, and its authority must
     * match the provider declared for the app; earlier versions use a plain file URI. A failure to
     * start the installer is only printed.
     */
    private void installApp() {
        final File file = new File(FILE_NAME);
        if (!file.exists())
            return;
        if (!isSignedLikeThisApp(file))
            return;

        Intent intent = new Intent(Intent.ACTION_VIEW);
        String type = "application/vnd.android.package-archive";
        String providerName = "com.quavalia.aka.fileprovider";

        // 先判断手机系统的版本  android 7.0系统开始 直接使用本地真实路径的Uri被认为是不安全的，会抛出FileUriExposedException异常。
        try {
            Uri apkUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // getUriForFile方法  android 7.0加入的一个对Uri封装的工具类FileProvider
                // 如果出现java.lang.IllegalArgumentException: Failed to find configured root that contains异常 检查provider中的path是不是配置错了
                apkUri = FileProvider.getUriForFile(context, providerName, new File(FILE_NAME));
                // 对目标应用临时授权该Uri所代表的文件
                intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                apkUri = Uri.fromFile(new File(FILE_NAME));
                intent.setAction(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.setDataAndType(apkUri, type);
            context.startActivity(intent);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 安装包须与当前应用包名相同且签名一致
    private boolean isSignedLikeThisApp(File apk) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || archiveInfo.signatures == null
                    || !context.getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && installed.signatures.length > 0
                    && Arrays.equals(installed.signatures, archiveInfo.signatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
