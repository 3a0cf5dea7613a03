/*
 * Central place for the app's network clients and web links. The base URLs are computed once when
 * the class loads. Three Retrofit adapters are built by restAdapter; they share one interceptor
 * and one log and differ only in their path prefix (root, /v1, /v2), and each service interface is
 * bound to one of them. A separate Apollo GraphQL client uses its own OkHttp client, which adds
 * the token headers to each request and pretty-prints bodies in debug builds. The remaining static
 * helpers append the current token as an access_token query parameter and open the result with an
 * ACTION_VIEW intent, or they launch another installed app.
 */
package com.obbevo.obbevo.http;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.api.CustomTypeAdapter;
import com.apollographql.apollo.api.CustomTypeValue;
import com.jakewharton.retrofit.Ok3Client;
import com.obbevo.obbevo.BuildConfig;
import com.obbevo.obbevo.http.services.AuthenticationService;
import com.obbevo.obbevo.http.services.CampaignsService;
import com.obbevo.obbevo.http.services.CardsService;
import com.obbevo.obbevo.http.services.CatalogService;
import com.obbevo.obbevo.http.services.ContactsService;
import com.obbevo.obbevo.http.services.DevicesService;
import com.obbevo.obbevo.http.services.FontsService;
import com.obbevo.obbevo.http.services.GroupsService;
import com.obbevo.obbevo.http.services.OrdersService;
import com.obbevo.obbevo.http.services.PhotosService;
import com.obbevo.obbevo.http.services.RemindersService;
import com.obbevo.obbevo.http.services.UsersService;
import com.obbevo.obbevo.http.services.VariationsService;
import com.obbevo.obbevo.models.authentication.AuthenticationResponse;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.android.AndroidLog;
import retrofit.client.Client;
import retrofit.client.Response;

public class WebServices {
    public static final String WWW_BASE_URL = "https://www.mailer.example";
    public static final String APP_BASE_URL = "https://app.mailer.example";
    /**
     * The "staging" build type targets the release host; every other build type targets
     * WWW_BASE_URL. REST and GraphQL both follow this value. The system property obbevo.baseUrl,
     * when set (e.g. http://127.0.0.1:8080), replaces it.
     */
    public static final String BASE_URL = System.getProperty("obbevo.baseUrl", BuildConfig.BUILD_TYPE.contentEquals("staging")
            ? "https://release.dev.mailer.example"
            : WWW_BASE_URL);
    /**
     * The REST and GraphQL URLs below derive from this alias.
     */
    public static final String BASE_WEB_URL = BASE_URL;
    private static final String RETROFIT_LOG_TAG = "RetrofitLog";
    /**
     * The endpoint strings have no trailing slash, so BASE_WEB_URL + "/v1" yields the root used by
     * the services bound to v1Adapter.
     */
    private static final String BASE_API_V1_URL = BASE_WEB_URL + "/v1";
    private static final String BASE_API_V2_URL = BASE_WEB_URL + "/v2";

    /**
     * One interceptor and one log instance are shared by all three adapters.
     */
    private static final RequestInterceptor requestInterceptor = new DefaultRequestInterceptor();
    private static final RestAdapter.Log log = new AndroidLog(RETROFIT_LOG_TAG);

    /**
     * Field order matters here. These run during static initialization and need requestInterceptor
     * and log, declared above, to be set already; otherwise restAdapter would receive nulls.
     */
    private static final RestAdapter baseAdapter = restAdapter(BASE_WEB_URL);
    private static final RestAdapter v1Adapter = restAdapter(BASE_API_V1_URL);
    private static final RestAdapter v2Adapter = restAdapter(BASE_API_V2_URL);

