/*
 * Builds the network client that the model layer calls through. The constructor creates a Retrofit
 * instance with ApiHost.baseUrl, Gson conversion and an RxJava call adapter that runs on the io
 * scheduler. That instance then creates the UserServer proxy, which getServer returns. Both fields
 * belong to the instance, so each new BaseModelImp builds its own Retrofit and OkHttp client. The
 * client's interceptors run in the order they are added: logging first, then ApiHeaders, then one
 * that rebuilds the request through OkHttp3Instrumentation.
 */
package cn.fennoto.weather.model;

import android.util.Log;

import cn.fennoto.weather.model.factory.MyRxJavaCallAdapterFactory;

import com.blueware.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.schedulers.Schedulers;

public class BaseModelImp {
    private Retrofit retrofit;
    protected UserServer mServer;

    public BaseModelImp() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(ApiHost.baseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(MyRxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .client(client())
                    .build();
        }
        if (mServer == null) {
            mServer = retrofit.create(UserServer.class);
        }

    }

    private OkHttpClient client() {
        // No level is set, so the logging interceptor stays at its default level.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        return new OkHttpClient.Builder()
                .addInterceptor(logging)
                .addInterceptor(new cn.fennoto.weather.model.factory.ApiHeaders())
                .connectTimeout(15000, TimeUnit.MILLISECONDS)
                .readTimeout(15000, TimeUnit.MILLISECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Request.Builder requestBuilder = request.newBuilder();

                        if (requestBuilder instanceof Request.Builder) {
                            request = OkHttp3Instrumentation.build(requestBuilder);
                        } else {
                            request = requestBuilder.build();
                        }
                        Response proceed = null;
                        // A failure from proceed is logged, not rethrown. The interceptor then
                        // returns null to OkHttp instead of a response.
                        try {
                            proceed = chain.proceed(request);
                        } catch (Exception e) {
                            Log.wtf("网络请求异常" + request.tag().toString(), e);
                        }
                        return proceed;
                    }
                })
                .build();
    }

    /**
     * Returns the proxy created in the constructor, the same object on every call for this
     * instance.
     */
    public UserServer getServer() {
        return mServer;
    }
}
