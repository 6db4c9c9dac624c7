/*
 * Maps each backend endpoint the app calls to one method, so Retrofit builds the request from the
 * annotations and decodes the reply body into the declared bean type. NetworkService creates one
 * implementation lazily from the base URL in resources, and callers reach every endpoint through
 * NetworkService.api. The tenant registration, login and SMS calls carry no url_name header, and
 * the methods that need the x-sa-token header take it as an explicit argument. Every method is a
 * suspend function except downloadFile, which returns a Call that the caller runs itself.
 * getDataTotal declares no return type, so its body is never decoded into a bean.
 */
package com.bradeza.szjz.net

import com.bradeza.szjz.bean.APPListData
import com.bradeza.szjz.bean.AddCertData
import com.bradeza.szjz.bean.AddFileData
import com.bradeza.szjz.bean.AddSignDto
import com.bradeza.szjz.bean.AllMenuData
import com.bradeza.szjz.bean.ArticleData
import com.bradeza.szjz.bean.BaseBean
import com.bradeza.szjz.bean.BasicInfoData
import com.bradeza.szjz.bean.CertInfoData
import com.bradeza.szjz.bean.CertListData
import com.bradeza.szjz.bean.CertTypeData
import com.bradeza.szjz.bean.CertiticationInfoData
import com.bradeza.szjz.bean.CompanyListData
import com.bradeza.szjz.bean.FaceUploadBean
import com.bradeza.szjz.bean.FileBean
import com.bradeza.szjz.bean.LoginData
import com.bradeza.szjz.bean.MainTotalData
import com.bradeza.szjz.bean.PersonInfoData
import com.bradeza.szjz.bean.ProjectInfoData
import com.bradeza.szjz.bean.ProjectListData
import com.bradeza.szjz.bean.SealData
import com.bradeza.szjz.bean.TODOData
import com.bradeza.szjz.bean.TantData
import com.bradeza.szjz.bean.TokenData
import com.bradeza.szjz.bean.UnitData
import com.bradeza.szjz.bean.UpdateData
import com.bradeza.szjz.bean.UpdatePasswordData
import com.bradeza.szjz.dto.APPListDto
import com.bradeza.szjz.dto.CertAddDto
import com.bradeza.szjz.dto.RegisterDto
import com.bradeza.szjz.dto.ResetOldPasswordDto
import com.bradeza.szjz.dto.ResetPasswordDto
import com.bradeza.szjz.dto.SaveCertDto
import com.bradeza.szjz.dto.TantDto
import com.bradeza.szjz.dto.TokenDto

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Paths have no leading slash, so Retrofit appends them to the base URL's path; a leading "/"
 * would drop the "api/" segment. Each suspend method returns the decoded body only on a 2xx reply.
 * Otherwise it throws HttpException, or IOException on network failure, so callers must catch
 * both. Methods annotated with url_name:project send that header on every request; the others
 * never send it. Map<String, Any> parameters reach Retrofit without wildcards, which it refuses.
 */
@JvmSuppressWildcards
interface ApiService {

    /**
     * Posts the RegisterDto as the request body, with no url_name header and no token, like the
     * other tenant and SMS calls before login. Only a 2xx status returns a BaseBean. A
     * business-level rejection sent with a 2xx status arrives as an ordinary BaseBean, so the
     * caller must check its fields rather than rely on the call throwing.
     */
    @POST("tenant-mgr-svc-acdb86ce6fdfcdcc/tenantinfo/appRegister")
    suspend fun register(@Body body: RegisterDto): BaseBean

    /**
     * The map becomes the request body as-is, so its key names are not checked at compile time,
     * and a misspelled or missing key only shows up in the server's reply. loginCode below takes
     * the same map shape for the code-based login and decodes into the same LoginData, so both
     * login paths can feed the same post-login handling.
     */
    @POST("tenant-mgr-svc-acdb86ce6fdfcdcc/tenantinfo/loginWithPassword")
    suspend fun login(@Body map: Map<String, String>): LoginData

    // 验证码登录
    @POST("tenant-mgr-svc-acdb86ce6fdfcdcc/tenantinfo/loginAppWithCode")
    suspend fun loginCode(@Body map: Map<String, String>): LoginData


    /**
     * Takes no arguments and sends only the url_name header, so this method carries no token of
     * its own. Whatever identifies the session being ended has to be attached to the request
     * outside this interface. It is a GET even though it changes server state.
     */
    @GET("auth-center-mgr-svc-acdb86ce6fdfcdcc/authenticate/logout")
    @Headers("url_name:project")
    suspend fun logOut(): BaseBean

    // 发送验证码
    @POST("notification-mgr-svc-acdb86ce6fdfcdcc/smsinfo/sendSMSInfo")
    suspend fun getVerifyCode(@Body phoneNumber: Map<String, String>): BaseBean

