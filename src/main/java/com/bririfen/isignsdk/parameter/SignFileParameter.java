/*
 * Request body pairing the signer's ID card with the files to sign and a proNum string, matching
 * the two signFile forms; when proNum is never set it stays null.
 */
package com.bririfen.isignsdk.parameter;

import com.bririfen.isignsdk.options.SignFileOptions;

import java.util.List;

/**
 * Body of aosSign/signFile.
 */
public class SignFileParameter {

    private String idCard;

    private List<SignFileOptions> fileList;

    private String proNum;

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setFileList(List<SignFileOptions> fileList) {
        this.fileList = fileList;
    }

    public void setProNum(String proNum) {
        this.proNum = proNum;
    }

}
