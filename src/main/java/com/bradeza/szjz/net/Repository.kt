/*
 * Wraps the backend endpoints of NetworkService.api in suspend functions that return the decoded
 * response bean or throw. Each method builds its request by passing maps, DTOs or multipart parts
 * straight through, or by assembling a HashMap from its arguments and values read from HawkUtil.
 * It then awaits the call and hands the response to preprocessData. That function is the shared
 * gate: code 0 returns the bean, and any other code raises ApiException. A 401 with a non-null
 * context first shows the exit dialog, so callers that omit the context get only the exception.
 */
package com.bradeza.szjz.net

import android.content.Context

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
import com.bradeza.szjz.common.ApiException
import com.bradeza.szjz.dto.APPListDto
import com.bradeza.szjz.dto.CertAddDto
import com.bradeza.szjz.dto.RegisterDto
import com.bradeza.szjz.dto.ResetOldPasswordDto
import com.bradeza.szjz.dto.ResetPasswordDto
import com.bradeza.szjz.dto.SaveCertDto
import com.bradeza.szjz.dto.TantDto
import com.bradeza.szjz.dto.TokenDto
import com.bradeza.szjz.utils.DialogUtils
import com.bradeza.szjz.utils.HawkUtil

import okhttp3.MultipartBody

/**
 * Holds no fields of its own. User name, person code and project code come from HawkUtil at call
 * time, so requests carry whatever was last stored there.
 */
object Repository {



    suspend fun getWXArticle(context: Context? = null): ArticleData {
        val response = NetworkService.api.getWXArticle()
        return preprocessData(response, context)

    }

    /**
     * The message is overwritten before the code is checked. When type is 1, any failure surfaces
     * as an ApiException carrying that fixed text instead of the server's. A successful bean is
     * returned with the replaced message. No context is passed, so a 401 here throws without a
     * dialog.
     */
    suspend fun login(map:Map<String, String>,type:Int? = 0): LoginData {
        val response = NetworkService.api.login(map)
        if (type == 1){
            response.message = "密码错误"
        }

        return preprocessData(response)
    }
    /**
     * Passes no context, so a 401 from code login is only thrown and never opens the exit dialog.
     */
    suspend fun loginCode(map:Map<String, String>): LoginData {
        val response = NetworkService.api.loginCode(map)
        return preprocessData(response)
    }
    suspend fun logOut(context: Context? = null): BaseBean {
        val response = NetworkService.api.logOut()
        return preprocessData(response,context)
    }

    suspend fun register(registerDto: RegisterDto): BaseBean {
        val response = NetworkService.api.register(registerDto)
        return preprocessData(response)
    }

    /**
     * The token is supplied by the caller rather than read from stored state. This lets the call
     * run before any login data has been saved.
     */
    suspend fun listTenantByPhone(
        token:String,
        tantDto: TantDto,
        context: Context? = null
    ): TantData {
        val response = NetworkService.api.listTenantByPhone(token, tantDto)
        return preprocessData(response, context)

    }


    /**
     * Like listTenantByPhone, it takes the token explicitly and forwards both arguments unchanged.
     */
    suspend fun geOpenToken(token:String, tokenDto: TokenDto,context: Context? = null): TokenData {
        val response = NetworkService.api.getOpenToken(token,tokenDto)
        return preprocessData(response,context)
    }

    suspend fun getAppList(appListDto:APPListDto,context: Context? = null): APPListData {
        val response = NetworkService.api.getAppList(appListDto)
        return preprocessData(response,context)
    }

    suspend fun getIsPhoneNumberUsed(mobile: String): AllMenuData {
        val response = NetworkService.api.isPhoneNumberUsed(mobile)
        return preprocessData(response)
    }

    suspend fun getVerifyCode(mobile: Map<String, String>): BaseBean {
        val response = NetworkService.api.getVerifyCode(mobile)
        return preprocessData(response)
    }

    suspend fun validateVerifyCode(map: Map<String, String>): BaseBean {
        val response = NetworkService.api.validateVerifyCode(map)
        return preprocessData(response)
    }

