/*
 * One-field body carrying the file string given to verifyFile.
 */
package com.bririfen.isignsdk.parameter;

/**
 * Body of aosSign/checkFile.
 */
public class VerifyFileParameter {

    private String file;

    public void setFile(String file) {
        this.file = file;
    }

}
