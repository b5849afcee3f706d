/*
 * Builds Retrofit service proxies for one HTTP base URL, each backed by a new OkHttpClient that
 * shares a single disk cache and connection pool. Every client goes through initOkHttpBuilder,
 * which adds logging, timeouts and the system trust store. An Authorization interceptor then
 * stamps a stored token onto each request. On a 401, RefreshAuthenticator or
 * RefreshAuthenticatorClient fetches a new token synchronously through createService4Token, saves
 * it to UserPrefs and retries the request with the new header. createApi picks the user-token path
 * when an account is saved and the client-token path otherwise.
 */
package cn.edu.pellazo.ai_teacher.network;

import android.os.Build;
import android.util.Base64;
import android.util.Log;

import cn.edu.pellazo.ai_teacher.AiTeacherApplication;
import cn.edu.pellazo.ai_teacher.entity.account.AccessTokenEntity;
import cn.edu.pellazo.ai_teacher.entity.account.Account;
import cn.edu.pellazo.ai_teacher.network.service.TokenApi;
import cn.edu.pellazo.ai_teacher.utils.UserPrefs;

import java.io.File;
import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Authenticator;
import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private final static String TAG = "RetrofitClient";
    // 所有客户端共用一个缓存目录和连接池
    private static Cache cache;
    /**
     * Created once at class load and handed to every client, so connections to the host are reused
     * across all the proxies rather than pooled per client.
     */
    private static final ConnectionPool connectionPool = new ConnectionPool();


    /**
     * Always throws, so the class is used only through its static factories.
     */
    public RetrofitClient() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * The saved account decides the grant used on refresh: username and password for a logged-in
     * user, client_credentials otherwise.
     */
    public static <T> T createApi(Class<T> clazz) {
        Account account = UserPrefs.getInstance().getAccount();
        //已登录的使用用户登录后的token去访问接口，否则使用客户端token
        if (account != null) {
            return createAccessApi(clazz);
        } else {
            return createClientApi(clazz);
        }
    }


    public static <T> T createDialogueApi(Class<T> clazz) {


        // The token is read once, here, and kept by the interceptor for the life of this proxy; a
        // token saved afterwards is not picked up by this interceptor.
        AccessTokenEntity accessToken = UserPrefs.getInstance().getAccessToken();
        OkHttpClient okHttpClient = initOkHttpBuilder()
                .authenticator(new RefreshAuthenticator())
                .addInterceptor(new Authorization(accessToken))
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example:80/")
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(clazz);
    }

    /**
     * Built the same way as createDialogueApi: same base URL, user access token and password-based
     * refresh on 401.
     */
    public static <T> T createAIApi(Class<T> clazz) {


        AccessTokenEntity accessToken = UserPrefs.getInstance().getAccessToken();
        OkHttpClient okHttpClient = initOkHttpBuilder()
                .authenticator(new RefreshAuthenticator())
                .addInterceptor(new Authorization(accessToken))
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example:80/")
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(clazz);
    }

    public static <T> T createQaLjfApi(Class<T> clazz) {


        AccessTokenEntity accessToken = UserPrefs.getInstance().getAccessToken();
        OkHttpClient okHttpClient = initOkHttpBuilder()
                .authenticator(new RefreshAuthenticator())
                .addInterceptor(new Authorization(accessToken))
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example:80/")
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(clazz);
    }

    public static <T> T createChatApi(Class<T> clazz) {


        AccessTokenEntity accessToken = UserPrefs.getInstance().getAccessToken();
        OkHttpClient okHttpClient = initOkHttpBuilder()
                .authenticator(new RefreshAuthenticator())
                .addInterceptor(new Authorization(accessToken))
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example:80/")
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(clazz);
    }

    /**
     * Used by createApi when an account is saved; the refresh authenticator reads that account's
     * username and password, so it needs a saved account.
     */
    public static <T> T createAccessApi(Class<T> clazz) {


        AccessTokenEntity accessToken = UserPrefs.getInstance().getAccessToken();
        OkHttpClient okHttpClient = initOkHttpBuilder()
                .authenticator(new RefreshAuthenticator())
                .addInterceptor(new Authorization(accessToken))
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example:80/")
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(clazz);
    }

    /**
     * Sends the stored client token and, on a 401, requests a new one with the client_credentials
     * grant and saves it as the client token.
     */
    public static <T> T createClientApi(Class<T> clazz) {


        AccessTokenEntity clientToken = UserPrefs.getInstance().getClientToken();
        OkHttpClient okHttpClient = initOkHttpBuilder()
                .addInterceptor(new Authorization(clientToken))
                .authenticator(new RefreshAuthenticatorClient())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example:80/")
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(clazz);
    }


    /**
     * Has no authenticator, so a 401 from the token endpoint goes straight back to the refreshing
     * authenticator instead of starting another refresh. It sends Basic credentials in place of a
     * bearer token.
     */
    public static <T> T createService4Token(Class<T> clazz) {

        OkHttpClient okHttpClient = initOkHttpBuilder()
                .addInterceptor(new TokenAuthorization())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example:80/")
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(clazz);
    }

    /**
     * Each call returns a new builder, so callers can add their own interceptor and authenticator
     * without affecting other clients; only the cache and pool are shared.
     */
    private static OkHttpClient.Builder initOkHttpBuilder() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> Log.d("httpInfo", message));
        // 仅记录请求行和响应码，不记录含token和密码的请求头与请求体
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        synchronized (RetrofitClient.class) {
            // Created lazily under the class lock so that every client gets the same Cache
            // instance for the HttpCache directory; 1024 * 1024 * 10 gives a 10,485,760-byte
            // limit.
            if (cache == null) {
                cache = new Cache(new File(AiTeacherApplication.getAppContext().getCacheDir(), "HttpCache"), 1024 * 1024 * 10);
            }
            OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder()
                    .cache(cache)
                    .connectionPool(connectionPool)
                    .addInterceptor(loggingInterceptor)
                    .retryOnConnectionFailure(true)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS);

            /* 设置SSL证书验证 */
            try {
                // If building the factory throws, the stack trace is printed and the builder keeps
                // OkHttp's default socket factory.
                okHttpBuilder = okHttpBuilder
                        .sslSocketFactory(getSSLSocketFactory());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return okHttpBuilder;
        }
    }

    /**
     * For example, manufacturer Acme, model X1 and release 9 give "(Acme/X1) Android/9".
     */
    private static String getUserAgent() {
        return "(" + Build.MANUFACTURER + "/" +
                Build.MODEL + ") Android/" +
                Build.VERSION.RELEASE;
    }

    public static SSLSocketFactory getSSLSocketFactory() throws Exception {
        // Use the system's default trust store to validate certificate chains
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trusted certificates.
        trustManagerFactory.init((KeyStore) null);

        final SSLContext sslContext = SSLContext.getInstance("TLS");
        // No key managers are given, so no client certificate is presented.
        sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
        return sslContext.getSocketFactory();
    }

    /*
    session过期时用账号重新获取token
     */
    private static class RefreshAuthenticator implements Authenticator {
        @Nullable
        @Override
        public Request authenticate(Route route, Response response) throws IOException {
            // Any other code returns null, which makes OkHttp hand the original response back to
            // the caller.
            if (response.code() == 401) {
                Account account = UserPrefs.getInstance().getAccount();
                Call<AccessTokenEntity> call = createService4Token(TokenApi.class)
                        .getNewAccessToken(account.getUsername(), account.getPassword());
                // Runs synchronously on the thread OkHttp is using for the failed call, so the
                // retry waits for the new token.
                retrofit2.Response<AccessTokenEntity> tokenResponse = call.execute();
                if (tokenResponse.isSuccessful()) {
                    AccessTokenEntity accessTokenEntity = tokenResponse.body();
                    // The new token is saved before the retry, so proxies created after this point
                    // read it in their own Authorization interceptor.
                    UserPrefs.getInstance().saveAccessToken(accessTokenEntity);
                    return response.request().newBuilder()
                            .header("Authorization", accessTokenEntity.getTokenType() + " " + accessTokenEntity.getAccessToken())
                            .build();
                }
                // A failed token request ends the attempt: the caller receives the original 401
                // response.
                return null;
            }
            return null;
        }
    }

    private static class RefreshAuthenticatorClient implements Authenticator {
        @Nullable
        @Override
        public Request authenticate(Route route, Response response) throws IOException {
            if (response.code() == 401) {
                // Same flow as RefreshAuthenticator, but it needs no saved account and stores the
                // result as the client token.
                Call<AccessTokenEntity> call = createService4Token(TokenApi.class)
                        .getClientToken("client_credentials");
                retrofit2.Response<AccessTokenEntity> tokenResponse = call.execute();
                if (tokenResponse.isSuccessful()) {
                    AccessTokenEntity accessTokenEntity = tokenResponse.body();
                    UserPrefs.getInstance().saveClientToken(accessTokenEntity);
                    return response.request().newBuilder()
                            .header("Authorization", accessTokenEntity.getTokenType() + " " + accessTokenEntity.getAccessToken())
                            .build();
                }
                return null;
            }
            return null;
        }
    }

    private static class TokenAuthorization implements Interceptor {
        TokenAuthorization() {
        }

        @Override
        public Response intercept(Chain chain) throws IOException {

            String base64String = "YOUR_CLIENT_ID:YOUR_CLIENT_SECRET";
            // NO_WRAP keeps the Base64 output on one line, which a header value requires.
            String authorizationCode = Base64.encodeToString(base64String.getBytes(), Base64.NO_WRAP);

            Request oldRequest = chain.request();
            // header() replaces any Authorization or User-Agent already on the request rather than
            // adding a second one.
            Request.Builder builder = oldRequest.newBuilder()
                    .header("Authorization", "Basic " + authorizationCode)
                    .header("User-Agent", getUserAgent())
                    .method(oldRequest.method(), oldRequest.body());
            Request request = builder.build();
            return chain.proceed(request);
        }
    }

    /*
    为header添加token
    */
    private static class Authorization implements Interceptor {
        private AccessTokenEntity token;

        Authorization(AccessTokenEntity token) {
            this.token = token;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request oldRequest = chain.request();
            String tokenType = "";
            String accessToken = "";
            // With a null token both parts stay empty, so the header value is just the single
            // space between them.
            if (token != null) {
                tokenType = token.getTokenType();
                accessToken = token.getAccessToken();
            }
            Request.Builder builder = oldRequest.newBuilder()
                    .header("Authorization", tokenType + " " + accessToken)
                    .header("User-Agent", getUserAgent())
                    .method(oldRequest.method(), oldRequest.body());
            Request request = builder.build();
            return chain.proceed(request);
        }
    }

}