    suspend fun resetPassword(dto: ResetPasswordDto): BaseBean {
        val response = NetworkService.api.resetPassword(dto)
        return preprocessData(response)
    }

    /**
     * The user and password strings are forwarded positionally. Without a context, failures reach
     * the caller only as ApiException.
     */
    suspend fun updatePassword(user: String, pdw: String): UpdatePasswordData {
        val response = NetworkService.api.updatePassword(user,pdw)
        return preprocessData(response)
    }

    suspend fun resetOldPassword(dto: ResetOldPasswordDto,context: Context? = null): BaseBean {
        val response = NetworkService.api.resetOldPassword(dto)
        return preprocessData(response,context)
    }


    //文件上传
    suspend fun uploadPic(
        part: MultipartBody.Part,
        map: Map<String, Any>,
        context: Context? = null
    ): AddFileData {
        val response = NetworkService.api.uploadPic(part, map)
        return preprocessData(response, context)
    }
    //文件获取
    suspend fun getFile(
        map: Map<String, Any>,
        context: Context? = null
    ): FileBean {
        val response = NetworkService.api.getFile( map)
        return preprocessData(response, context)
    }

    suspend fun faceCollect(map: MultipartBody.Part,type:Int,context: Context? = null): BaseBean {
        // Only type 0 selects faceMatch. Any other value, for example 1 or -1, falls to
        // upDateFaceMatch, so callers must pass exactly 0 for a first capture.
        val response = when(type) {
            0 -> NetworkService.api.faceMatch(map)
            else -> NetworkService.api.upDateFaceMatch(map)
        }
        return preprocessData(response,context)
    }

    suspend fun faceCollectP(map: MultipartBody.Part,context: Context? = null): BaseBean {
        val response = NetworkService.api.matchFace(map)
        return preprocessData(response,context)
    }

    suspend fun matchFace2(actionVideo: String,context: Context? = null): FaceUploadBean {
        // Sends a one-entry map whose only key is actionVideo, holding the string exactly as
        // given. updateFace2 and faceCollect2 build the same shape for their endpoints.
        val response = NetworkService.api.matchFace2(HashMap<String, Any>().apply {
            this["actionVideo"] = actionVideo
        })
        return preprocessData(response,context)
    }

    suspend fun updateFace2(actionVideo: String,context: Context? = null): BaseBean {
        val response = NetworkService.api.updateFace2(HashMap<String, Any>().apply {
            this["actionVideo"] = actionVideo
        })
        return preprocessData(response,context)
    }

    suspend fun faceCollect2(actionVideo: String,context: Context? = null): BaseBean {
        val response = NetworkService.api.faceCollect2(HashMap<String, Any>().apply {
            this["actionVideo"] = actionVideo
        })
        return preprocessData(response,context)
    }

    suspend fun getApprovedByPerson(context: Context? = null): AllMenuData {
        val response = NetworkService.api.getApprovedByPerson()
        return preprocessData(response,context)
    }

    suspend fun saveSeal(part: List<MultipartBody.Part>, map: Map<String, Any>,context: Context? = null): BaseBean {
        val response = NetworkService.api.saveStamp(part,map)
        return preprocessData(response,context)
    }

    suspend fun getCompanyList(accountNum:String,context: Context? = null): CompanyListData {
        // The account number comes from the caller, while the project code is read from HawkUtil
        // at call time. Both must be set for the lookup to target the intended project.
        val response =
            NetworkService.api.getPersonByAccountNum(accountNum, HawkUtil.getProjectCode())
        return preprocessData(response, context)
    }

    //传登录后拿到的姓名
    suspend fun getPersonCertByAccount(
        isPreviewUrl: Boolean = true,
        isShowCollect: Boolean = false,
        context: Context? = null
    ): PersonInfoData {
        // The account is always the stored user name, not an argument. The two flags are forwarded
        // as given and default to true and false.
        val params = HashMap<String, Any>().apply {
            this["account"] = HawkUtil.getUserName()
            this["isPreviewUrl"] = isPreviewUrl
            this["isShowCollect"] = isShowCollect
        }

        val response = NetworkService.api.getPersonCertByAccount(params)
        return preprocessData(response, context)
    }



