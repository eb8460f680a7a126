/*
 * Lets the user edit a list of cities by switching the city_layout container between a list
 * fragment and a search fragment. Typing in the search field switches fragments; the add button
 * sends the list fragment's pending update through the user presenter; the toolbar's back button
 * hands removed cities to the caller. onCreate must bind views and create both fragments before
 * the helpers run, because every fragment switch calls hideAllFragment, which hides both fragment
 * fields. Each switch is a single transaction: hide both fragments, add the target on first use,
 * show it, commit.
 */
package cn.fennoto.weather.features.city;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.model.bean.CombineUpdateBean;

import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class CityActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.city_layout)
    FrameLayout cityLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.search_city_btn)
    ImageView searchCityBtn;

    @BindColor(R.color.white)
    int white;

    /**
     * Created once in onCreate and reused for every fragment switch, so isAdded checks refer to
     * the same instances.
     */
    FragmentManager mFragmentManager;
    SearchCityFragment searchCityFragment;
    SearchCityInputFragment searchCityInputFragment;

    @Bind(R.id.btn_add)
    TextView mBtnAdd;

    @Bind(R.id.search_input)
    EditText mSearchInput;

    Subscriber combineUpdate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_city);
        // Must come before the init helpers, which use toolbar, mBtnAdd, mSearchInput and the
        // white color that binding assigns.
        ButterKnife.bind(this);

        mFragmentManager=getSupportFragmentManager();
        searchCityFragment=new SearchCityFragment();
        searchCityInputFragment=new SearchCityInputFragment();

        initFragment();

        hideAllFragment();

        initToolbar();
        initClickBtn();
        initAdd();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 统计页面
         */
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        /**
         * 统计页面
         */
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    private void initEvent() {
        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text shows the search fragment and passes it the whole current text.
                // Emptying the field returns to the list fragment.
                if (s.length()>0){
                    search();
                }else{
                    // A fragment is added to city_layout only on first use; adding an
                    // already-added fragment would make the transaction fail, so later switches
                    // only show it.
                    if (searchCityFragment.isAdded()){
                        hideAllFragment().show(searchCityFragment).commit();
                    }else {

                        hideAllFragment().add(R.id.city_layout,searchCityFragment).show(searchCityFragment).commit();
                    }
                }
            }
        });
    }

    /**
     * 初始化界面
     */
    private void initFragment() {
        if(searchCityFragment.isAdded()){
            hideAllFragment().show(searchCityFragment).commit();
        }else {
            hideAllFragment().add(R.id.city_layout,searchCityFragment).show(searchCityFragment).commit();
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    public void search() {
        if(searchCityInputFragment.isAdded()){
            hideAllFragment().show(searchCityInputFragment).commit();
        }else {
            hideAllFragment().add(R.id.city_layout,searchCityInputFragment).show(searchCityInputFragment).commit();
        }

        // This runs on every edit. For example, typing "a" then "b" calls search twice, passing
        // "a" and then "ab".
        searchCityInputFragment.setInput(mSearchInput.getText().toString());
    }

    private void initAdd() {
        // Each tap is mapped by flatMap to the presenter's combineUpdate call, which carries the
        // list fragment's pending update; the subscriber handles each result.
        RxView.clicks(mBtnAdd)
                .flatMap(new Func1<Void, Observable<CombineUpdateBean>>() {
                    @Override
                    public Observable<CombineUpdateBean> call(Void aVoid) {
                        return mUserPresenter.combineUpdate(searchCityFragment.getCombinUpdate());
                    }
                })
                .subscribe(new Subscriber<CombineUpdateBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CombineUpdateBean bean) {
                        // Pending changes are cleared on every non-error result, before the return
                        // number is checked.
                        searchCityFragment.clearUpdateCityBean();
                        if(bean!=null){
                            // "0000" ends the screen with result 1, and "9997" passes the activity
                            // to tokenFail. Any other code still ends with result 1 when isDelect
                            // is true; otherwise the bean's return info is shown as a toast.
                            if (bean.getReturnNo().equals("0000")){
                                setResult(1);
                                finish();
                            } else if ("9997".equals(bean.getReturnNo())){
                                mUserPresenter.tokenFail(CityActivity.this);
                            }else{
                                if(searchCityFragment.isDelect()){
                                    setResult(1);
                                    finish();
                                }else{
                                    DeviceUtil.MyToast(CityActivity.this,bean.getReturnInfo());
                                }
                            }
                        }else{
                            // A null bean shows a fixed prompt asking the user to log in before
                            // adding.
                            DeviceUtil.MyToast(CityActivity.this,"请登录后再添加");
                        }
                    }
                });
    }

    private void initClickBtn() {
        searchCityBtn.setOnClickListener(this);
    }

    private void initToolbar() {
        // On Lollipop and later the toolbar takes its layout params from DeviceUtil.getParams;
        // older versions keep the inflated params.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setLayoutParams(DeviceUtil.getParams(CityActivity.this));
        }
        toolbar.setTitle("编辑城市");
        toolbar.setTitleTextColor(white);
        toolbar.setNavigationIcon(R.mipmap.btn_exit);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With removals, the activity returns result 3 and the removal list under the
                // "cn.fennoto.weatherdelete_city_view" key. Without removals it finishes without
                // setting a result, so the caller gets RESULT_CANCELED.
                if(!searchCityFragment.getRemoveList().isEmpty()){
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("cn.fennoto.weatherdelete_city_view",
                            searchCityFragment.getRemoveList());
                    setResult(3, intent);
                    finish();
                }else{
                    finish();
                }
            }
        });
    }

    /**
     * Returns an uncommitted transaction that already hides both fragments. Callers chain add or
     * show and then commit, so only the chosen fragment stays visible.
     */
    private FragmentTransaction hideAllFragment(){
        return mFragmentManager.beginTransaction()
                .hide(searchCityFragment)
                .hide(searchCityInputFragment);
    }

}
