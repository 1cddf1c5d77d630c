/*
 * Declares the Retrofit endpoints for the app's backend. Each method maps to a path relative to
 * the base URL and returns an RxJava Observable of the raw response body as a String, so callers
 * do the parsing. Authenticated calls take the token as an argument bound to the Authorization
 * header, which means each caller must supply it. Data goes out as query parameters,
 * pre-serialized JSON bodies, form fields or a multipart part, depending on the method's
 * annotations.
 */
package cn.belralia.moviefans.model.api

import io.reactivex.Observable

import java.util.WeakHashMap

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface MovieApi {
    @GET("video/type")
    fun getVideoTypes(): Observable<String>

    @GET("topic/detail")
    fun getTopicDetail(@Query("topicId") topicId: Int): Observable<String>

    @GET("topic/home")
    fun getTopicHome(@Query("page") page: Int, @Query("size") size: Int): Observable<String>

    @GET("topic/discover")
    fun getTopicDiscover(@Query("page") page: Int, @Query("size") size: Int): Observable<String>

    /**
     * This path is distinct from topic/discover and is always sent with the token.
     */
    @GET("topic/discover/me")
    fun getMyTopicDiscover(@Header("Authorization") token: String, @Query("page") page: Int, @Query("size") size: Int): Observable<String>

    @GET("subscribe/video/list")
    fun getSubscribedVideoList(@Header("Authorization") token: String): Observable<String>

    /**
     * The body is sent exactly as given, so the caller must pass already-serialized JSON; the
     * fixed header labels it as JSON for the server.
     */
    @Headers("Content-Type: application/json")
    @POST("video/resolve")
    fun resolveVideo(@Body body: String): Observable<String>

    /**
     * valueIds: comma-separated value ids, "" for all of the type.
     */
    @GET("search/video/type")
    fun searchVideoByType(@Query("typeId") typeId: Int, @Query("valueIds") valueIds: String, @Query("page") page: Int): Observable<String>

    @GET("search/words")
    fun getSearchWords(): Observable<String>

    @GET("search/video/keyword")
    fun searchVideoByKeyword(@Query("word") word: String, @Query("page") page: Int): Observable<String>

    @GET("app/version")
    fun getAppVersion(): Observable<String>

    /**
     * Uses the same path and query as getTopicDiscover; the only difference is the added
     * Authorization header.
     */
    @GET("topic/discover")
    fun getTopicDiscoverWithAuth(@Header("Authorization") token: String, @Query("page") page: Int, @Query("size") size: Int): Observable<String>

    /**
     * Authenticated twin of getTopicDetail; here the header parameter comes after the query, so
     * argument order differs.
     */
    @GET("topic/detail")
    fun getTopicDetailWithAuth(@Query("topicId") topicId: Int, @Header("Authorization") token: String): Observable<String>

    /**
     * Hits the same endpoint and id query as getVideoDetail, plus the token header.
     */
    @GET("video/detail")
    fun getVideoDetailWithAuth(@Query("id") videoId: Int, @Header("Authorization") token: String): Observable<String>

    @GET("video/detail")
    fun getVideoDetail(@Query("id") videoId: Int): Observable<String>

    /**
     * GET adds the subscription and DELETE removes it; both share this path and parameters.
     */
    @GET("subscribe")
    fun addSubscribe(@Query("type") type: Int, @Query("typeIds") typeIds: String, @Header("Authorization") token: String): Observable<String>

    @DELETE("subscribe")
    fun deleteSubscribe(@Query("type") type: Int, @Query("typeIds") typeIds: String, @Header("Authorization") token: String): Observable<String>

    @Headers("Content-Type: application/json")
    @POST("feedback/add")
    fun addFeedback(@Body body: String): Observable<String>

    /**
     * Each map entry becomes one URL-encoded form field, and the caller builds the map.
     */
    @FormUrlEncoded
    @POST("user/phonecode")
    fun requestPhoneCode(@FieldMap fieldMap: WeakHashMap<String, String>): Observable<String>

    /**
     * The user id travels as a form field in the POST body, not as a query parameter.
     */
    @FormUrlEncoded
    @POST("user/me")
    fun getUserInfo(@Field("userid") userId: Int, @Header("Authorization") token: String): Observable<String>

    @Headers("Content-Type: application/json")
    @POST("user/modify/info")
    fun modifyUserInfo(@Body body: String, @Header("Authorization") token: String): Observable<String>

    /**
     * The caller builds the Part, including its form-field name, content type and content.
     */
    @Multipart
    @POST("user/avatar")
    fun uploadAvatar(@Part image: MultipartBody.Part, @Header("Authorization") token: String): Observable<String>

    @FormUrlEncoded
    @POST("user/wechat/login")
    fun loginWithWechat(@FieldMap fieldMap: WeakHashMap<String, String>): Observable<String>

    @FormUrlEncoded
    @POST("user/into")
    fun recordUserEntry(@FieldMap fieldMap: WeakHashMap<String, String>): Observable<String>
}
