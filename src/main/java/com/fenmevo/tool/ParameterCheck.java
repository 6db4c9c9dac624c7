/*
 * Validates signing configuration objects (service license, seal image, certificate, annotation)
 * before they are used. Each check reads a numeric type code and requires certain fields to be
 * non-empty through NormalUtils.checkIsEmpty, which returns true when something is empty. Unknown
 * type codes return false. checkSetSignSealImg can change its argument: a type-4 date stamp is
 * drawn into image bytes and rechecked as type 1, and position type 3 writes the parsed page, x
 * and y back into the object.
 */
package com.fenmevo.tool;

import android.graphics.Bitmap;

import com.fenmevo.AZTPDFSignSDK;
import com.fenmevo.bean.EditNotation;
import com.fenmevo.data.DeployServicLicense;
import com.fenmevo.data.SealImgContent;
import com.fenmevo.data.SignCert;
import com.fenmevo.data.SignSealImg;

import java.util.regex.Pattern;

public class ParameterCheck {
    /**
     * 检查请求服务的参数是否合法。
     *
     * @return 请求服务的参数是否合法
     */
    public static boolean checkSetDeployServicLicense(DeployServicLicense deployServicLicense) {
        boolean isExceptionMsg;
        if (deployServicLicense != null) {
            // Types 1 to 4 each require a different set of non-empty fields, and a null license or
            // any other type returns false.
            if (deployServicLicense.getServiceType() == 1) {
                isExceptionMsg = NormalUtils.checkIsEmpty(deployServicLicense.getServiceUrl(), deployServicLicense.getAesSecretkey(),
                        deployServicLicense.getAppId(), deployServicLicense.getAppToken(), deployServicLicense.getPlatPubkey(),
                        deployServicLicense.getUserPrikey(), deployServicLicense.getSignType());
                return !isExceptionMsg;
            }
            else if (deployServicLicense.getServiceType() == 2) {
                isExceptionMsg = NormalUtils.checkIsEmpty(deployServicLicense.getServiceUrl());
                return !isExceptionMsg;

            }
            else if (deployServicLicense.getServiceType() == 3) {
                isExceptionMsg = NormalUtils.checkIsEmpty(deployServicLicense.getMobileSever(), deployServicLicense.getAppId(),
                        deployServicLicense.getAppToken());
                return !isExceptionMsg;

            }
            else if (deployServicLicense.getServiceType() == 4) {
                isExceptionMsg = NormalUtils.checkIsEmpty(deployServicLicense.getMobileSever(), deployServicLicense.getAuthServiceUrl());
                return !isExceptionMsg;
            }
        }
        return false;
    }

    /**
     * 检查设置印章信息是否合法。
     *
     * @return 检查设置印章信息是否合法
     */
    public static boolean checkSetSignSealImg(SignSealImg signSealImg) {
        boolean isExceptionMsg = false;
        // A type of -1 is rejected before any other field is read.
        if (signSealImg.getSealImgType() == -1)
            return false;
        // 检查签署人不能为空
        isExceptionMsg = NormalUtils.checkIsEmpty(signSealImg.getSealSigner());
        if (isExceptionMsg) {
            return false;
        }

        // 检查签署印章图片信息是否合法
        switch (signSealImg.getSealImgType()) {
            case 1:
                // 检查签署印章图片数据是否合法
                if (signSealImg.getSealImgData() == null || signSealImg.getSealImgData().length == 0)
                    return false;
                else
                    return checkSealPositionType(signSealImg);
            case 2:
                return checkSealPositionType(signSealImg);
            case 3:
                return checkSealPositionType(signSealImg);
            case 4:
                // 检查时间章参数是否合法
                if (!checkSealPositionType(signSealImg))
                    return false;
                if (signSealImg.getSealImgContent() == null) {
                    // A default content object supplies font size, colour and date format for
                    // drawing. This also changes the caller's object.
                    signSealImg.setSealImgContent(new SealImgContent());
                }
                // 时间章转换为图片章后重新检查
                Bitmap bitmap = TimeUtils
                        .timeToBitmap(signSealImg.getSealImgContent().getFontSize(), signSealImg
                                .getSealImgContent().getFontColor(), signSealImg.getSealImgContent().getDateFormat());
                // Switching to type 1 with the drawn bytes makes the recursive call take case 1.
                // That call checks the signer, the data and the position again and cannot come
                // back to case 4.
                signSealImg.setSealImgType(1);
                signSealImg.setSealImgData(BitmapUtils.convertBitmap2Bytes(bitmap));
                return checkSetSignSealImg(signSealImg);
            case 5:
                return checkSealPositionType(signSealImg);
        }

        return false;
    }

