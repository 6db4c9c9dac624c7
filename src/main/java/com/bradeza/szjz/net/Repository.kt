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
 * Each call forwards to NetworkService.api and passes the response through preprocessData, which
 * either returns the bean with code 0 or throws. Passing a context only adds the exit dialog on
 * 401.
 */
object Repository {



    suspend fun getWXArticle(context: Context? = null): ArticleData {
        val getUserTableDataDb = NetworkService.api.getWXArticle()
        return preprocessData(getUserTableDataDb, context)

    }

    /**
     * No context is passed here, so a 401 from login only throws and never opens the exit dialog.
     * The same holds for loginCode, register and the other calls without a context parameter.
     */
    suspend fun login(map:Map<String, String>,type:Int? = 0): LoginData {
        val getUserTableDataDb = NetworkService.api.login(map)
        // With type 1 the server message is replaced before the check, so a failed call throws
        // ApiException carrying "密码错误" whatever the server said. A successful call also returns
        // with this message.
        if (type == 1){
            getUserTableDataDb.message = "密码错误"
        }

        return preprocessData(getUserTableDataDb)
    }
    suspend fun loginCode(map:Map<String, String>): LoginData {
        val getUserTableDataDb = NetworkService.api.loginCode(map)
        return preprocessData(getUserTableDataDb)
    }
    suspend fun logOut(context: Context? = null): BaseBean {
        val getUserTableDataDb = NetworkService.api.logOut()
        return preprocessData(getUserTableDataDb,context)
    }

    suspend fun register(registerDto: RegisterDto): BaseBean {
        val getUserTableDataDb = NetworkService.api.register(registerDto)
        return preprocessData(getUserTableDataDb)
    }

    suspend fun listTenantByPhone(
        token:String,
        registerDto: TantDto,
        context: Context? = null
    ): TantData {
        val getUserTableDataDb = NetworkService.api.listTenantByPhone(token, registerDto)
        return preprocessData(getUserTableDataDb, context)

    }


    suspend fun geOpenToken(token:String, tokenDto: TokenDto,context: Context? = null): TokenData {
        val getUserTableDataDb = NetworkService.api.getOpenToken(token,tokenDto)
        return preprocessData(getUserTableDataDb,context)
    }

    suspend fun getAppList(appListDto:APPListDto,context: Context? = null): APPListData {
        val getUserTableDataDb = NetworkService.api.getAppList(appListDto)
        return preprocessData(getUserTableDataDb,context)
    }

    suspend fun getIsPhoneNumberUsed(mobile: String): AllMenuData {
        val getUserTableDataDb = NetworkService.api.isPhoneNumberUsed(mobile)
        return preprocessData(getUserTableDataDb)
    }

    suspend fun getVerifyCode(mobile: Map<String, String>): BaseBean {
        val getUserTableDataDb = NetworkService.api.getVerifyCode(mobile)
        return preprocessData(getUserTableDataDb)
    }

    suspend fun validateVerifyCode(map: Map<String, String>): BaseBean {
        val getUserTableDataDb = NetworkService.api.validateVerifyCode(map)
        return preprocessData(getUserTableDataDb)
    }

    suspend fun resetPassword(dto: ResetPasswordDto): BaseBean {
        val getUserTableDataDb = NetworkService.api.resetPassword(dto)
        return preprocessData(getUserTableDataDb)
    }

    suspend fun updatePassword(user: String, pdw: String): UpdatePasswordData {
        val getUserTableDataDb = NetworkService.api.updatePassword(user,pdw)
        return preprocessData(getUserTableDataDb)
    }

    suspend fun resetOldPassword(dto: ResetOldPasswordDto,context: Context? = null): BaseBean {
        val getUserTableDataDb = NetworkService.api.resetOldPassword(dto)
        return preprocessData(getUserTableDataDb,context)
    }