    /**
     * Authentication and users use the unversioned root, while the other services are split
     * between /v1 and /v2. Moving a service to another API version means changing which adapter
     * creates it.
     */
    public static final AuthenticationService authentication = baseAdapter.create(AuthenticationService.class);
    public static final CampaignsService campaigns = v2Adapter.create(CampaignsService.class);
    public static final CardsService cards = v2Adapter.create(CardsService.class);
    public static final CatalogService catalog = v1Adapter.create(CatalogService.class);
    public static final ContactsService contacts = v1Adapter.create(ContactsService.class);
    public static final DevicesService devices = v2Adapter.create(DevicesService.class);
    public static final FontsService fonts = v1Adapter.create(FontsService.class);
    public static final GroupsService groups = v2Adapter.create(GroupsService.class);
    public static final OrdersService orders = v2Adapter.create(OrdersService.class);
    public static final PhotosService photos = v1Adapter.create(PhotosService.class);
    public static final RemindersService reminders = v1Adapter.create(RemindersService.class);
    public static final UsersService users = baseAdapter.create(UsersService.class);
    public static final VariationsService variations = v2Adapter.create(VariationsService.class);

    /**
     * Maps a custom GraphQL scalar to and from its raw string value without any parsing.
     */
    private static final CustomTypeAdapter<String> dateTypeAdapter = new CustomTypeAdapter<String>() {
        @Override
        public String decode(CustomTypeValue value) {
            return (String) value.value;
        }

        @Override
        public CustomTypeValue encode(String value) {
            return CustomTypeValue.fromRawValue(value);
        }
    };

    /**
     * The timeouts match the REST clients: 30 seconds to connect and to write, and 120 seconds to
     * read.
     */
    public static final ApolloClient apolloClient = ApolloClient
            .builder()
            .serverUrl(BASE_WEB_URL + "/graphql")
            .okHttpClient(
                    new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(120, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .addNetworkInterceptor(chain -> {
                                // OkHttp requests are immutable, so a copy carrying the two
                                // headers is built and passed on instead.
                                Request original = chain.request();
                                Request request = original.newBuilder()
                                        .addHeader("Authorization", "Token " + AuthenticationResponse.getCurrentToken())
                                        .addHeader("SOC-Application", "Android")
                                        .build();
                                return chain.proceed(request);
                            })
                            .addNetworkInterceptor(new HttpLoggingInterceptor(message -> {
                                // Each logged message is tried first as a JSON object and then as
                                // a JSON array, and is printed indented by two spaces. Anything
                                // else, such as header lines, is logged unchanged.
                                try {
                                    Log.d("GraphQL", "Body:\n" + new JSONObject(message).toString(2));
                                } catch (JSONException e) {
                                    try {
                                        Log.d("GraphQL", "Body:\n" + new JSONArray(message).toString(2));
                                    } catch (JSONException e2) {
                                        Log.d("GraphQL", message);
                                    }
                                }
                            }).setLevel(BuildConfig.DEBUG
                                    ? HttpLoggingInterceptor.Level.BODY
                                    : HttpLoggingInterceptor.Level.NONE))
                            .build())
            .build();

    /**
     * Shared no-op callback for calls whose result and errors the caller does not need.
     */
    public static Callback<Object> emptyCallback = new Callback<Object>() {
        @Override
        public void success(Object o, Response response) {
            // Do nothing
        }

        @Override
        public void failure(RetrofitError error) {
            // Do nothing
        }
    };

    /**
     * Each adapter gets its own OkHttp client with the same timeouts. Full request and response
     * logging is enabled only in debug builds.
     */
    private static RestAdapter restAdapter(String baseUrl) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        Client client = new Ok3Client(okHttpClient);

        return new RestAdapter.Builder()
                .setEndpoint(baseUrl)
                .setRequestInterceptor(requestInterceptor)
                .setLogLevel(BuildConfig.DEBUG ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE)
                .setLog(log)
                .setClient(client)
                .build();
    }

    /**
     * The path is appended to BASE_WEB_URL as it stands, so it should start with a slash; for
     * example, "/help" becomes BASE_WEB_URL + "/help?access_token=" followed by the token.
     */
    public static void launchRelativeWebPage(Activity activity, String path) {
        launchAbsoluteWebPageAuthenticated(activity, WebServices.BASE_WEB_URL + path);
    }