    // 修改密码
    @POST("tenant-mgr-svc-acdb86ce6fdfcdcc/tenantinfo/resetPassword")
    suspend fun resetPassword(@Body body: ResetPasswordDto): BaseBean

    // 修改密码_新
    @FormUrlEncoded
    @POST("account-mgr-svc-acdb86ce6fdfcdcc/accounts/updatePassword")
    @Headers("url_name:project")
    suspend fun updatePassword(
        @Field("phoneNumber") phoneNumber: String,
        @Field("password") pwd: String
    ): UpdatePasswordData

    // 重置旧密码
    @POST("account-mgr-svc-acdb86ce6fdfcdcc/accounts/resetPassword")
    @Headers("url_name:project")
    suspend fun resetOldPassword(@Body body: ResetOldPasswordDto): BaseBean

    // 获取租户列表数据
    @POST("tenant-mgr-svc-acdb86ce6fdfcdcc/tenantinfo/listTenantByPhone")
    suspend fun listTenantByPhone(@Header("x-sa-token") token: String, @Body tantDto: TantDto): TantData

    // 验证验证码
    @POST("notification-mgr-svc-acdb86ce6fdfcdcc/smsinfo/validateVerifyCode")
    suspend fun validateVerifyCode(@Body phoneNumber: Map<String, String>): BaseBean

    // 获取个人基本信息
    @GET("person-mgr-svc-acdb86ce6fdfcdcc/person/getByAccountBasic")
    @Headers("url_name:project")
    suspend fun getByAccountBasic(@QueryMap map: Map<String, Any>): BasicInfoData


    // 获取应用Logo信息
    @GET("common-service-ce5a8ba1ba9fb4d1/applogomanage/getAppLogoInfo")
    @Headers("url_name:project")
    suspend fun getAppLogoInfo(): AddFileData

    // 获取可用APP列表
    @POST("auth-center-mgr-svc-acdb86ce6fdfcdcc/authenticate/openApi/getAppList")
    @Headers("url_name:project")
    suspend fun getAppList(@Body body: APPListDto): APPListData

    // 保存资质
    @POST("person-mgr-svc-acdb86ce6fdfcdcc/certificateinfo/save")
    @Headers("url_name:project")
    suspend fun saveCert(@Body saveCertDto: SaveCertDto): BaseBean

    // 获取服务令牌
    @POST("common-service-ce5a8ba1ba9fb4d1/userfacecollectrecord/getSvcToken")
    @Headers("url_name:project")
    suspend fun getSvcToken(@Body map: Map<String, Any>): TokenData

    // 编辑资质
    @POST("person-mgr-svc-acdb86ce6fdfcdcc/certificateinfo/edit")
    @Headers("url_name:project")
    suspend fun editCert(@Body saveCertDto: SaveCertDto): BaseBean

    // 批量删除资质
    @POST("person-mgr-svc-acdb86ce6fdfcdcc/certificateinfo/batchDeleteById")
    @Headers("url_name:project")
    suspend fun deleteCert(@Body map: Map<String, Any>): BaseBean


    // 获取服务人脸库用户信息
    @GET("common-service-ce5a8ba1ba9fb4d1/userfacecollectrecord/getSvcBasicInfo")
    @Headers("url_name:project")
    suspend fun getSvcBaseInfo(@QueryMap map: Map<String, Any>): TokenData


    // 向指定地址发送推送请求
    @POST("")
    suspend fun postJpush(
        @Url url: String,
        @Body map: Map<String, Any>,
        @Header("x-sa-token") token: String
    ): BaseBean


    // 获取微信文章数据
    @GET("wxarticle/chapters/json")
    suspend fun getWXArticle(): ArticleData

    /**
     * Form-encodes the map into the body. Each value is turned into a string by Retrofit's string
     * conversion, usually toString, so nested objects or lists are not expanded into separate
     * fields. Retrofit rejects a null key or value in a FieldMap with an exception before sending
     * anything. The path has no service segment, like getWXArticle above, and it is sent without
     * url_name.
     */
    @FormUrlEncoded
    @POST("wxarticle/chapters")
    suspend fun request(@FieldMap map: Map<String, Any>): BaseBean


    /**
     * version  subvers软件版本
     */
    @GET("common-server-c332fa174a77c1e3/appversionmanage/getLatestVersion")
    suspend fun getLatestVersion(@Query("client") client: Int, @Query("version") version: String): UpdateData


