/*
 * Shows a vertical list of brand titles passed in the launching intent and returns the tapped
 * position to the caller. onCreate binds the list view, reads the titles and sets up the adapter,
 * registering this activity as the adapter's click listener. A click sets result code 8 with the
 * position and closes the screen.
 */
package cn.fennoto.weather.features.airmanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;

import java.util.List;

public class DeviceBrandDialog extends AppCompatActivity implements DeviceBrandAdapter.OnItemClickListener{

    List<String> brandTitleList;
    DeviceBrandAdapter deviceBrandAdapter;

    @Bind(R.id.recyclerview_device_brand)
    RecyclerView recyclerviewDeviceBrand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_brand_dialog);
        ButterKnife.bind(this);
        initIntent();
    }

    private void initIntent(){
        Intent intent = getIntent();
        // The caller must supply the titles under this exact key as a string ArrayList; the list
        // goes straight to the adapter.
        brandTitleList = intent.getStringArrayListExtra("cn.fennoto.weatherto_device_brand_dialog_title");
        initRecycleView();
    }

    private void initRecycleView(){
        deviceBrandAdapter = new DeviceBrandAdapter(brandTitleList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerviewDeviceBrand.setLayoutManager(linearLayoutManager);
        recyclerviewDeviceBrand.setAdapter(deviceBrandAdapter);

        deviceBrandAdapter.setOnItemClickListener(this);
    }

    @Override
    public void click(int position) {
        Intent intent = new Intent();
        intent.putExtra("cn.fennoto.weatherTO_AIR_MANAGE_WHICH",position);
        // Uses result code 8 rather than RESULT_OK, so the caller must check for 8 before reading
        // the position extra.
        setResult(8,intent);
        finish();
    }
}