    //文件上传
    suspend fun uploadPic(
        part: MultipartBody.Part,
        map: Map<String, Any>,
        context: Context? = null
    ): AddFileData {
        // The part and map are handed to the upload unchanged, with no size or type checks here.
        val imgOrVideoData = NetworkService.api.uploadPic(part, map)
        return preprocessData(imgOrVideoData, context)
    }
    //文件获取
    suspend fun getFile(
        map: Map<String, Any>,
        context: Context? = null
    ): FileBean {
        val imgOrVideoData = NetworkService.api.getFile( map)
        return preprocessData(imgOrVideoData, context)
    }

    suspend fun faceCollect(map: MultipartBody.Part,type:Int,context: Context? = null): BaseBean {
        // Type 0 calls faceMatch. Every other value, including negatives, calls upDateFaceMatch.
        val imgOrVideoData = when(type) {
            0 -> NetworkService.api.faceMatch(map)
            else -> NetworkService.api.upDateFaceMatch(map)
        }
        return preprocessData(imgOrVideoData,context)
    }

    suspend fun faceCollectP(map: MultipartBody.Part,context: Context? = null): BaseBean {
        val imgOrVideoData = NetworkService.api.matchFace(map)
        return preprocessData(imgOrVideoData,context)
    }

    suspend fun matchFace2(actionVideo: String,context: Context? = null): FaceUploadBean {
        // The body holds just the one "actionVideo" key. updateFace2 and faceCollect2 build the
        // same single-key map.
        val imgOrVideoData = NetworkService.api.matchFace2(HashMap<String, Any>().apply {
            this["actionVideo"] = actionVideo
        })
        return preprocessData(imgOrVideoData,context)
    }

    suspend fun updateFace2(actionVideo: String,context: Context? = null): BaseBean {
        val imgOrVideoData = NetworkService.api.updateFace2(HashMap<String, Any>().apply {
            this["actionVideo"] = actionVideo
        })
        return preprocessData(imgOrVideoData,context)
    }

    suspend fun faceCollect2(actionVideo: String,context: Context? = null): BaseBean {
        val imgOrVideoData = NetworkService.api.faceCollect2(HashMap<String, Any>().apply {
            this["actionVideo"] = actionVideo
        })
        return preprocessData(imgOrVideoData,context)
    }

    suspend fun getApprovedByPerson(context: Context? = null): AllMenuData {
        val imgOrVideoData = NetworkService.api.getApprovedByPerson()
        return preprocessData(imgOrVideoData,context)
    }

    /**
     * The whole list of parts is sent in one saveStamp request along with the map.
     */
    suspend fun saveSeal(part: List<MultipartBody.Part>, map: Map<String, Any>,context: Context? = null): BaseBean {
        val imgOrVideoData = NetworkService.api.saveStamp(part,map)
        return preprocessData(imgOrVideoData,context)
    }

    suspend fun getCompanyList(accountNum:String,context: Context? = null): CompanyListData {
        // The project code comes from HawkUtil on every call, not from the caller.
        val bigUploadData =
            NetworkService.api.getPersonByAccountNum(accountNum, HawkUtil.getProjectCode())
        return preprocessData(bigUploadData, context)
    }

    //传登录后拿到的姓名
    suspend fun getPersonCertByAccount(
        isPreviewUrl: Boolean = true,
        isShowCollect: Boolean = false,
        context: Context? = null
    ): PersonInfoData {
        // The account is read from HawkUtil when the call runs, so the request follows whatever
        // user name is stored at that moment.
        val findPasswordDto = HashMap<String, Any>().apply {
            this["account"] = HawkUtil.getUserName()
            this["isPreviewUrl"] = isPreviewUrl
            this["isShowCollect"] = isShowCollect
        }

        val bigUploadData = NetworkService.api.getPersonCertByAccount(findPasswordDto)
        return preprocessData(bigUploadData, context)
    }



    suspend fun getByAccountBasic(
        isPreviewUrl: Boolean = true,
        isShowCollect: Boolean = false,
        context: Context? = null
    ): BasicInfoData {
        // Only "account" is sent. The two flag parameters do not reach this request.
        val findPasswordDto = HashMap<String, Any>().apply {
            this["account"] = HawkUtil.getUserName()
        }

        val bigUploadData = NetworkService.api.getByAccountBasic(findPasswordDto)
        return preprocessData(bigUploadData, context)
    }

