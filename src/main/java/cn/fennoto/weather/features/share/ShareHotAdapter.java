/*
 * Shows a list of tease photo entries in a RecyclerView, each as a row with a photo, a location, a
 * PM line and a like checkbox, followed by three spacer rows. getItemCount and getItemViewType
 * split positions into data rows and trailing spacers, and onCreateViewHolder and onBindViewHolder
 * build and fill the matching holder. A like tap goes through the shared UserPresenter. On success
 * it writes the new count and the liked flag back into the list, so later binds show the liked
 * state. Row taps are passed to the listener set through setOnItemClickListener.
 */
package cn.fennoto.weather.features.share;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.weather.R;
import cn.fennoto.weather.common.DeviceUtil;
import cn.fennoto.weather.model.bean.BaseBean;
import cn.fennoto.weather.model.bean.TeasePhotoBean;
import cn.fennoto.weather.presenter.UserPresenter;

import com.bumptech.glide.Glide;

import java.util.List;

import rx.Subscriber;

public class ShareHotAdapter extends RecyclerView.Adapter {

    Context mContext;
    List<TeasePhotoBean.ContentEntity> data;
    UserPresenter mUserPresenter;
    /**
     * When true the spacer rows are shown, and when false they are GONE. A change takes effect
     * when those rows are next bound.
     */
    boolean isSpaceHide = false;

