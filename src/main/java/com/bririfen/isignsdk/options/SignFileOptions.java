package com.bririfen.isignsdk.options;

/**
 * One file to sign by signFile; sent as JSON.
 */
public class SignFileOptions {
}
