/*
 * Shows a single screen: the activity only inflates the activity_vr_demo layout and adds no
 * behaviour of its own.
 */
package cn.fennoto.weather.features.vr;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.fennoto.weather.R;

public class VrDemoActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vr_demo);
	}
}
