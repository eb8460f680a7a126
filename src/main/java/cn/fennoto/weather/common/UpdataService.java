/*
 * Each start of the service runs one download. onStartCommand queues an OkHttp call whose
 * callbacks run on an OkHttp worker thread, and every outcome is passed to finish. finish posts to
 * the main looper, where the installer is opened or the failure toast is shown, and then stopSelf
 * is called. The Handler made in onCreate is the only state shared between starts. Every start
 * writes to the same path, so a later download replaces the earlier file.
 */
package cn.fennoto.weather.common;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the new version from the "url" extra to update.apk in the app's download folder,
 * then opens it with the package installer, and stops. A failed download is shown as a toast.
 * From Android 7 on the installer gets the file through the FileProvider of authority
 * "cn.fennoto.weather.fileprovider", which the manifest declares.
 */
public class UpdataService extends Service {
    /**
     * MIME type that lets ACTION_VIEW resolve to the package installer.
     */
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    /**
     * Tied to the main looper in onCreate; finish posts through it because the download callbacks
     * run off the main thread.
     */
    private Handler mHandler;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        String url = intent.getStringExtra("url");
        DeviceUtil.Log("update download " + url);
        Toast.makeText(this, "正在下载新版本", Toast.LENGTH_SHORT).show();
        final File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        Request request = new Request.Builder().url(url).build();
        // enqueue returns at once, and startId travels into the callbacks so that
        // stopSelf(startId) stops the service only if no newer start has come in.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DeviceUtil.Log("update download failed " + e);
                // A connection failure or timeout reaches finish with a null file, which becomes
                // the failure toast.
                finish(startId, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                FileOutputStream out = null;
                try {
                    // An HTTP error status such as 404 counts as a failure, so an error page is
                    // never written as the apk.
                    if (!response.isSuccessful()) {
                        finish(startId, null);
                        return;
                    }
                    InputStream in = response.body().byteStream();
                    out = new FileOutputStream(file);
                    // Copies the body in 8 KB chunks; read returns -1 at end of stream and may
                    // fill less than the buffer, hence write(buffer, 0, len).
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    // The file is closed before finish so the installer reads the complete file,
                    // and out is cleared so the finally block does not close it a second time.
                    out.close();
                    out = null;
                    finish(startId, file);
                } catch (IOException e) {
                    DeviceUtil.Log("update download failed " + e);
                    finish(startId, null);
                } finally {
                    // Frees the connection on every path, including the early return; out is
                    // non-null here only when the copy broke off before its close.
                    response.close();
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        // If the process is killed mid-download the service is not restarted, so the download is
        // not retried.
        return START_NOT_STICKY;
    }

    /**
     * Back on the main thread: opens the downloaded file with the installer, or reports the
     * failure, then stops this start of the service.
     */
    private void finish(final int startId, final File file) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (file != null) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(UpdataService.this,
                                getPackageName() + ".fileprovider", file);
                        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    install.setDataAndType(uri, APK_TYPE);
                    // Needed to start an activity from a Service context, which has no task of its
                    // own.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(install);
                } else {
                    Toast.makeText(UpdataService.this, "下载失败", Toast.LENGTH_SHORT).show();
                }
                // Runs after both branches, so this start is stopped whether or not the installer
                // opened.
                stopSelf(startId);
            }
        });
    }
}