    suspend fun getByAccountBasic(
        isPreviewUrl: Boolean = true,
        isShowCollect: Boolean = false,
        context: Context? = null
    ): BasicInfoData {
        // Only the stored user name is placed in this request map.
        val params = HashMap<String, Any>().apply {
            this["account"] = HawkUtil.getUserName()
        }

        val response = NetworkService.api.getByAccountBasic(params)
        return preprocessData(response, context)
    }

    suspend fun getOwerStampPgList(map: Map<String, String>,context: Context? = null): SealData {
        val response = NetworkService.api.getOwerStampPgList(map)
        return preprocessData(response, context)
    }

    //拿到accountNum调projectList
    suspend fun getProjectByAccountNum(map: Map<String, Any>,context: Context? = null): ProjectListData {
        val response = NetworkService.api.getProjectByAccountNum(map)
        return preprocessData(response, context)
    }

    /**
     * Forwards the caller's map unchanged. Any codes the endpoint needs must already be present in
     * it.
     */
    suspend fun getProjectByCodes(map: Map<String, Any>,context: Context? = null): ProjectInfoData {
        val response = NetworkService.api.getProjectByCodes(map)
        return preprocessData(response, context)
    }



    suspend fun getSvcToken(map: Map<String, Any>,context: Context? = null): TokenData {
        val response = NetworkService.api.getSvcToken(map)
        return preprocessData(response, context)
    }

    suspend fun getSvcBaseInfo(map: Map<String, Any>,context: Context? = null): TokenData {
        val response = NetworkService.api.getSvcBaseInfo(map)
        return preprocessData(response, context)
    }

    suspend fun getTodoNum( context: Context? = null): TODOData {
        val response = NetworkService.api.getTodoCountByAccount()
        return preprocessData(response,context)
    }

    suspend fun getMsgNum(context: Context? = null): TODOData {
        val response = NetworkService.api.getPendingTotal()
        return preprocessData(response, context)
    }

    suspend fun getUrl(context: Context? = null): TODOData {
        val response = NetworkService.api.getURL()
        return preprocessData(response, context)
    }

    suspend fun getAppLogoInfo(context: Context? = null): AddFileData {
        val response = NetworkService.api.getAppLogoInfo()
        return preprocessData(response, context)
    }
    suspend fun getLatestVersion(context: Context? = null): UpdateData {
        // Sends the same two fixed arguments on every call, whatever the installed build is.
        val response = NetworkService.api.getLatestVersion(1,"1.0.0")
        return preprocessData(response, context)
    }


    suspend fun getDataTotalByBusiness(projectCode:String,wbsCode:String,context: Context? = null): MainTotalData {
        val response = NetworkService.api.getDataTotalByBusiness(projectCode)
        return preprocessData(response, context)
    }

    /**
     * Reading and saving the user's menu go through getOwnerMenuPgList, getAllMenuList and
     * saveOwnerMenus. All three forward the caller's map unchanged.
     */
    suspend fun getOwnerMenuPgList(map: Map<String, Any>, context: Context? = null): AllMenuData {
        val response = NetworkService.api.getOwnerMenuPgList(map)
        return preprocessData(response, context)
    }

    suspend fun getAllMenuList(map: Map<String, Any>, context: Context? = null): AllMenuData {
        val response = NetworkService.api.getAllMenuList(map)
        return preprocessData(response, context)
    }

    suspend fun saveOwnerMenus(map: Map<String, Any>, context: Context? = null): BaseBean {
        val response = NetworkService.api.saveOwnerMenus(map)
        return preprocessData(response, context)
    }




    suspend fun getPersonAndCert(personId: String, context: Context? = null): CertiticationInfoData {

        // Wraps the single personId in a map because the endpoint takes a parameter map rather
        // than a bare string.
        val params = HashMap<String, Any>().apply {
            this["personId"] = personId
        }

        val response = NetworkService.api.getPersonAndCert(
            params
        )
        return preprocessData(response, context)
    }

