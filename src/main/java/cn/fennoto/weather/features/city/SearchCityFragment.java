/*
 * Shows and edits the user's chosen cities and view entries through a SearchCityAdapter.
 * onViewCreated makes the four lists, builds the adapter over them and attaches it, then starts
 * three requests that fill those same lists in place and notify the adapter. A delete tap sends a
 * single update request and, on success, drops the entry from its list, records its adapter
 * position in removeList and sets isDelect. The hot-grid selection is read and cleared through
 * getCombinUpdate and clearUpdateCityBean, which pass straight to the adapter.
 */
package cn.fennoto.weather.features.city;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseFragment;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.model.bean.CombineUpdateSingleBean;
import cn.fennoto.weather.model.bean.GetUserChoiseBean;
import cn.fennoto.weather.model.bean.HotCityBean;
import cn.fennoto.weather.model.bean.HotViewBean;
import cn.fennoto.weather.model.bean.UpdateCityBean;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class SearchCityFragment extends BaseFragment {


    @Bind(R.id.city_edit_list)
    RecyclerView cityEditList;

    SearchCityAdapter searchCityAdapter;
    Subscriber getHotCity;
    Subscriber getHotView;
    List<HotCityBean.ContentBean> mHotCityBeanList;
    List<HotViewBean.ContentBean> mHotViewBeenList;
    List<GetUserChoiseBean.ContentBean.CityBean> mCityBeen;
    List<GetUserChoiseBean.ContentBean.ViewBean> mViewBeen;
    /**
     * Adapter positions of removed rows, as strings, in the order their deletes succeeded;
     * setRemoveList swaps in another list that later deletes append to.
     */
    ArrayList<String> removeList;

    /**
     * Set to true only after a successful delete and not reset in this class, so it tells whether
     * any row was removed.
     */
    boolean isDelect = false;

    public boolean isDelect() {
        return isDelect;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_city, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lists must exist before the adapter is built, as it keeps these same references; the
        // requests later add to them rather than replace them.
        mHotCityBeanList = new ArrayList<>();
        mHotViewBeenList = new ArrayList<>();
        mCityBeen = new ArrayList<>();
        mViewBeen = new ArrayList<>();
        removeList = new ArrayList<>();
        searchCityAdapter = new SearchCityAdapter(mHotCityBeanList, mHotViewBeenList, mCityBeen, mViewBeen);
        // initList attaches the adapter and its delete listener before the requests start.
        initList();
        initHotCity();
        initHotView();
        initSelection();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so the analytics agent can
        // time each visit to this page.
        MobclickAgent.onPageStart("热门编辑城市");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("热门编辑城市");
    }

    //渲染当前列表数据
    private void initSelection() {
        // bindToLifecycle ends the subscription with the fragment's lifecycle. A 0000 return adds
        // the user's cities and view entries, skipping either when null, and redraws; 9997 goes to
        // tokenFail; any other code toasts the returned info. Errors are dropped and leave the
        // lists as they were.
        mUserPresenter.getUserChoiseBean()
                .compose(this.bindToLifecycle())
                .subscribe(new Subscriber<GetUserChoiseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GetUserChoiseBean getUserChoiseBean) {
                        if ("0000".equals(getUserChoiseBean.getReturnNo())) {
                            if (getUserChoiseBean.getContent().getCity() != null) {
                                mCityBeen.addAll(getUserChoiseBean.getContent().getCity());
                            }
                            if (getUserChoiseBean.getContent().getView() != null) {
                                mViewBeen.addAll(getUserChoiseBean.getContent().getView());
                            }
                            searchCityAdapter.notifyDataSetChanged();
                        } else if ("9997".equals(getUserChoiseBean.getReturnNo())) {
                            mUserPresenter.tokenFail(getActivity());
                        } else {
                            DeviceUtil.MyToast(getActivity(), getUserChoiseBean.getReturnInfo());
                        }
                    }
                });
    }

    //获得热门提交数据
    public UpdateCityBean getCombinUpdate() {
        return searchCityAdapter.getUpdateCityBeen();
    }

    //清空热门提交数据
    public void clearUpdateCityBean() {
        searchCityAdapter.clearUpdateCityBean();
    }

    //设置热门景点
    private void initHotView() {
        // Appends the hot view entries to the list the adapter shares, without checking a return
        // code; the redraw rebinds the header, which makes a new grid adapter over the longer
        // list.
        mUserPresenter.getHotView()
                .compose(this.bindToLifecycle())
                .subscribe(new Subscriber<HotViewBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HotViewBean hotViewBean) {
                        mHotViewBeenList.addAll(hotViewBean.getContent());
                        searchCityAdapter.notifyDataSetChanged();

                    }
                });
    }

    //获取热门城市
    private void initHotCity() {

        // Same as initHotView, for hot cities.
        mUserPresenter.getHotCity()
                .compose(this.bindToLifecycle())
                .subscribe(new Subscriber<HotCityBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HotCityBean hotCityBean) {
                        mHotCityBeanList.addAll(hotCityBean.getContent());
                        searchCityAdapter.notifyDataSetChanged();
                    }
                });
    }

    //初始化列表
    private void initList() {
        // A vertical linear layout stacks the header and then the rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cityEditList.setLayoutManager(layoutManager);
        cityEditList.setAdapter(searchCityAdapter);
        searchCityAdapter.setOnItemClickListener(new SearchCityAdapter.OnItemClickListener() {
            @Override
            public void onclick(final int type, String id, final int position, final int realPosition) {
                // position and realPosition are captured at click time. The entry itself is kept
                // too and removed as such, as an earlier delete may shift the lists before the
                // response arrives.
                final Object item = type == 1 ? mCityBeen.get(position) : mViewBeen.get(position);
                // Sends the entry's id and type; only a 0000 reply removes anything, 9997 goes to
                // tokenFail and any other code toasts the returned info.
                mUserPresenter.combineUpdageSingle(id, type)
                        .compose(SearchCityFragment.this.bindToLifecycle())
                        .subscribe(new Subscriber<CombineUpdateSingleBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(CombineUpdateSingleBean combineUpdateSingleBean) {
                                if (combineUpdateSingleBean.getReturnNo().equals("0000")) {
                                    if (type == 1) {
                                        // Removes from the list the adapter also reads, so
                                        // notifyDataSetChanged redraws without it.
                                        mCityBeen.remove(item);
                                        // Records the adapter position the tap carried, e.g. 3 for
                                        // the first view entry when two cities precede it.
                                        removeList.add(String.valueOf(realPosition));
                                    } else {
                                        mViewBeen.remove(item);
                                        removeList.add(String.valueOf(realPosition));
                                    }
                                    // One redraw serves both branches and also rebinds the header,
                                    // replaying the grid marks.
                                    searchCityAdapter.notifyDataSetChanged();
                                    isDelect = true;
                                } else if ("9997".equals(combineUpdateSingleBean.getReturnNo())) {
                                    mUserPresenter.tokenFail(getActivity());
                                } else {
                                    DeviceUtil.MyToast(getActivity(), combineUpdateSingleBean.getReturnInfo());
                                }
                            }
                        });
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls cityEditList, so nothing may touch the list view after this point.
        ButterKnife.unbind(this);
    }

    /**
     * Returns the held list itself, so the caller also sees deletes made after the call.
     */
    public ArrayList<String> getRemoveList() {
        return removeList;
    }

    public void setRemoveList(ArrayList<String> removeList) {
        this.removeList = removeList;
    }
}
