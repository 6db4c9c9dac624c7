/*
 * Keeps backups of named keys and a device id as .txt files under "<external
 * storage>/WisdomSeal/Key/". Savers pass the string through
 * Base64Utils.getFromBASE64ByteEncodeByte and write the bytes with writeFile. Readers load the
 * whole file, turn it into a String with the platform charset and pass it through
 * Base64Utils.getFromBASE64StringUtf. deleteDir is independent of the key files.
 */
package com.fenmevo.tool;

import android.os.Environment;

import com.fenmevo.wisdomseal.utils.Base64Utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileSaveTools {

    /**
     * Evaluated once, when the class loads.
     */
    private static String baseFileUrl=(Environment.getExternalStorageDirectory() + "/WisdomSeal/Key/");
    public static boolean saveKeyBackUp(String keyName,String keyData){
        byte[] replyData = Base64Utils.getFromBASE64ByteEncodeByte(keyData);

        // For example, keyName "seal1" is written to ".../WisdomSeal/Key/seal1.txt", and saving
        // the same name again replaces that file.
        return writeFile(baseFileUrl + keyName + ".txt", replyData);
    }

    public static String getKeyBackUp(String keyName){
        String dataString=null;
     // 读取文件中的内容

        File file = new File(baseFileUrl + keyName + ".txt");
        InputStream is = null;

        try {
            is = new FileInputStream(file);
            // The buffer is sized from available() and filled by a single read.
            int len = is.available();
            byte[] buffer = new byte[len];
            is.read(buffer);
            dataString=new String(buffer);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (dataString!=null){
            return Base64Utils.getFromBASE64StringUtf(dataString);
        }
        return dataString;
    }


    public static boolean saveDeviceIdBackUp(String deviceId){
         final byte[] replyData = Base64Utils.getFromBASE64ByteEncodeByte(deviceId);

        // Each save overwrites the single deviceId.txt.
        return writeFile(baseFileUrl + "deviceId.txt", replyData);
    }

    public static String getDeviceIdBackUp(){
        String dataString=null;
        // 读取文件中的内容
        File file = new File(baseFileUrl+"deviceId.txt");
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            int len = is.available();
            byte[] buffer = new byte[len];
            is.read(buffer);
            dataString=new String(buffer);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dataString!=null){
            return Base64Utils.getFromBASE64StringUtf(dataString);
        }
        // Null when reading failed; decoding runs only on text that was actually read.
        return null;
    }


    /**
     * 写文件
     * @param filePath 输出文件地址
     * @param buffer 文件内容数据
     * @return
     */
    public static boolean writeFile(String filePath, byte[] buffer) {
        // Parent folders are created segment by segment, as in AztFileUtils.writeFile. An existing
        // file is truncated and replaced, and any exception yields false.
        try {
            //若文件不存在，则新建文件夹
            String[] pathArry = filePath.split("/");
            String totalPath = "";
            for(int i = 0; i < pathArry.length - 1; i++){
                totalPath += pathArry[i] + "/";
                File file = new File(totalPath);
                if (!file.exists()) {
                    new File(totalPath).mkdirs();
                }
            }

            //若文件不存在，则新建空文件
            File file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }

            File sd = new File(filePath);
            FileOutputStream outputStream = null;
            BufferedOutputStream bufferedOutputStream = null;
            try {
                outputStream = new FileOutputStream(sd);
                bufferedOutputStream = new BufferedOutputStream(outputStream);
                bufferedOutputStream.write(buffer);
                bufferedOutputStream.flush();
                // finally still closes both streams after this return; close errors are only
                // printed.
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bufferedOutputStream != null) {
                    try {
                        bufferedOutputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 删除文件或文件夹(含其下的文件)
     */
    public static boolean deleteDir(File dir) {
        // Only the result of the final delete is returned. A child that fails to delete is not
        // reported itself, but it leaves the folder non-empty, so the folder's delete then returns
        // false.
        if(dir.isFile()){
            return dir.delete();
        }
        if(dir.exists()){
            for(File f : dir.listFiles()){
                deleteDir(f);
            }
        }
        return  dir.delete();
    }



}
