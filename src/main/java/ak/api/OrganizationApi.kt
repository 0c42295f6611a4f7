package ak.api

import ak.im.module.OrganizationBean
import io.reactivex.Observable
import retrofit2.http.GET

/**
 * The enterprise's organisation tree on the app server (base https://appSrvHost:appSrvPort/),
 * asked with the user's access token.
 */
interface OrganizationApi {
    @GET("api/organization")
    fun getOrganizations(): Observable<ArrayList<OrganizationBean>>
}
