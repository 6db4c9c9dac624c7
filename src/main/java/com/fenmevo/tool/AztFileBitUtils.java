/*
 * Saves a bitmap as a PNG in a "writeSig" folder under external storage, and reads a resource
 * found through the context's class into a byte array; the two static methods share no state.
 */
package com.fenmevo.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AztFileBitUtils {

    /**
     * 将位图文件保存至本地
     * @param mBitmap
     */

    public static void saveImage(Bitmap mBitmap) {
        //get the SDCard directory
        File sdCard= Environment.getExternalStorageDirectory();
        File dirFile= new File(sdCard,"writeSig");
        if(!dirFile.exists()){
            dirFile.mkdir();
        }
        // The name is the current time in milliseconds, so two saves in the same millisecond write
        // to the same file and the second replaces the first.
        String fileName=System.currentTimeMillis()+".png";
        File mFile= new File(dirFile,fileName);
        try {
            FileOutputStream fos= new FileOutputStream(mFile);
            // Quality 100 is passed, though PNG compression is lossless either way.
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * The resource is looked up relative to the class of the given context object, and copied one
     * byte at a time into a growing buffer.
     */
    public static byte[] InputStreamToByte(Context context,String fileName) {
        InputStream is = null;
        byte[] imgdata = null;
        is = context.getClass().getResourceAsStream(fileName);
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        int ch;
        try {
            while ((ch = is.read()) != -1) {
                bytestream.write(ch);
            }
            imgdata = bytestream.toByteArray();
            bytestream.close();
            is.close();
        } catch (IOException e) {

        }

        // This is still null when an IOException happened before toByteArray ran.
        return imgdata;
    }

}
