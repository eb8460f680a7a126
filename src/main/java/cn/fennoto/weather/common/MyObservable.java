package cn.fennoto.weather.common;

import android.content.Context;

import rx.Observable;
import rx.Subscriber;

/**
 * Stands in for a request that failed: used as Observable.create(new MyObservable(context)) in
 * onErrorResumeNext, it tells the user that the network failed and then completes without a
 * value, so the subscriber gets onCompleted instead of onError. The presenters subscribe it after
 * observeOn(mainThread), so the toast is shown on the main thread.
 */
public class MyObservable<T> implements Observable.OnSubscribe<T> {
    private final Context mContext;

    public MyObservable(Context context) {
        mContext = context;
    }

    @Override
    public void call(Subscriber<? super T> subscriber) {
        DeviceUtil.MyToast(mContext, "抱歉，连接网络失败，请您查看您的网络设置");
        subscriber.onCompleted();
    }
}