    /**
     * The token is passed as the x-sa-token header for this single request, and no url_name header
     * is sent. Because the parameter is a non-null String, the caller must already hold a token
     * before asking for the project token. The TokenDto body says which project or service the
     * returned TokenData is for.
     */
    @POST("common-server-c332fa174a77c1e3/operationlog/getProjectToken")
    suspend fun getOpenToken(
        @Header("x-sa-token") token: String, @Body body: TokenDto
    ): TokenData


    @GET
    @Streaming        // 用于大文件下载
    fun downloadFile(@Url fileUrl: String): Call<ResponseBody>


    //  判断手机号是否被使用
    @GET("account-mgr-svc-acdb86ce6fdfcdcc/accounts/isPhoneNumberUsed")
    suspend fun isPhoneNumberUsed(@Query("phoneNumber") phoneNumber: String): AllMenuData


    //  分页查询从业信息
    @POST("common-service-ce5a8ba1ba9fb4d1/usercontrolmenu/pageByPersonCode")
    @Headers("url_name:project")
    suspend fun pageEmploymentInformation(@Body map: Map<String, Any>): CertListData

    // 获取所有项目人员
    @GET("project-company-svc-acdb86ce6fdfcdcc/projectcoperperson/getCoperPartPersonByAccount")
    @Headers("url_name:project")
    suspend fun getPersonByAccountNum(
        @Query("accountNum") accountNum: String, @Query("projectCode") projectCode: String
    ): CompanyListData

    // 项目人员页面查询
    @POST("project-company-svc-acdb86ce6fdfcdcc/projectbasicinfo/getProjectByAccountNum")
    @Headers("url_name:project")
    suspend fun getProjectByAccountNum(@Body map: Map<String, Any>): ProjectListData

    // 获取项目详情
    @POST("common-service-ce5a8ba1ba9fb4d1/usercontrolmenu/getProjectDetail")
    @Headers("url_name:project")
    suspend fun getProjectByCodes(@Body map: Map<String, Any>): ProjectInfoData

    // 获取所有权限菜单
    @POST("common-service-ce5a8ba1ba9fb4d1/usercontrolmenu/getOwnerMenuList")
    @Headers("url_name:project")
    suspend fun getAllMenuList(@Body map: Map<String, Any>): AllMenuData

    // 分页获取权限菜单
    @POST("common-service-ce5a8ba1ba9fb4d1/usercontrolmenu/getOwnerMenuPgList")
    @Headers("url_name:project")
    suspend fun getOwnerMenuPgList(@Body map: Map<String, Any>): AllMenuData

    //保存权限菜单
    @POST("common-service-ce5a8ba1ba9fb4d1/usercontrolmenu/saveMenusList")
    @Headers("url_name:project")
    suspend fun saveOwnerMenus(@Body map: Map<String, Any>): AllMenuData

    //获取资质类型
    @POST("dict-mgr-svc-acdb86ce6fdfcdcc/dictiteminformation/getByDictCode")
    @Headers("url_name:project")
    suspend fun getByDictCode(@Body map: Map<String, Any>): CertTypeData

    //近期掌上资质
    @POST("common-service-ce5a8ba1ba9fb4d1/usercontrolmenu/getPersonCertByAccount")
    @Headers("url_name:project")
    suspend fun getPersonCertByAccount(@Body map: Map<String, Any>): PersonInfoData


    //通过证件号查询人员
    @POST("common-service-ce5a8ba1ba9fb4d1/usercontrolmenu/getPersonAndCert")
    @Headers("url_name:project")
    suspend fun getPersonAndCert(@Body map: Map<String, Any>): CertiticationInfoData

    //详细证书信息
    @POST("common-service-ce5a8ba1ba9fb4d1/usercontrolmenu/getCertDetail")
    @Headers("url_name:project")
    suspend fun getCertDetail(@Body map: Map<String, Any>): CertInfoData


    /**
     * Adds or edits a person together with their certificate in one call, since both go in the
     * single CertAddDto body. Unlike saveCert and editCert, which reply with BaseBean, this call
     * decodes into AddCertData. A caller switching between these endpoints must therefore change
     * how it reads the result.
     */
    @POST("person-mgr-svc-acdb86ce6fdfcdcc/person/addEditPersonWithCert")
    @Headers("url_name:project")
    suspend fun addCert(@Body certAddDto: CertAddDto): AddCertData

    //我的印章
    @POST("stamp-safekeeping-svc-ce5a8ba1ba9fb4d1/stampsafekeeping/getOwerStampPgList")
    @Headers("url_name:project")
    suspend fun getOwerStampPgList(@Body map: Map<String, String>): SealData

    //保存印章
    @Multipart
    @POST("stamp-safekeeping-svc-ce5a8ba1ba9fb4d1/stampsafekeeping/saveStamp")
    @Headers("url_name:project")
    suspend fun saveStamp(
        @Part parts: List<MultipartBody.Part>,
        @PartMap map: Map<String, Any> = emptyMap()
    ): BaseBean

