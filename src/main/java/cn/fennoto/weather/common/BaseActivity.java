package cn.fennoto.weather.common;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.fennoto.weather.features.alert.AlarmAlertBroadcastReciever;
import cn.fennoto.weather.presenter.UserPresenter;
import cn.fennoto.weather.presenter.UserPresenterImp;
import cn.fennoto.weather.widgets.LoadingDialog;

import com.tencent.bugly.crashreport.inner.InnerAPI;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's activities. It gives each one mUserPresenter and compositeSubscription, draws
 * the content under a transparent status bar from Lollipop on (the screens move their toolbars
 * down by the status bar height), ties Rx subscriptions to the lifecycle through bindToLifecycle,
 * shows a loading dialog and a confirm dialog, and schedules the next alarm through
 * callMathAlarmScheduleService.
 */
public class BaseActivity extends AppCompatActivity {

    private static final int CREATE = 0;
    private static final int START = 1;
    private static final int RESUME = 2;
    private static final int PAUSE = 3;
    private static final int STOP = 4;
    private static final int DESTROY = 5;

    /**
     * Created in onCreate with this activity as its context.
     */
    protected UserPresenter mUserPresenter;

    /**
     * Subscriptions a screen collects to end them itself (clear or unsubscribe, e.g. in onStop);
     * whatever is left in it is unsubscribed in onDestroy. Once unsubscribed it stays so, and
     * anything added later is unsubscribed at once.
     */
    protected CompositeSubscription compositeSubscription = new CompositeSubscription();

    /**
     * The dialog of the last showDialog call; its confirm button does not close it, so the
     * screen dismisses it when the confirmed action has succeeded.
     */
    protected AlertDialog dialog;

    private LoadingDialog mLoadingDialog;

    private final BehaviorSubject<Integer> lifecycleSubject = BehaviorSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        mUserPresenter = new UserPresenterImp(this);
        // The crash reporter's context, which WeatherShowFragment builds an Intent from; the SDK
        // keeps the application context once initialised.
        InnerAPI.context = getApplicationContext();
        lifecycleSubject.onNext(CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(DESTROY);
        compositeSubscription.unsubscribe();
        super.onDestroy();
    }

    /**
     * Shows a loading dialog until hideLoading.
     */
    protected void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
            mLoadingDialog.setTitle("正在加载...");
        }
        mLoadingDialog.show();
    }

    protected void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Asks to confirm message. "确定" calls onConfirm and leaves the dialog open (it is in
     * dialog, to be dismissed by the caller); "取消" closes it.
     */
    protected void showDialog(String message, View.OnClickListener onConfirm) {
        dialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }
                })
                .create();
        dialog.show();
        // Set after show, when the button exists, so a tap does not close the dialog by itself.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(onConfirm);
    }

    /**
     * Ends the source (it completes) at the lifecycle event that closes the one in force when the
     * subscription is made: bound after onCreate it ends in onDestroy, after onStart in onStop,
     * after onResume in onPause, after onPause in onStop, after onStop in onDestroy, and bound
     * after onDestroy it ends at once.
     */
    public <T> Observable.Transformer<T, T> bindToLifecycle() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                Integer current = lifecycleSubject.getValue();
                final int end = endOf(current == null ? CREATE : current);
                return source.takeUntil(lifecycleSubject.filter(new Func1<Integer, Boolean>() {
                    @Override
                    public Boolean call(Integer event) {
                        return event == end;
                    }
                }));
            }
        };
    }

    private static int endOf(int event) {
        switch (event) {
            case START:
            case PAUSE:
                return STOP;
            case RESUME:
                return PAUSE;
            default:
                return DESTROY;
        }
    }

    /**
     * Schedules the next ring of the active stored alarms with AlarmManager, to be delivered to
     * AlarmAlertBroadcastReciever; with none active, the scheduled ring is cancelled. Called after
     * alarms are stored, changed or deleted.
     */
    public void callMathAlarmScheduleService() {
        AlarmAlertBroadcastReciever.scheduleNextAlarm(this);
    }
}