    public ShareHotAdapter(Context context, List<TeasePhotoBean.ContentEntity> data, UserPresenter user) {
        this.mContext = context;
        this.data = data;
        this.mUserPresenter = user;
    }

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the data is a spacer. For example, with 5 entries the item count is 8,
        // so positions 0–4 are type 0 and positions 5–7 are type 1.
        return (position < data.size()) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_hot, parent, false);
                holder = new ViewHolder0(view);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_local_empty, parent, false);
                holder = new ViewHolder1(view);
                break;
        }
        // getItemViewType only returns types 0 and 1, so one of the two cases always sets holder.
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case 0:
                ViewHolder0 holder0 = (ViewHolder0) holder;
                // position is fixed when the row is bound. The listener must be set before any row
                // is tapped.
                holder0.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClickListener.click(position);
                    }
                });
                // An entry with no image URL shows the bundled placeholder. Otherwise Glide loads
                // the URL with that placeholder and skips its memory cache.
                if (TextUtils.isEmpty(data.get(position).getAllurl())) {
                    holder0.imgBg.setImageResource(R.mipmap.teasehot);

                } else {
                    Glide.with(mContext).load(data.get(position).getAllurl()).placeholder(R.mipmap.teasehot).skipMemoryCache(true).into(holder0.imgBg);
                }
                // Address text: with no city, the street, or "--" if there is none. With a city,
                // the county, followed directly by the street when there is one, so county "A" and
                // street "B" give "AB".
                if (TextUtils.isEmpty(data.get(position).getCity())) {
                    if (TextUtils.isEmpty(data.get(position).getStreet())) {
                        holder0.viewHotAddr.setText("--");
                    } else {
                        holder0.viewHotAddr.setText(data.get(position).getStreet());
                    }
                } else {
                    if (TextUtils.isEmpty(data.get(position).getStreet())) {
                        holder0.viewHotAddr.setText(data.get(position).getCounty());
                    } else {
                        holder0.viewHotAddr.setText(data.get(position).getCounty() + data.get(position).getStreet());
                    }
                }
                // An empty like count is shown as "0".
                if (TextUtils.isEmpty(data.get(position).getLike_click())) {
                    holder0.zan.setText("0");
                } else {
                    holder0.zan.setText(data.get(position).getLike_click());
                }
                // The PM line is "pm zs", with "--" in place of either missing part, so pm "75"
                // with no zs gives "75 --".
                if (!TextUtils.isEmpty(data.get(position).getPm())) {
                    if (!TextUtils.isEmpty(data.get(position).getZs())) {
                        holder0.viewHotPm.setText(data.get(position).getPm() + " " + data.get(position).getZs());
                    } else {
                        holder0.viewHotPm.setText(data.get(position).getPm() + " " + "--");
                    }
                } else {
                    if (!TextUtils.isEmpty(data.get(position).getZs())) {
                        holder0.viewHotPm.setText("--" + " " + data.get(position).getZs());
                    } else {
                        holder0.viewHotPm.setText("--" + " " + "--");
                    }
                }
                // A final copy lets the click listener and the request callbacks reach this row's
                // checkbox.
                final CheckBox zan = holder0.zan;

                // A getLikeclick() of 0 marks an entry the user has not liked yet: it shows the
                // outline icon and an active button. Any other value shows the filled icon and
                // disables the button.
                if (data.get(position).getLikeclick() == 0) {
                    Drawable nav_up = mContext.getResources().getDrawable(R.mipmap.love);
                    // setCompoundDrawables draws the drawable at its own bounds, so they are set
                    // to its minimum size first; without bounds nothing would be drawn.
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    holder0.zan.setCompoundDrawables(nav_up, null, null, null);
                    holder0.zan.setClickable(true);
                    holder0.zan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // An empty user id means no login, so only a toast is shown and no
                            // request is sent.
                            if (TextUtils.isEmpty(mUserPresenter.getId())) {
                                DeviceUtil.MyToast(mContext, "请先登录");
                            } else {
                                zan.setClickable(false);  //防止重复触发
                                // A failed request completes empty after the presenter's network
                                // toast; single() makes it an error, which allows a retry.
                                mUserPresenter.photoLike(data.get(position).getId()).single().subscribe(new Subscriber<BaseBean>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Turns the button back on so the user can try again after
                                        // a failed or empty request.
                                        zan.setClickable(true);
                                    }

                                    @Override
                                    public void onNext(BaseBean baseBean) {
                                        if (baseBean != null) {
                                            // On "0000" the count goes up by one, so "12" becomes
                                            // "13", and the icon switches to filled. The entry is
                                            // updated too, so a rebind of this position keeps the
                                            // liked state.
                                            if ("0000".equals(baseBean.getReturnNo())) {  //0000为成功
                                                // 空的点赞数按 0 计
                                                String likeClick = data.get(position).getLike_click();
                                                int likeCount = (TextUtils.isEmpty(likeClick) ? 0 : Integer.valueOf(likeClick)) + 1;
                                                zan.setText("" + likeCount);
                                                Drawable nav_up = mContext.getResources().getDrawable(R.mipmap.heart_like);
                                                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                                                zan.setCompoundDrawables(nav_up, null, null, null);
                                                data.get(position).setLike_click("" + likeCount);
                                                data.get(position).setLikeclick(1);
                                                zan.setClickable(false); //防止重复点击
                                            } else if ("9997".equals(baseBean.getReturnNo())) {  //9997为token过期，需要重新登录
                                                // For an expired token the context is passed to the
                                                // presenter's tokenFail, and the button stays
                                                // disabled.
                                                mUserPresenter.tokenFail(mContext);
                                            } else {
                                                // Any other return code turns the button back on and
                                                // shows the server's message.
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
                    Drawable nav_up = mContext.getResources().getDrawable(R.mipmap.heart_like);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    holder0.zan.setCompoundDrawables(nav_up, null, null, null);
                    holder0.zan.setClickable(false); //已点过
                }
                break;
            case 1:
                ViewHolder1 holder1 = (ViewHolder1) holder;
                holder1.localEmpty.setVisibility(isSpaceHide ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * Three spacer rows always follow the data, so an empty list still gives a count of 3, all of
     * them spacers.
     */
    @Override
    public int getItemCount() {
        // 在末尾 预留个空View
        return data.size() + 3;
    }

    public boolean isSpaceHide() {
        return isSpaceHide;
    }

    public void setSpaceHide(boolean hide) {
        isSpaceHide = hide;
    }

    /**
     * Holder for a data row. ButterKnife.bind in the constructor fills the fields through
     * ShareHotAdapter$ViewHolder0$$ViewBinder.
     */
    static class ViewHolder0 extends RecyclerView.ViewHolder {
        @Bind(R.id.view_hot_addr)
        TextView viewHotAddr;
        @Bind(R.id.view_hot_pm)
        TextView viewHotPm;
        @Bind(R.id.img_bg)
        ImageView imgBg;
        @Bind(R.id.ckb_zan)
        CheckBox zan;

        ViewHolder0(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for a spacer row. Its only view is the Space that isSpaceHide shows or hides.
     */
    static class ViewHolder1 extends RecyclerView.ViewHolder {
        @Bind(R.id.local_empty)
        Space localEmpty;

        ViewHolder1(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the adapter position that was captured when the row was bound.
     */
    public interface OnItemClickListener {
        void click(int position);
    }
}
