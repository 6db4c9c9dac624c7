/*
 * Same shape as the signFile body without an ID card: only the seal files and proNum, matching the
 * two signSealFile forms.
 */
package com.bririfen.isignsdk.parameter;

import com.bririfen.isignsdk.options.SignSealFileOptions;

import java.util.List;

/**
 * Body of aosSeal/sealFile.
 */
public class SignSealFileParameter {

    private List<SignSealFileOptions> fileList;

    private String proNum;

    public void setFileList(List<SignSealFileOptions> fileList) {
        this.fileList = fileList;
    }

    public void setProNum(String proNum) {
        this.proNum = proNum;
    }

}
