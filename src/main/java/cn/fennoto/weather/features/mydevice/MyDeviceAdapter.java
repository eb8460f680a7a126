/*
 * getView fills each row from the device at that position and attaches new click listeners to the
 * settings icon and the unbind text, capturing that bind's position and device. The listener set
 * through setItem receives deviceSet with the position, or deviceDelete with the device's mac, id
 * and position; until a listener is set, taps do nothing. setConnected changes only the flag, so
 * the owner must call notifyDataSetChanged for the rows to show the new state.
 */
package cn.fennoto.weather.features.mydevice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fennoto.weather.R;
import cn.fennoto.weather.model.bean.DeviceAllBean;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Rows of the user's devices: photo, name, connection state, and the settings and unbind actions,
 * which are handed to the listener. The connection state is one flag for the whole list, set from
 * the last socket reply.
 */
public class MyDeviceAdapter extends BaseAdapter {
    Context mContext;
    List<DeviceAllBean.ContentBean> mList;
    /**
     * Receiver of the row actions; null until setItem is called.
     */
    onMyDeviceListener item;
    boolean isConnected;

    public interface onMyDeviceListener {
        void deviceDelete(String mac, String id, int position);

        void deviceSet(int position);
    }

    public MyDeviceAdapter(Context context, List<DeviceAllBean.ContentBean> list) {
        mContext = context;
        mList = list;
    }

    public void setItem(onMyDeviceListener item) {
        this.item = item;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row still holds its old listeners, but the ones set below replace them, so a
        // tap reports the device that is bound now.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_device, parent, false);
        }
        ImageView imgDevice = (ImageView) convertView.findViewById(R.id.img_my_device);
        TextView txtName = (TextView) convertView.findViewById(R.id.txt_my_device_name);
        TextView txtState = (TextView) convertView.findViewById(R.id.txt_my_device_state);
        ImageView imgSet = (ImageView) convertView.findViewById(R.id.img_my_device_set);
        TextView txtDel = (TextView) convertView.findViewById(R.id.txt_my_device_del);
        final DeviceAllBean.ContentBean device = mList.get(position);
        Glide.with(mContext).load(device.getUrl()).placeholder(R.mipmap.device_empty).error(R.mipmap.device_empty).into(imgDevice);
        txtName.setText(device.getName());
        // Every row shows the same text here, because the flag is not kept per device.
        txtState.setText(isConnected ? "已连接" : "未连接");
        imgSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item != null) {
                    item.deviceSet(position);
                }
            }
        });
        txtDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item != null) {
                    // Hands over the mac and id of the captured device together with its position;
                    // the adapter itself removes nothing from mList.
                    item.deviceDelete(device.getMac(), device.getId(), position);
                }
            }
        });
        return convertView;
    }
}