    suspend fun getOwerStampPgList(map: Map<String, String>,context: Context? = null): SealData {
        val bigUploadData = NetworkService.api.getOwerStampPgList(map)
        return preprocessData(bigUploadData, context)
    }

    //拿到accountNum调projectList
    suspend fun getProjectByAccountNum(map: Map<String, Any>,context: Context? = null): ProjectListData {
        val bigUploadData = NetworkService.api.getProjectByAccountNum(map)
        return preprocessData(bigUploadData, context)
    }

    suspend fun getProjectByCodes(map: Map<String, Any>,context: Context? = null): ProjectInfoData {
        val bigUploadData = NetworkService.api.getProjectByCodes(map)
        return preprocessData(bigUploadData, context)
    }



    suspend fun getSvcToken(map: Map<String, Any>,context: Context? = null): TokenData {
        val bigUploadData = NetworkService.api.getSvcToken(map)
        return preprocessData(bigUploadData, context)
    }

    suspend fun getSvcBaseInfo(map: Map<String, Any>,context: Context? = null): TokenData {
        val bigUploadData = NetworkService.api.getSvcBaseInfo(map)
        return preprocessData(bigUploadData, context)
    }

    suspend fun getTodoNum( context: Context? = null): TODOData {
        val bigUploadData = NetworkService.api.getTodoCountByAccount()
        return preprocessData(bigUploadData,context)
    }

    suspend fun getMsgNum(context: Context? = null): TODOData {
        val bigUploadData = NetworkService.api.getPendingTotal()
        return preprocessData(bigUploadData, context)
    }

    suspend fun getUrl(context: Context? = null): TODOData {
        val bigUploadData = NetworkService.api.getURL()
        return preprocessData(bigUploadData, context)
    }

    suspend fun getAppLogoInfo(context: Context? = null): AddFileData {
        val bigUploadData = NetworkService.api.getAppLogoInfo()
        return preprocessData(bigUploadData, context)
    }
    suspend fun getLatestVersion(context: Context? = null): UpdateData {
        // Both arguments are fixed, so the request is the same whatever app version is installed.
        val bigUploadData = NetworkService.api.getLatestVersion(1,"1.0.0")
        return preprocessData(bigUploadData, context)
    }


    suspend fun getDataTotalByBusiness(projectCode:String,wbsCode:String,context: Context? = null): MainTotalData {
        val bigUploadData = NetworkService.api.getDataTotalByBusiness(projectCode)
        return preprocessData(bigUploadData, context)
    }

    suspend fun getOwnerMenuPgList(map: Map<String, Any>, context: Context? = null): AllMenuData {
        val approveRecordData = NetworkService.api.getOwnerMenuPgList(map)
        return preprocessData(approveRecordData, context)
    }

    suspend fun getAllMenuList(map: Map<String, Any>, context: Context? = null): AllMenuData {
        val approveRecordData = NetworkService.api.getAllMenuList(map)
        return preprocessData(approveRecordData, context)
    }

    suspend fun saveOwnerMenus(map: Map<String, Any>, context: Context? = null): BaseBean {
        val approveRecordData = NetworkService.api.saveOwnerMenus(map)
        return preprocessData(approveRecordData, context)
    }




    suspend fun getPersonAndCert(personId: String, context: Context? = null): CertiticationInfoData {

        val findPasswordDto = HashMap<String, Any>().apply {
            this["personId"] = personId
        }

        val approveRecordData = NetworkService.api.getPersonAndCert(
            findPasswordDto
        )
        return preprocessData(approveRecordData, context)
    }

    suspend fun addCert(certAddDto: CertAddDto, context: Context? = null): AddCertData {
        val approveRecordData = NetworkService.api.addCert(certAddDto)
        return preprocessData(approveRecordData, context)
    }

    suspend fun getByDictCode(map: Map<String, Any>, context: Context? = null): CertTypeData {
        val approveRecordData = NetworkService.api.getByDictCode(map)
        return preprocessData(approveRecordData, context)
    }