    //保存签名
    @POST("stamp-safekeeping-svc-ce5a8ba1ba9fb4d1/stampsafekeeping/saveSign")
    @Headers("url_name:project")
    suspend fun saveSign(@Body addSignDto: AddSignDto): BaseBean

    /**人脸识别*/
    @POST("common-service-ce5a8ba1ba9fb4d1/userfacecollectrecord/matchFace")
    @Multipart
    @Headers("url_name:project")
    suspend fun matchFace(
        @Part parts: MultipartBody.Part
    ): BaseBean

    /**人脸识别跳转*/
    @POST("common-service-ce5a8ba1ba9fb4d1/userfacecollectrecord/matchFace")
    @Headers("url_name:project")
    suspend fun matchFace2(@Body map: Map<String, Any>): FaceUploadBean


    /**人脸采集*/
    @POST("common-service-ce5a8ba1ba9fb4d1/userfacecollectrecord/updateFace")
    @Multipart
    @Headers("url_name:project")
    suspend fun upDateFaceMatch(
        @Part parts: MultipartBody.Part
    ): BaseBean

    /**人脸采集跳转*/
    @POST("common-service-ce5a8ba1ba9fb4d1/userfacecollectrecord/updateFace")
    @Headers("url_name:project")
    suspend fun updateFace2(@Body map: Map<String, Any>): BaseBean


    /**人脸采集*/
    @POST("common-service-ce5a8ba1ba9fb4d1/userfacecollectrecord/faceCollect")
    @Multipart
    @Headers("url_name:project")
    suspend fun faceMatch(
        @Part parts: MultipartBody.Part
    ): BaseBean


    /**人脸采集跳转*/
    @POST("common-service-ce5a8ba1ba9fb4d1/userfacecollectrecord/faceCollect")
    @Headers("url_name:project")
    suspend fun faceCollect2(@Body map: Map<String, Any>): BaseBean


    //获取代办
    @POST("message-center-service-ce5a8ba1ba9fb4d1/receivingstaff/getPendingTotal")
    @Headers("url_name:project")
    suspend fun getPendingTotal(): TODOData

    //获取账号待办总数
    @GET("todo-center-service-ce5a8ba1ba9fb4d1/todocenter/getTodoCountSumByAccount")
    @Headers("url_name:project")
    suspend fun getTodoCountByAccount(): TODOData


    //获取待办服务
    @GET("common-service-ce5a8ba1ba9fb4d1/usercontrolmenu/getCenterInterface")
    @Headers("url_name:project")
    suspend fun getURL(): TODOData


    //获取标准统计项目
    @GET("data-statistics-service-ce5a8ba1ba9fb4d1/statisticaldayrecord/getDataTotal")
    @Headers("url_name:project")
    suspend fun getDataTotal(
        @Query("projectCode") projectCode: String,
        @Query("catalogIdList") catalogIdList: String,
        @Query("sceneCodeList") sceneCodeList: String,
        @Query("tabType") tabType: String,
        @Query("unitProjectId") unitProjectId: String
    )


    /**获取文件列表*/
    @GET("file-mgr-svc-acdb86ce6fdfcdcc/filebaseinfo/list/file")
    @Headers("url_name:project")
    suspend fun getFile(@QueryMap map: Map<String, Any>): FileBean


    //获取项目概况数据
    @GET("data-statistics-service-ce5a8ba1ba9fb4d1/statisticalcurdayrecord/getDataTotalByBusiness")
    @Headers("url_name:project")
    suspend fun getDataTotalByBusiness(@Query("projectCode") projectCode: String): MainTotalData

    /**我的企业*/
    @GET("org-maintain-mgr-svc-acdb86ce6fdfcdcc/orgmaintainhead/orgMaintainHeadPage")
    @Headers("url_name:project")
    suspend fun orgMaintainHeadPage(@QueryMap map: Map<String, Any>): UnitData

    /**获取我的最近审批记录*/
    @GET("approve-manager-service-ce5a8ba1ba9fb4d1/builderapprovelog/getApprovedByPerson")
    @Headers("url_name:project")
    suspend fun getApprovedByPerson(): AllMenuData

    /**注销账号*/
    @GET("common-service-ce5a8ba1ba9fb4d1/userfacecollectrecord/logoutAccount")
    @Headers("url_name:project")
    suspend fun updateAccount(): BaseBean


    //上传图片
    @POST("common-service-ce5a8ba1ba9fb4d1/usercontrolmenu/fileUpload")
    @Multipart
    @Headers("url_name:project")
    suspend fun uploadPic(
        @Part parts: MultipartBody.Part,
        @QueryMap map: Map<String, Any>,
    ): AddFileData

}
