package com.bririfen.isignsdk.options;

/**
 * One file to seal by signSealFile; sent as JSON.
 */
public class SignSealFileOptions {
}
