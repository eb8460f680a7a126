package cn.fennoto.weather.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

/**
 * The five entries of the home screen's carousel menu, in the order MainActivity's click handler
 * expects: 0 city search, 1 alert list, 2 bound devices, 3 nearby events, 4 air ranking. Each
 * entry is drawn as a round badge with its name.
 */
public class CarouselAdapter extends BaseAdapter {
    private static final String[] TITLES = {"城市搜索", "预警列表", "我的设备", "周边活动", "空气排行"};

    private final Context mContext;

    public CarouselAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public Object getItem(int position) {
        return TITLES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemView itemView;
        if (convertView instanceof ItemView) {
            itemView = (ItemView) convertView;
        } else {
            itemView = new ItemView(mContext);
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72,
                    mContext.getResources().getDisplayMetrics());
            itemView.setLayoutParams(new Gallery.LayoutParams(size, size));
        }
        itemView.setTitle(TITLES[position]);
        return itemView;
    }

    /**
     * Translucent disc with a white rim and the entry's name in the middle.
     */
    private static class ItemView extends View {
        private final Paint mFillPaint;
        private final Paint mRimPaint;
        private final Paint mTextPaint;
        private String mTitle = "";

        ItemView(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mFillPaint.setColor(0x66000000);
            mRimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mRimPaint.setStyle(Paint.Style.STROKE);
            mRimPaint.setStrokeWidth(1.5f * density);
            mRimPaint.setColor(0xffffffff);
            mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mTextPaint.setColor(0xffffffff);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                    context.getResources().getDisplayMetrics()));
        }

        void setTitle(String title) {
            mTitle = title;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            // A small gap is left round the disc so neighbouring entries don't touch.
            float radius = Math.min(cx, cy) * 0.9f - mRimPaint.getStrokeWidth();
            canvas.drawCircle(cx, cy, radius, mFillPaint);
            canvas.drawCircle(cx, cy, radius, mRimPaint);
            canvas.drawText(mTitle, cx, cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2f, mTextPaint);
        }
    }
}
