/*
 * Shows paged search results for a query as city rows and view rows, and sends the tapped item to
 * the presenter, closing the host activity when that succeeds. Text arrives through setInput. The
 * first onStart, or any later setInput, calls request, which asks the presenter for the current
 * page and then replaces or extends the two lists the adapter reads. Pull-to-refresh goes back to
 * page 1, load-more moves to the next page before requesting, and a failed request moves the page
 * back. Both subscriptions pass through bindToLifecycle.
 */
package cn.fennoto.weather.features.city;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseFragment;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.common.SwipeRefreshHelper;
import cn.fennoto.weather.model.bean.CombineUpdateSingleBean;
import cn.fennoto.weather.model.bean.SearchCombineBean;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class SearchCityInputFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_search_city_input, container, false);
        // Fills cityInputList and mRefresh; they stay null until this runs and are cleared again
        // in onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Bind(R.id.city_input_list)
    ListView cityInputList;
    @Bind(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    CityInputAdapter cityInputAdapter;
    SwipeRefreshHelper mSwipeRefreshHelper;

    /**
     * The adapter is built over these same list objects, so rows change only by clearing and
     * adding to them and then calling notifyDataSetChanged.
     */
    List<SearchCombineBean.ContentBean.CityBean> mCityBeen;
    List<SearchCombineBean.ContentBean.ViewBean> mViewBeen;

    /**
     * Query text, null until setInput is called.
     */
    String input;
    /**
     * 1-based page of the current search; onError lowers it back but never below 1.
     */
    int page = 1;
    /**
     * Set by the first onStart; from then on setInput requests at once instead of waiting for
     * onStart.
     */
    boolean isStart=false;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lists and adapter are created before initList, because initList sets this adapter on the
        // list.
        mCityBeen = new ArrayList<>();
        mViewBeen = new ArrayList<>();
        cityInputAdapter = new CityInputAdapter(mCityBeen, mViewBeen);
        initList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the analytics page is open only while the fragment
        // is resumed.
        MobclickAgent.onPageStart("搜索编辑城市");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("搜索编辑城市");
    }

    /**
     * Only the first onStart sends a request, using whatever input is set at that point, which may
     * be null. After that, setInput triggers the requests.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!isStart){
            request();
            isStart=true;
        }
    }

    public void request() {
        // A failed request completes empty after the presenter's network toast; single() makes it
        // an error.
        mUserPresenter.searchCombine(input, page).single().
                compose(this.<SearchCombineBean>bindToLifecycle()).subscribe(new Subscriber<SearchCombineBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed request stops the spinner and takes back the page advanced for it.
                mRefresh.setRefreshing(false);
                if (page > 1)
                    page--;
            }

            @Override
            public void onNext(SearchCombineBean searchCombineBean) {
                if (mRefresh.isRefreshing()){
                    mRefresh.setRefreshing(false);
                }
                // Any return code other than "0000" keeps the current rows and toasts the server's
                // returnInfo.
                if (searchCombineBean.getReturnNo().equals("0000")){
                    // Page 1 replaces the rows shown; later pages are added below them.
                    if (page == 1){
                        mCityBeen.clear();
                        mViewBeen.clear();
                        cityInputAdapter.notifyDataSetChanged();
                    }
                    // Results are appended as returned, so an empty page adds nothing and leaves
                    // earlier pages shown.
                    mCityBeen.addAll(searchCombineBean.getContent().getCity());
                    mViewBeen.addAll(searchCombineBean.getContent().getView());
                    cityInputAdapter.notifyDataSetChanged();
                }else {
                    DeviceUtil.MyToast(getActivity(),searchCombineBean.getReturnInfo());
                }
            }
        });
    }

    /**
     * Before the first onStart the text is only stored, and the onStart request uses it. A new text
     * is searched from page 1.
     */
    public void setInput(String input){
        this.input=input;
        page = 1;
        if (isStart){
            request();
        }
    }

    private void initList() {
        cityInputList.setAdapter(cityInputAdapter);
        // Example: on page 2, onLoad makes page 3 and requests it; if that request fails, onError
        // brings page back to 2. onRefresh empties the list at once, before the reply arrives.
        mSwipeRefreshHelper = new SwipeRefreshHelper(mRefresh, cityInputList,
                new SwipeRefreshHelper.OnSwipeRefreshListener() {
                    @Override
                    public void onRefresh() {
                        page = 1;
                        mCityBeen.clear();
                        mViewBeen.clear();
                        cityInputAdapter.notifyDataSetChanged();
                        request();
                    }

                    @Override
                    public void onLoad() {
                        page++;
                        request();
                    }
                });
        cityInputList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter turns the tapped position into the id and type sent to
                // combineUpdageSingle.
                mUserPresenter.combineUpdageSingle(cityInputAdapter.getId(position),cityInputAdapter.getType(position)).
                        compose(SearchCityInputFragment.this.<CombineUpdateSingleBean>bindToLifecycle()).subscribe(new Subscriber<CombineUpdateSingleBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CombineUpdateSingleBean combineUpdateSingleBean) {
                        // On "0000" the host activity gets result code 1 and finishes; "9997" goes
                        // to the presenter's tokenFail with the activity; any other code toasts
                        // returnInfo.
                        if (combineUpdateSingleBean.getReturnNo().equals("0000")){
                            DeviceUtil.MyToast(getActivity(),"设置成功");
                            getActivity().setResult(1);
                            getActivity().finish();
                        }else if("9997".equals(combineUpdateSingleBean.getReturnNo())){
                            mUserPresenter.tokenFail(getActivity());
                        }  else {
                            DeviceUtil.MyToast(getActivity(),combineUpdateSingleBean.getReturnInfo());
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
