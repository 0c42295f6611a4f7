/*
 * An RxJava Function that turns a serialized server description into the observable from
 * OrganizationApi.getOrganizations(), building a Retrofit client whose base URL is the server's
 * app host and port. The address is appended to a StringBuilder supplied by the caller, so the
 * caller can read it once apply has run. The same address and the current access token configure
 * the OkHttp client.
 */
package ak.im.sdk.manager;

import ak.im.module.OrganizationBean;
import ak.im.module.Server;
import app.im.utils.HttpClientUtils;
import app.im.utils.Logger;
import ak.api.OrganizationApi;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

class OrganizationLoader implements Function<String, Observable<ArrayList<OrganizationBean>>> {
    final EnterpriseManager manager;
    final StringBuilder urlBuilder;

    OrganizationLoader(EnterpriseManager mgr, StringBuilder sb) {
        this.manager = mgr;
        this.urlBuilder = sb;
    }

    /**
     * Apply this function to the given argument.
     *
     * @param s the function argument
     * @return the function result
     */
    @Override
    public Observable<ArrayList<OrganizationBean>> apply(String s) {
        Server server = Server.loads(s);
        if (server == null || !server.isEffective()) {
            Logger.w(manager.logTag, "server is null");
            // A server string that fails to load, or a server that is not effective, yields null
            // instead of an observable.
            return null;
        }
        // Host and port are appended to whatever the builder already holds; for example, host "h"
        // and port 8080 add "h:8080".
        urlBuilder.append(server.getAppSrvHost());
        urlBuilder.append(":");
        urlBuilder.append(server.getAppSrvPort());

        OkHttpClient client = HttpClientUtils.getOkHttpClientBuilder(urlBuilder.toString(), AppConfigManager.getInstance().getAccessToken(), false).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(urlBuilder.toString())
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        OrganizationApi organizationApi = retrofit.create(OrganizationApi.class);
        return organizationApi.getOrganizations();
    }
}
