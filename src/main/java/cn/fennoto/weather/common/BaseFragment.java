package cn.fennoto.weather.common;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.fennoto.weather.presenter.UserPresenter;
import cn.fennoto.weather.presenter.UserPresenterImp;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's fragments. It gives each one mUserPresenter, bound to the activity it is
 * attached to, and compositeSubscription, and ties Rx subscriptions to the fragment lifecycle
 * through bindToLifecycle.
 */
public class BaseFragment extends Fragment {

    private static final int ATTACH = 0;
    private static final int CREATE = 1;
    private static final int CREATE_VIEW = 2;
    private static final int START = 3;
    private static final int RESUME = 4;
    private static final int PAUSE = 5;
    private static final int STOP = 6;
    private static final int DESTROY_VIEW = 7;
    private static final int DESTROY = 8;
    private static final int DETACH = 9;

    /**
     * Created on the first attach; a later attach hands it the new context.
     */
    protected UserPresenter mUserPresenter;

    /**
     * Subscriptions a fragment collects to end them itself (clear or unsubscribe, e.g. in onStop);
     * whatever is left in it is unsubscribed in onDestroy.
     */
    protected CompositeSubscription compositeSubscription = new CompositeSubscription();

    private final BehaviorSubject<Integer> lifecycleSubject = BehaviorSubject.create();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mUserPresenter == null) {
            mUserPresenter = new UserPresenterImp(context);
        } else {
            mUserPresenter.setContext(context);
        }
        lifecycleSubject.onNext(ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(CREATE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(CREATE_VIEW);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(RESUME);
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(DESTROY);
        compositeSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(DETACH);
        super.onDetach();
    }

    /**
     * Ends the source (it completes) at the lifecycle event that closes the one in force when the
     * subscription is made: attach ends at detach, create at destroy, view creation at view
     * destruction, start at stop, resume at pause, pause at stop, stop at view destruction, view
     * destruction at destroy, destroy at detach; bound after detach it ends at once.
     */
    public <T> Observable.Transformer<T, T> bindToLifecycle() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                Integer current = lifecycleSubject.getValue();
                final int end = endOf(current == null ? ATTACH : current);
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
            case CREATE:
                return DESTROY;
            case CREATE_VIEW:
            case STOP:
                return DESTROY_VIEW;
            case START:
            case PAUSE:
                return STOP;
            case RESUME:
                return PAUSE;
            case DESTROY_VIEW:
                return DESTROY;
            default:
                return DETACH;
        }
    }
}
