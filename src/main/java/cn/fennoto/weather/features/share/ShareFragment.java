/*
 * Hosts a two-page pager of share feeds, with the local page first and the hot page second, under
 * a toolbar that has a city label, a city picker button and a send button. It listens on the
 * default EventBus from onCreate to onDestroy, which outlasts the bound views, for city events
 * that seed the local page's arguments or update the label. Once a user id is present, tapping
 * send opens a one-photo picker; the chosen photo is passed to ShareSendActivity, and other
 * activity results are forwarded to the local page. Page views are reported to the analytics agent
 * between onResume and onPause.
 */
package cn.fennoto.weather.features.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseFragment;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.common.EventMessage;
import cn.fennoto.weather.features.city.CityActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShareFragment extends BaseFragment {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.view_viewpager)
    ViewPager viewViewpager;
    @Bind(R.id.view_tab)
    TabLayout viewTab;
    @Bind(R.id.btn_set_city)
    LinearLayout btnSetCity;
    @Bind(R.id.send_view)
    ImageView sendView;
    @Bind(R.id.citys)
    TextView citys;
    /**
     * True until an "isFirst" event arrives. While it is true, each "city" event replaces the
     * local page's arguments with the new city name.
     */
    private boolean isFirst = true;
    List<Fragment> list;
    ShareLocalTeaseFragment shareLocalFragment;
    ShareHotFragment shareHotFragment;

    ShareAdapter viewAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than with the view, so events can still arrive after
        // onDestroyView, when the bound fields are null.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view, container, false);
        // Fills the @Bind fields and click handlers through ShareFragment$$ViewBinder. They stay
        // usable until onDestroyView unbinds them.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        shareHotFragment = new ShareHotFragment();
        shareLocalFragment = new ShareLocalTeaseFragment();
        list = new ArrayList<>();
        // The insertion order sets the page order: index 0 is the local page and index 1 is the
        // hot page.
        list.add(shareLocalFragment);
        list.add(shareHotFragment);
        // getChildFragmentManager makes this fragment, not its activity, the owner of the pages.
        viewAdapter = new ShareAdapter(getChildFragmentManager(), list);
        initViewPagerAndTab();
        initToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name must be passed to onPageEnd in onPause so the analytics agent can
        // pair the two calls.
        MobclickAgent.onPageStart("实景吐槽");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("实景吐槽");
    }

    /**
     * 接收城市相关事件
     *
     * @param eventMessage
     */
    @Subscribe
    public void onEventMainThread(EventMessage eventMessage) {
        // Only a "city" message that arrives while isFirst is still true reaches the local page.
        // The payload obj is cast to String, so city events must carry a String.
        if ("city".equals(eventMessage.message) && isFirst) {
            Bundle bundle = new Bundle();
            bundle.putString("city", (String) eventMessage.obj);
            shareLocalFragment.setArguments(bundle);
        }
        // Between onDestroyView and onDestroy there is no view to show the city in.
        if ("cityview".equals(eventMessage.message) && getView() != null) {
            citys.setText((String) eventMessage.obj);
        } else if ("isFirst".equals(eventMessage.message)) {
            isFirst = false;
        }
    }

    private void initToolbar() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // From Lollipop on, the toolbar is pushed down by the status bar height. This replaces
            // its existing layout params with full-width, wrap-height ones.
            layoutParams.topMargin = DeviceUtil.getStatusBarHeight(getActivity());
            toolbar.setLayoutParams(layoutParams);
        }
    }

    public void setSpaceHide(boolean isSpaceHide) {

    }

    /**
     * 初始化 TabLayout 与 ViewPager
     */
    private void initViewPagerAndTab() {

        viewTab.setTabsFromPagerAdapter(viewAdapter);
        viewViewpager.setAdapter(viewAdapter);
        // setupWithViewPager takes its tabs from the pager's adapter, so the adapter has to be set
        // on the pager first.
        viewTab.setupWithViewPager(viewViewpager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field, so later code that touches them must first check getView, as
        // the event handler does.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.btn_set_city, R.id.send_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_set_city:
                startActivity(new Intent(getActivity(), CityActivity.class));
                break;
            case R.id.send_view:
                // An empty user id from the presenter is taken as not logged in, so a toast asks
                // the user to log in instead of opening the picker.
                if (TextUtils.isEmpty(mUserPresenter.getId())){
                    DeviceUtil.MyToast(getActivity(), "请先登录");
                }else {
                    PhotoPickerIntent intents = new PhotoPickerIntent(getActivity());
                    intents.setPhotoCount(1);
                    intents.setShowCamera(true);
                    // Request code 40 is matched in onActivityResult. The picker is limited to one
                    // photo and offers the camera.
                    startActivityForResult(intents, 40);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request 40 goes on to the send screen. Every other case, including
        // the result of the send screen's request 10 or a cancelled picker, is handed to the local
        // page.
        if (resultCode == Activity.RESULT_OK && requestCode == 40) {
            if (data != null) {
                //返回所有图片地址
                ArrayList<String> photos =
                        data.getStringArrayListExtra("SELECTED_PHOTOS");
                Intent sendIntent = new Intent(getActivity(), ShareSendActivity.class);
                // With the photo count set to one, the first entry is the single chosen path, sent
                // as the "url" extra.
                sendIntent.putExtra("url", photos.get(0));
                startActivityForResult(sendIntent, 10);
            }
        } else {
            shareLocalFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