    public static Uri getWebAuthenticatedUri(String path, List<String> params) {
        // The token is always the first query parameter, and each entry of params is appended
        // verbatim after an ampersand, so callers pass ready-made key=value pairs. For example,
        // path /p with params [a=1, b=2] gives BASE_WEB_URL/p?access_token=T&a=1&b=2. An empty
        // list gives only the token parameter, and a null list throws when the loop starts.
        StringBuilder sb = new StringBuilder("?access_token=" + AuthenticationResponse.getCurrentToken());

        for (String param : params) {
            sb.append("&").append(param);
        }

        return Uri.parse(WebServices.BASE_WEB_URL + path + sb);
    }

    public static Uri getAppAuthenticatedUri(String path, List<String> params) {
        // Builds the query the same way as getWebAuthenticatedUri but roots it at APP_BASE_URL, so
        // it does not follow the staging or overridden BASE_URL.
        StringBuilder sb = new StringBuilder("?access_token=" + AuthenticationResponse.getCurrentToken());

        for (String param : params) {
            sb.append("&").append(param);
        }

        return Uri.parse(WebServices.APP_BASE_URL + path + sb);
    }

    public static Uri getCardPreviewUri(String cardId, List<String> params) {
        // Preview links use the app host, with /catalog/preview/ followed by the card id.
        return getAppAuthenticatedUri("/catalog/preview/" + cardId, params);
    }

    public static void launchAbsoluteWebPageAuthenticated(Activity activity, String url){
        // The token is added with a leading question mark, so the given url must not already carry
        // a query string.
        Uri uri = Uri.parse(url + "?access_token=" + AuthenticationResponse.getCurrentToken());
        Log.d("MailerApp", url);
        // Opens the page through an implicit VIEW intent. startActivity throws
        // ActivityNotFoundException if no app can handle the intent.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public static void launchAbsoluteWebPage(Activity activity, String url){
        // Unlike the authenticated variant, this opens the URL without a token.
        Uri uri = Uri.parse(url);
        Log.d("MailerApp", uri.toString());
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public static void launchAbsoluteWebPage(Activity activity, Uri uri) {
        Log.d("MailerApp", uri.toString());
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public static void launchAccountDashboardWebPage(Activity activity) {
        // These dashboard and site links use fixed hosts rather than BASE_URL, so they do not
        // follow the staging or overridden host.
        launchAbsoluteWebPageAuthenticated(activity, "https://app.mailer.example/dashboard/account");
    }

    public static void launchPaymentSettingsWebPage(Activity activity) {
        launchAbsoluteWebPageAuthenticated(activity, "https://app.mailer.example/dashboard/payment-settings");
    }

    public static void launchCardHistoryWebPage(Activity activity) {
        launchAbsoluteWebPageAuthenticated(activity, "https://app.mailer.example/dashboard/card-history");
    }

    public static void launchUpgradeMyAccountWebPage(Activity activity) {
        launchAbsoluteWebPageAuthenticated(activity, "https://app.mailer.example/pricing");
    }

    public static void launchVideoLibraryWebPage(Activity activity) {
        launchAbsoluteWebPageAuthenticated(activity, "https://www.mailer.example/resources/videos");
    }

    public static void launchPrivacyAndPolicyWebPage(Activity activity) {
        launchAbsoluteWebPageAuthenticated(activity, "https://www.mailer.example/resources/privacy-policy/");
    }

    public static void launchSOCProApp(Activity activity) {
        // Returns null when the package is not installed or has no launcher activity; in that case
        // a web page is opened instead.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.promptingpro.soc");

        if (intent != null) {
            // NEW_TASK starts the other app in its own task rather than on top of this app's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            launchAbsoluteWebPage(activity, "https://partner.office.example/about");
        }
    }
}