    /**
     * 检查骑缝章是否合法
     */
    private static boolean checkMultiposSignEx(SignSealImg signSealImg) {
        // 签署位置类型为4，但是没有设置骑缝章
        if (signSealImg.getSealPositionType() == 4 &&
                !AZTPDFSignSDK.getSignSealImg().isMultiposSignEx()) {
            return false;
        }
        // Together with the check above, this returns true when the SDK's stored seal has the
        // multipos flag and the position type is 4, or lacks the flag and the type is anything but
        // 4. The flag is read from AZTPDFSignSDK.getSignSealImg(), not from the argument.
        return !AZTPDFSignSDK.getSignSealImg().isMultiposSignEx() || signSealImg.getSealPositionType() == 4;
    }

    /**
     * 检查签署位置类型
     */
    private static boolean checkSealPositionType(SignSealImg signSealImg) {
        // A multipos seal skips all position checks. Position types other than 2 and 3 also pass,
        // at the final return.
        if (signSealImg.isMultiposSignEx()) {
            // 签署骑缝章
            return true;
        } else if (signSealImg.getSealPositionType() == 2) {
            return !NormalUtils.checkIsEmpty(signSealImg.getSealPositonContent());
        } else if (signSealImg.getSealPositionType() == 3) {
            // 检查签署印章坐标是否合法
            if (NormalUtils.checkIsEmpty(signSealImg.getSealPositonContent())) {
                return false;
            }
            Pattern pattern = Pattern.compile("&");
            // The content must be "page&x&y". Example: "2&100&300" sets page 2, x 100, y 300. A
            // non-numeric part makes the check fail.
            String[] posContents = pattern.split(signSealImg.getSealPositonContent());
            if (posContents.length != 3) {
                // 印章坐标内容设置有误
                return false;
            } else {
                // Only an x part that is exactly the string "0" is rejected here.
                if (posContents[1].equals("0")) {
                    // 印章X坐标没设置
                    return false;
                } else {
                    // 给印章其他内容赋值
                    try {
                        // The page is set before x and y are parsed, so a bad x or y returns false
                        // with the page already written.
                        signSealImg.setPage(Integer.parseInt(posContents[0]));
                        signSealImg.setX(Integer.parseInt(posContents[1]));
                        signSealImg.setY(Integer.parseInt(posContents[2]));
                    } catch (NumberFormatException e) {
                        return false;
                    }
                    return true;
                }

            }
        }
        return true;
    }

    /**
     * 检查签名信息是否合法。
     *
     * @return 检查签名信息是否合法
     */
    public static boolean checkSignCert(SignCert signCert) {
        boolean isExceptionMsg = false;
        // Certificate types 2, 5 and 7 need nothing more, types 3 and 4 need a non-null object,
        // type 6 needs content with account, password and project number, and any other type
        // returns false.
        if (signCert.getSignCertType() == 1) {
            // 检查证书数据和密码是否为空
            isExceptionMsg = NormalUtils.checkIsEmpty(signCert.getSignCertData(), signCert.getSignCertPwd());
            return !isExceptionMsg;
        }
        else if (signCert.getSignCertType() == 2) {
            return true;
        }
        else if (signCert.getSignCertType() == 3) {
            return signCert.getEasySignSafetyObject() != null;
        }
        // 检查移动数字证书参数是否合法
        else if (signCert.getSignCertType() == 4) {
            return signCert.getDriverSignObject() != null;
        }
        else if (signCert.getSignCertType() == 5) {
            return true;
        }
        // 检查授权账号、密码和项目编号是否为空
        else if (signCert.getSignCertType() == 6) {
            if (signCert.getSignCertContent() == null)
                return false;
            else
                return !NormalUtils.checkIsEmpty(signCert.getSignCertContent().getAuthAccount(), signCert
                        .getSignCertContent().getAuthPassword(), signCert.getSignCertContent().getAuthProjectNo());
        }
        else if (signCert.getSignCertType() == 7) {
            return true;
        }
        return false;
    }

    /**
     * 检查编辑信息是否合法
     *
     * @param editNotationParams
     * @return 检查编辑信息是否合法
     */
    public static boolean checkEditNotation(EditNotation editNotationParams) {
        boolean isExceptionMsg;
        // 检查标注的作者是否为空
        isExceptionMsg = NormalUtils.checkIsEmpty(editNotationParams.getAnnotAuthor());
        if (isExceptionMsg) {
            return false;
        }
        // 添加图片标注，检查标注内容是否为空
        if (editNotationParams.getAnnotType() == 2) {
            if (editNotationParams.getAnnotImgData() == null || editNotationParams.getAnnotImgData().length == 0)
                return false;
            else
                return true;
        } else {
            return true;
        }

    }
}
