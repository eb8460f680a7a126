package cn.fennoto.weather.zhousiConfig;

import android.content.Context;
import android.os.AsyncTask;

import cn.fennoto.weather.common.DeviceUtil;

import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.espressif.iot.esptouch.IEsptouchTask;

import java.util.List;

/**
 * Sends the phone's Wi-Fi to a device with esptouch in the background. It is executed with
 * {ssid, bssid, password, "YES" or "NO" for a hidden SSID, the number of devices to wait for},
 * and reports the first configured device's BSSID (plain hex, e.g. "18fe34a1b2c3") through
 * OnSuccessListener.success, or fail when no device answered.
 */
public class EsptouchAsyncTask extends AsyncTask<String, Void, List<IEsptouchResult>> {

    public interface OnSuccessListener {
        void success(String bssid);

        void fail();
    }

    private final Context mContext;
    private OnSuccessListener mOnSuccessListener;

    public EsptouchAsyncTask(Context context) {
        mContext = context.getApplicationContext();
    }

    public EsptouchAsyncTask setOnSuccessListener(OnSuccessListener onSuccessListener) {
        mOnSuccessListener = onSuccessListener;
        return this;
    }

    @Override
    protected List<IEsptouchResult> doInBackground(String... params) {
        String apSsid = params[0];
        String apBssid = params[1];
        String apPassword = params[2];
        boolean isSsidHidden = "YES".equals(params[3]);
        int taskResultCount = Integer.parseInt(params[4]);
        IEsptouchTask esptouchTask = new EsptouchTask(apSsid, apBssid, apPassword, isSsidHidden, mContext);
        return esptouchTask.executeForResults(taskResultCount);
    }

    @Override
    protected void onPostExecute(List<IEsptouchResult> result) {
        IEsptouchResult first = result.get(0);
        if (!first.isCancelled() && first.isSuc()) {
            DeviceUtil.Log("esptouch configured " + first.getBssid() + " at " + first.getInetAddress().getHostAddress());
            mOnSuccessListener.success(first.getBssid());
        } else {
            mOnSuccessListener.fail();
        }
    }
}
