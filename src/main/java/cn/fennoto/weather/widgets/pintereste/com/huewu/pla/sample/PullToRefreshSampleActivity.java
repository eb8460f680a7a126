/*
 * Shows photo entries from getTeaseLocalPhoto in an XListView with pull-to-refresh and load-more.
 * onResume and onRefresh go through refresh(), which resets to page 1, while onLoadMore raises
 * mPage and goes through load(). Both paths end in request(), which fetches size items of page
 * mPage. The reply is routed by its return code and by the static mode mCurrent: it goes to
 * notifyData or to the no-data and error branches, which stop the list's indicators and set flag.
 * load() checks flag before asking for more. StaggeredAdapter keeps the rows in a LinkedList and
 * binds each one to a recycled item view.
 */
package cn.fennoto.weather.widgets.pintereste.com.huewu.pla.sample;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.BaseActivity;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.model.bean.TeasePhotoBean;
import cn.fennoto.weather.widgets.pintereste.com.dodowaterfall.widget.ScaleImageView;
import cn.fennoto.weather.widgets.pintereste.com.example.android.bitmapfun.util.ImageFetcher;
import cn.fennoto.weather.widgets.pintereste.view.XListView;

import java.util.LinkedList;
import java.util.List;

import rx.Subscriber;

public class PullToRefreshSampleActivity extends BaseActivity implements XListView.IXListViewListener {
    private StaggeredAdapter mAdapter = null;
    private int currentPage = 0;
    /**
     * The page number sent to the server, counted from 1. onLoadMore raises it before load(), and
     * a failed load lowers it again.
     */
    private int mPage = 1;
    @Bind(R.id.list)
    XListView mAdapterView;
    /**
     * Kept as a string because the presenter takes it that way; request() parses it to 10 to work
     * out how many items the pages so far cover.
     */
    private static final String size = "10";
    @Bind(R.id.btn_up)
    FloatingActionButton btnUp;
    @Bind(R.id.nosImg)
    ImageView nosImg;
    @Bind(R.id.no_data)
    RelativeLayout noData;
    private String city;
    /**
     * True while further pages may be requested. It is cleared when the pages asked for reach
     * count, or when a load gets no data or an error code.
     */
    private boolean flag = true;
    /**
     * Starting at 11 means the first page check (1 × 10 >= 11) is false, so flag stays true until
     * a reply sets the server's own total.
     */
    private int count = 11;
    private static final int REFRESH = 0;
    private static final int LOAD = 1;
    /**
     * Static, so every instance of this activity shares it. The reply callback reads it when the
     * reply arrives, not when the request was sent.
     */
    private static int mCurrent = REFRESH;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_pull_to_refresh_sample);
        ButterKnife.bind(this);
        // Looks up again the same list view that ButterKnife.bind has just assigned.
        mAdapterView = (XListView) findViewById(R.id.list);
        mAdapterView.setPullLoadEnable(true);
        // This activity receives the list's onRefresh and onLoadMore callbacks.
        mAdapterView.setXListViewListener(this);

        // The adapter is created here but attached to the list only in onResume.
        mAdapter = new StaggeredAdapter(this, mAdapterView);

        mImageFetcher = new ImageFetcher(this, 240);
        mImageFetcher.setLoadingImage(R.mipmap.teaseimg);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }

    private ImageFetcher mImageFetcher;

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the fetcher's early-exit flag before refresh() starts binding rows that load
        // images.
        mImageFetcher.setExitTasksEarly(false);
        // 设置adapter
        mAdapterView.setAdapter(mAdapter);
        // Each resume shows page 1 again.
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        // Raised before load() so that request() asks for the next page.
        mPage++;
        load();
    }

    /**
     * Resets paging and re-enables loading. Page 1 replaces the items shown.
     */
    public void refresh() {
        // Hides the placeholder so that a successful page 1 is not covered by it.
        if (noData.getVisibility() == View.VISIBLE) {
            noData.setVisibility(View.GONE);
        }
        mCurrent = REFRESH;
        mPage = 1;
        // request() may clear flag again at once: if the last reply said count 8, then 1 × 10 >= 8
        // sets it false before page 1 is even fetched.
        flag = true;
        request();
    }

    private void load() {
        mAdapter.notifyDataSetChanged();
        // When flag is false no request is made and only the last-page toast shows.
        if (flag) {
            mCurrent = LOAD;
            request();
        } else {
            DeviceUtil.MyToast(PullToRefreshSampleActivity.this, "已经是最后一页");
        }
    }

    public void notifyData(TeasePhotoBean bean) {
        // A reply with items either replaces or extends the list; an empty list is handled in the
        // else branch.
        if (bean.getContent().size() != 0) {
            switch (mCurrent) {
                case REFRESH:
                    // 顶部刷新
                    mAdapter.mInfos.clear();
                    // Refresh clears the old rows first, so page 1 fully replaces what was shown.
                    mAdapter.addItemLast(bean.getContent());
                    mAdapterView.stopRefresh();
                    break;
                case LOAD:
                    // 底部加载
                    mAdapterView.stopLoadMore();
                    // Load appends after the existing rows, keeping the earlier pages.
                    mAdapter.addItemLast(bean.getContent());
                    break;
                default:
                    break;
            }
            mAdapter.notifyDataSetChanged();
        } else {
            // Empty content is handled the same way as the no-data return code in request().
            switch (mCurrent) {
                case REFRESH:
                    mAdapterView.stopRefresh();
                    noData.setVisibility(View.VISIBLE);
                    break;
                case LOAD:
                    mAdapterView.stopLoadMore();
                    // No further load requests are made until the next refresh sets flag again.
                    flag = false;
                    DeviceUtil.MyToast(PullToRefreshSampleActivity.this, "已经是最后一页");
                    break;
                default:
                    break;
            }
        }
    }

    private void request() {
        // For example, with size 10 and count 25, page 2 gives 20 < 25 and flag stays true. Page 3
        // gives 30 >= 25, so flag drops before page 3 is fetched and the following load only shows
        // the toast. The check uses the count from the previous reply.
        int num = mPage * Integer.parseInt(size);
        if (num >= count) {
            flag = false;
        }
        // onNext touches views, so the Observable must emit on the main thread. A failed request
        // completes empty after the presenter's network toast; single() makes it an error.
        mUserPresenter.getTeaseLocalPhoto("杭州市", size, String.valueOf(mPage)).single().subscribe(new Subscriber<TeasePhotoBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Both indicators are stopped because the failed request may have been either a
                // refresh or a load.
                mAdapterView.stopRefresh();
                mAdapterView.stopLoadMore();
                // A failed load steps mPage back and re-enables flag, so the next pull asks for
                // the same page again. Failing on page 3 leaves mPage at 2, and the retry requests
                // 3.
                if (mCurrent == LOAD) {
                    mPage--;
                    flag = true;
                }
            }

            @Override
            public void onNext(TeasePhotoBean teasePhotoBean) {
                if ("0000".equals(teasePhotoBean.getReturnNo())) {
                    //正常
                    count = teasePhotoBean.getCount();
                    notifyData(teasePhotoBean);
                } else {
                    if ("0016".equals(teasePhotoBean.getReturnNo())) {
                        //没有数据
                        switch (mCurrent) {
                            case REFRESH:
                                mAdapterView.stopRefresh();
                                noData.setVisibility(View.VISIBLE);
                                break;
                            case LOAD:
                                mAdapterView.stopLoadMore();
                                flag = false;
                                DeviceUtil.MyToast(PullToRefreshSampleActivity.this, "已经是最后一页");
                                break;
                            default:
                                break;
                        }
                    } else {
                        //后台报错
                        switch (mCurrent) {
                            case REFRESH:
                                mAdapterView.stopRefresh();
                                noData.setVisibility(View.VISIBLE);
                                DeviceUtil.MyToast(PullToRefreshSampleActivity.this, teasePhotoBean.getReturnInfo());
                                break;
                            case LOAD:
                                mAdapterView.stopLoadMore();
                                flag = false;
                                DeviceUtil.MyToast(PullToRefreshSampleActivity.this, teasePhotoBean.getReturnInfo());
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Being a non-static inner class, it uses the activity's mImageFetcher. Its rows live in
     * mInfos and are read by index in getView and getItem.
     */
    public class StaggeredAdapter extends BaseAdapter {

        private Context mContext;
        private LinkedList<TeasePhotoBean.ContentEntity> mInfos;
        private XListView mListView;

        public StaggeredAdapter(Context context, XListView xListView) {
            mContext = context;
            mInfos = new LinkedList<TeasePhotoBean.ContentEntity>();
            mListView = xListView;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // LinkedList.get walks the list, so each bind costs time that grows with position.
            TeasePhotoBean.ContentEntity teasePhotoBean = mInfos.get(position);

            // A row view is inflated only when no recycled one is offered, and its holder is
            // stored as the view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_locals, null);
                holder = new ViewHolder();
                holder.imageView = (ScaleImageView) convertView.findViewById(R.id.news_pic);
                holder.contentView = (TextView) convertView.findViewById(R.id.news_title);
                holder.zan = (TextView) convertView.findViewById(R.id.view_local_zan);
                holder.pm = (TextView) convertView.findViewById(R.id.view_local_pm);

                holder.imgIsLike = (ImageView) convertView.findViewById(R.id.img_is_like);

                convertView.setTag(holder);
            }
            // The holder field is set from the tag on every call, so it always refers to the views
            // of the row being bound.
            holder = (ViewHolder) convertView.getTag();
            // The entity's width and height go to the ScaleImageView before the image itself
            // loads.
            holder.imageView.setImageWidth(teasePhotoBean.getWidth());
            holder.imageView.setImageHeight(teasePhotoBean.getHeight());
            // With no city, the street is shown if there is one; otherwise the recycled view keeps
            // its earlier text. With a city, the county is shown, followed by the street when
            // present; the city name itself is never displayed.
            if (TextUtils.isEmpty(teasePhotoBean.getCity())) {
                if (!TextUtils.isEmpty(teasePhotoBean.getStreet())) {
                    holder.contentView.setText(teasePhotoBean.getStreet());
                }
            } else {
                if (TextUtils.isEmpty(teasePhotoBean.getStreet())) {
                    holder.contentView.setText(teasePhotoBean.getCounty());
                } else {
                    holder.contentView.setText(teasePhotoBean.getCounty() + teasePhotoBean.getStreet());
                }
            }

            // An empty like count is shown as "0".
            if (TextUtils.isEmpty(teasePhotoBean.getLike_click())) {
                holder.zan.setText("0");
            } else {
                holder.zan.setText(teasePhotoBean.getLike_click());
            }

            // Each missing part becomes "--": pm "35" with an empty zs shows "35 --", and both
            // empty shows "-- --".
            if (!TextUtils.isEmpty(teasePhotoBean.getPm())) {
                if (!TextUtils.isEmpty(teasePhotoBean.getZs())) {
                    holder.pm.setText(teasePhotoBean.getPm() + " " + teasePhotoBean.getZs());
                } else {
                    holder.pm.setText(teasePhotoBean.getPm() + " --");
                }
            } else {
                if (!TextUtils.isEmpty(teasePhotoBean.getZs())) {
                    holder.pm.setText("-- " + teasePhotoBean.getZs());
                } else {
                    holder.pm.setText("-- --");
                }
            }

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Any nonzero likeclick value shows heart_like.
            if (teasePhotoBean.getLikeclick() == 0) {
                holder.imgIsLike.setImageResource(R.mipmap.love);
            } else {
                holder.imgIsLike.setImageResource(R.mipmap.heart_like);
            }

            // The shared fetcher shows teaseimg until the image from getAllurl() has loaded into
            // this view.
            mImageFetcher.loadImage(teasePhotoBean.getAllurl(), holder.imageView);


            return convertView;
        }

        @Override
        public int getCount() {
            return mInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return mInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        /**
         * Appends the batch in its given order.
         */
        public void addItemLast(List<TeasePhotoBean.ContentEntity> datas) {
            mInfos.addAll(datas);
        }

        /**
         * Each element is put at the front in turn, so the batch ends up reversed: [a, b, c]
         * becomes c, b, a before the old rows.
         */
        public void addItemTop(List<TeasePhotoBean.ContentEntity> datas) {
            for (TeasePhotoBean.ContentEntity info : datas) {
                mInfos.addFirst(info);
            }
        }

        /**
         * An adapter field rather than a local, and reassigned on each getView call.
         */
        ViewHolder holder;

        class ViewHolder {
            ScaleImageView imageView;
            TextView contentView, zan, pm;
            ImageView imgIsLike;
        }
    }

}