    /**
     * The DTO is forwarded as is. The returned AddCertData is only reached when the server reports
     * code 0.
     */
    suspend fun addCert(certAddDto: CertAddDto, context: Context? = null): AddCertData {
        val response = NetworkService.api.addCert(certAddDto)
        return preprocessData(response, context)
    }

    suspend fun getByDictCode(map: Map<String, Any>, context: Context? = null): CertTypeData {
        val response = NetworkService.api.getByDictCode(map)
        return preprocessData(response, context)
    }

    suspend fun orgMaintainHeadPage(context: Context?): UnitData {
        // Requests only the first page of up to 100 units with an empty keyword. Entries beyond
        // the hundredth are not returned by this call. The context parameter has no default, but
        // null is still accepted.
        val params = HashMap<String, Any>().apply {
            this["pageSize"] = 100
            this["pageNo"] = 1
            this["keyword"] = ""
        }
        val response = NetworkService.api.orgMaintainHeadPage(params)
        return preprocessData(response, context)
    }

    suspend fun pageEmploymentInformation(pageNo:Int,context: Context?): CertListData {
        // Page size is fixed at 20 and the person code is read from HawkUtil. For example, pageNo
        // 3 asks for the third block of 20 records, and callers page by incrementing pageNo.
        val params = HashMap<String, Any>().apply {
            this["pageSize"] = 20
            this["pageNo"] = pageNo
            this["keyword"] = ""
            this["personCode"] = HawkUtil.getPersonCode()
        }

        val response = NetworkService.api.pageEmploymentInformation(params)
        return preprocessData(response, context)
    }

    suspend fun saveCert(saveCertDto: SaveCertDto,context: Context? = null): BaseBean {
        val response = NetworkService.api.saveCert(saveCertDto)
        return preprocessData(response,context)
    }

    suspend fun saveSign(addSignDto: AddSignDto,context: Context? = null): BaseBean {
        val response = NetworkService.api.saveSign(addSignDto)
        return preprocessData(response,context)
    }
    suspend fun editCert(saveCertDto: SaveCertDto,context: Context? = null): BaseBean {
        val response = NetworkService.api.editCert(saveCertDto)
        return preprocessData(response,context)
    }

    /**
     * The single id is wrapped in a one-element list under idList because the endpoint takes a
     * list. The fixed paging values and stored person code are sent alongside it.
     */
    suspend fun deleteCert(id: String, context: Context? = null): BaseBean {
        val params = HashMap<String, Any>().apply {
            this["pageSize"] = 20
            this["pageNo"] = 1
            this["idList"] = mutableListOf(id)
            this["personCode"] = HawkUtil.getPersonCode()
        }
        val response = NetworkService.api.deleteCert(
            params
        )
        return preprocessData(response,context)
    }

    suspend fun getCertDetail(id: String, context: Context? = null): CertInfoData {

        // isPreviewUrl is always true here, unlike getPersonCertByAccount where the caller chooses
        // it.
        val params = HashMap<String, Any>().apply {
            this["id"] = id
            this["isPreviewUrl"] = true
        }

        val response = NetworkService.api.getCertDetail(
            params
        )
        return preprocessData(response,context)
    }

    suspend fun updateAccount(context: Context? = null): BaseBean {
        val response = NetworkService.api.updateAccount()
        return preprocessData(response,context)
    }

    // Code 0 means success; 401 shows the exit dialog when a context is given, anything else throws
    private suspend fun <T :BaseBean>preprocessData(baseBean: T, context: Context? = null): T {
        if (baseBean.code == 0) {
            return baseBean
        }else if(context!=null && baseBean.code == 401) {
            // The dialog is requested before the throw, so it is opened even though the caller's
            // coroutine then sees the exception.
            validateCode(context)
        }
        throw ApiException(baseBean.code, baseBean.message)
    }

    /**
     * Kept separate so that 401 handling is one call site. All it does is open the exit dialog on
     * the given context.
     */
    private fun validateCode(context: Context){
        DialogUtils.showExitDialog(context)
    }
}
