package cn.fennoto.weather.model.factory;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Scheduler;

/**
 * Call adapter factory of BaseModelImp. It hands every call on to adapter-rxjava's
 * RxJavaCallAdapterFactory, so the server methods return rx Observables whose requests are made
 * on the given scheduler.
 */
public class MyRxJavaCallAdapterFactory extends CallAdapter.Factory {
    private final RxJavaCallAdapterFactory mFactory;

    private MyRxJavaCallAdapterFactory(RxJavaCallAdapterFactory factory) {
        mFactory = factory;
    }

    public static MyRxJavaCallAdapterFactory createWithScheduler(Scheduler scheduler) {
        return new MyRxJavaCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(scheduler));
    }

    @Override
    public CallAdapter<?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return mFactory.get(returnType, annotations, retrofit);
    }
}