    /**
     * The context has no default here, so callers must pass one, though null is accepted.
     */
    suspend fun orgMaintainHeadPage(context: Context?): UnitData {
        // Only page 1 of 100 entries is requested, with an empty keyword. Units beyond the first
        // 100 are never fetched here.
        val findPasswordDto = HashMap<String, Any>().apply {
            this["pageSize"] = 100
            this["pageNo"] = 1
            this["keyword"] = ""
        }
        val approveRecordData = NetworkService.api.orgMaintainHeadPage(findPasswordDto)
        return preprocessData(approveRecordData, context)
    }

    suspend fun pageEmploymentInformation(pageNo:Int,context: Context?): CertListData {
        // Pages hold 20 entries each, and pageNo is passed through unchanged. For example, pageNo
        // 3 asks for entries 41 to 60. The person code is read from HawkUtil at call time.
        val findPasswordDto = HashMap<String, Any>().apply {
            this["pageSize"] = 20
            this["pageNo"] = pageNo
            this["keyword"] = ""
            this["personCode"] = HawkUtil.getPersonCode()
        }

        val approveRecordData = NetworkService.api.pageEmploymentInformation(findPasswordDto)
        return preprocessData(approveRecordData, context)
    }

    suspend fun saveCert(saveCertDto: SaveCertDto,context: Context? = null): BaseBean {
        val approveRecordData = NetworkService.api.saveCert(saveCertDto)
        return preprocessData(approveRecordData,context)
    }

    suspend fun saveSign(saveCertDto: AddSignDto,context: Context? = null): BaseBean {
        val approveRecordData = NetworkService.api.saveSign(saveCertDto)
        return preprocessData(approveRecordData,context)
    }
    suspend fun editCert(saveCertDto: SaveCertDto,context: Context? = null): BaseBean {
        val approveRecordData = NetworkService.api.editCert(saveCertDto)
        return preprocessData(approveRecordData,context)
    }

    suspend fun deleteCert(id: String, context: Context? = null): BaseBean {
        // The single id is wrapped in a one-element list under "idList". The paging fields and the
        // stored person code go along in the same body.
        val findPasswordDto = HashMap<String, Any>().apply {
            this["pageSize"] = 20
            this["pageNo"] = 1
            this["idList"] = mutableListOf(id)
            this["personCode"] = HawkUtil.getPersonCode()
        }
        val approveRecordData = NetworkService.api.deleteCert(
            findPasswordDto
        )
        return preprocessData(approveRecordData,context)
    }

    suspend fun getCertDetail(id: String, context: Context? = null): CertInfoData {

        val findPasswordDto = HashMap<String, Any>().apply {
            // Preview URLs are always requested for the detail, unlike getPersonCertByAccount,
            // where the caller chooses.
            this["id"] = id
            this["isPreviewUrl"] = true
        }

        val approveRecordData = NetworkService.api.getCertDetail(
            findPasswordDto
        )
        return preprocessData(approveRecordData,context)
    }

    suspend fun updateAccount(context: Context? = null): BaseBean {
        val approveRecordData = NetworkService.api.updateAccount()
        return preprocessData(approveRecordData,context)
    }

    // Code 0 means success; 401 shows the exit dialog when a context is given, anything else throws
    private suspend fun <T :BaseBean>preprocessData(baseBean: T, context: Context? = null): T {
        // Only code 0 counts as success. Any other value, including a missing or unexpected code,
        // ends in ApiException.
        if (baseBean.code == 0) {
            return baseBean
        }else if(context!=null && baseBean.code == 401) {
            validateCode(context)
        }
        // A 401 with a context still reaches this throw after the dialog opens, so callers must
        // handle ApiException for 401 as they would for any other non-zero code.
        throw ApiException(baseBean.code, baseBean.message)
    }

    /**
     * Shows the exit dialog on the given context. It is only reached from preprocessData on a 401
     * with a non-null context.
     */
    private fun validateCode(context: Context){
        DialogUtils.showExitDialog(context)
    }
}
