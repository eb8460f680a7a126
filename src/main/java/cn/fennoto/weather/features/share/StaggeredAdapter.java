/*
 * Binds a list of photo entries to rows of a staggered list, each row showing the photo, a place
 * label, an air-quality line and a like checkbox with its count. getView reads one ContentEntity
 * per position, fills a cached ViewHolder, and wires the image tap to the registered
 * OnItemClickListener. For entries not yet liked, it also wires the like box to
 * UserPresenter.photoLike. A successful like writes the new count and liked flag back into the
 * same entity, so the row keeps its liked state when it is bound again. The entry list is the one
 * passed to the constructor, shared with the caller rather than copied.
 */
package cn.fennoto.weather.features.share;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.model.bean.BaseBean;
import cn.fennoto.weather.model.bean.TeasePhotoBean;
import cn.fennoto.weather.presenter.UserPresenter;
import cn.fennoto.weather.widgets.pintereste.com.dodowaterfall.widget.ScaleImageView;
import cn.fennoto.weather.widgets.pintereste.com.example.android.bitmapfun.util.ImageFetcher;
import cn.fennoto.weather.widgets.pintereste.view.XListView;

import com.bumptech.glide.Glide;

import java.util.LinkedList;
import java.util.List;

import rx.Subscriber;

public class StaggeredAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Rows are indexed straight into this list, so the row count and contents follow whatever the
     * caller puts in it.
     */
    private List<TeasePhotoBean.ContentEntity> mInfos;
    private XListView mListView;
    private ImageFetcher mImageFetcher;
    UserPresenter mUserPresenter;


    /**
     * Must be set before any photo is tapped, because the image click handler calls the listener
     * without a null check.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;

    }

    OnItemClickListener onItemClickListener;


    /**
     * Keeps the presenter for like requests and login checks; infos replaces the empty LinkedList
     * created first, so the caller's list is what getView reads.
     */
    public StaggeredAdapter(Context context, XListView xListView, List<TeasePhotoBean.ContentEntity> infos, UserPresenter mUserPresenter) {
        mContext = context;
        mInfos = new LinkedList<TeasePhotoBean.ContentEntity>();
        mListView = xListView;
        mImageFetcher = new ImageFetcher(context, 240);
        mImageFetcher.setLoadingImage(R.mipmap.teaseimg);
        mImageFetcher.setExitTasksEarly(false);
        this.mInfos = infos;
        this.mUserPresenter = mUserPresenter;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final TeasePhotoBean.ContentEntity teasePhotoBean = mInfos.get(position);
        // A new row is inflated only when there is no view to recycle; its child views are looked
        // up once and stored in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_locals, null);
            ViewHolder holder = new ViewHolder();
            holder.imageView = (ScaleImageView) convertView
                    .findViewById(R.id.news_pic);
            holder.contentView = (TextView) convertView
                    .findViewById(R.id.news_title);
            holder.zan = (CheckBox) convertView.findViewById(R.id.ckb_zan);
            holder.pm = (TextView) convertView
                    .findViewById(R.id.view_local_pm);
            convertView.setTag(holder);
        }
        // Values below are rebound on each call, because a recycled row still holds the previous
        // entry's text, icons and listeners.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // The photo's own width and height go to the ScaleImageView before the image is loaded
        // into it.
        holder.imageView.setImageWidth(teasePhotoBean.getWidth());
        holder.imageView.setImageHeight(teasePhotoBean.getHeight());
        // With no city, the label is the street when present; with a city, it is the county
        // followed directly by the street if present, so county "A" and street "B" give "AB".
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
        // The line reads "pm zs", with "--" standing in for whichever part is empty: pm "75" with
        // no zs gives "75 --", and both empty gives "-- --".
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
        // position is captured at each bind, so a tap reports the entry this row currently shows.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.click(position);
            }
        });
        final CheckBox zan = holder.zan;
        // likeclick 0 means the current user has not liked this photo yet, which gives the outline
        // icon and a clickable box; any other value shows the filled heart and disables the box.
        if (teasePhotoBean.getLikeclick() == 0) {
            Drawable nav_up = mContext.getResources().getDrawable(R.mipmap.love);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            holder.zan.setCompoundDrawables(nav_up, null, null, null);
            holder.zan.setClickable(true);
            holder.zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no user id, the tap only shows a login prompt and no request is made.
                    if (TextUtils.isEmpty(mUserPresenter.getId())) {
                        DeviceUtil.MyToast(mContext, "请先登录");
                    } else {
                        // Disabled before the request so repeated taps can't send a second like.
                        // It is re-enabled when the server returns a code other than 0000 or 9997,
                        // or the request fails (it completes empty after the presenter's network
                        // toast; single() makes that an error).
                        zan.setClickable(false);
                        mUserPresenter.photoLike(teasePhotoBean.getId()).single()
                                .subscribe(new Subscriber<BaseBean>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        zan.setClickable(true);
                                    }

                                    @Override
                                    public void onNext(BaseBean baseBean) {
                                        if (baseBean != null) {
                                            // 0000 is success: the count goes up by one, the icon
                                            // becomes the filled heart, and the entity is updated
                                            // so later binds of this position take the liked
                                            // branch.
                                            if ("0000".equals(baseBean.getReturnNo())) {
                                                // like_click is a whole number or empty (counted as
                                                // 0); "12" becomes "13".
                                                String likeClick = mInfos.get(position).getLike_click();
                                                int likeCount = (TextUtils.isEmpty(likeClick) ? 0 : Integer.valueOf(likeClick)) + 1;
                                                zan.setText("" + likeCount);
                                                Drawable nav_up = mContext.getResources().getDrawable(R.mipmap.heart_like);
                                                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                                                zan.setCompoundDrawables(nav_up, null, null, null);
                                                mInfos.get(position).setLike_click("" + likeCount);
                                                mInfos.get(position).setLikeclick(1);
                                                zan.setClickable(false);
                                            } else if ("9997".equals(baseBean.getReturnNo())) {
                                                mUserPresenter.tokenFail(mContext);
                                            } else {
                                                zan.setClickable(true);
                                                DeviceUtil.MyToast(mContext, baseBean.getReturnInfo());
                                            }
                                        }
                                    }
                                });

                    }
                }
            });
        } else {
            // Already-liked entries get the filled heart with bounds set the same way and a box
            // that cannot be tapped.
            Drawable nav_up = mContext.getResources().getDrawable(R.mipmap.heart_like);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            holder.zan.setCompoundDrawables(nav_up, null, null, null);
            holder.zan.setClickable(false);
        }
        // Glide loads the full URL while skipping its memory cache, shows the teaseimg placeholder
        // meanwhile, and requests a 1000 by 1000 target size.
        Glide.with(mContext).load(teasePhotoBean.getAllurl()).skipMemoryCache(true)
                .placeholder(R.mipmap.teaseimg).override(1000, 1000).into(holder.imageView);
        return convertView;
    }

    /**
     * Holds the four child views of one row; it is kept as the row view's tag so recycled rows
     * skip findViewById.
     */
    class ViewHolder {
        ScaleImageView imageView;
        TextView contentView;
        CheckBox zan;
        TextView pm;
    }

    /**
     * One row per entry in the shared list.
     */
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
        return 0;
    }
    /**
     * Receives the position of the row whose photo was tapped.
     */
    public interface OnItemClickListener {

        void click(int position);
    }
}
