/*
 * Backs up a file into a timestamped folder under "<root>/AnySign/backup" and can copy that backup
 * back over the original, reporting each outcome through a callback. init must run first: it
 * stores the Context that getSDPath needs and sets newFilePath, which the backup, restore and
 * delete paths build on. fileOldBackup runs fileBackThread, which records originalFilePath and
 * backupFilePath. changeOldFile then reads those two fields, copies on a plain thread and posts
 * message 2 to myHandler. Both copy paths go through writeFile, which loads the source with
 * FileUtils.getPDFFileData and writes the bytes after creating missing parent folders.
 */
package com.fenmevo.tool;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.melrodex.pdfdroid.analysis.FileUtils;

public class AztFileUtils {
    /**
     * Set only by init; getSDPath dereferences it, so calling getSDPath first fails.
     */
    private static Context context;
    /**  
         * @methodName: fileCopy 
         * @Description: 复制文件到备份目录
         * @param oldPath
         * @param newPath
         * @return  
         * @throws 
         */  
        private static boolean fileCopy(String oldPath,String newPath) throws IOException {  
            // A missing source gives false without writing anything. The target is newFilePath
            // plus the source's name, so a later copy of a same-named file replaces the earlier
            // one.
            boolean isExist = fileExists(oldPath);  
            if(!isExist){  
                return false;  
            }  
            File file = new File(oldPath);  
            String fileNmae = file.getName();  
            return writeFile(oldPath, newFilePath+"/"+fileNmae);
              
        }  
  
        public static void init(Context c) {
            context=c;
            // For example, if getSDPath returns "/storage/emulated/0/Download", newFilePath
            // becomes "/storage/emulated/0/Download/AnySign/backup".
            newFilePath=getSDPath()+"/AnySign/backup";
            Log.e(">>","newFilePath:"+newFilePath);
        }
    
        
        /**  
         * @methodName: fileExists 
         * @Description: 检测源目录的文件,文件是否存在
         * @param filePath
         * @return  
         * @throws 
         */  
        public static boolean fileExists(String filePath){  
            File f = new File(filePath);  
            return f.exists();  
        }  
        
        
        /**  
         * @methodName: reductionFile 
         * @Description: 恢复原文件(备份目录中的文件替换到原文件存储的地址)
         */  
        private static boolean reductionFile(String filePaPth){ 
             

            // Three checks run in order: the original exists, the backup folder exists, and a
            // same-named backup file exists directly in that folder. If any of them fails, the
            // method returns false and writes nothing.
            boolean isExist = fileExists(filePaPth); //检测原文件存不存在 
            if(!isExist){  
                return false;  
            }  
            
            String newPath = newFilePath;  
             
            isExist = fileExists(newPath);//检测备份目录存不存在 
            if(!isExist){  
                return false;  
            }  
            File file = new File(filePaPth);  
            String filename = file.getName();  
            newPath = newPath+"/"+filename;  
              
            isExist = fileExists(newPath);//检测备份文件存不存在(存在则替换原文件)
            if(isExist){  
                return writeFile(newPath, filePaPth);  
            }  
            return false;
            
        }  
        
        
        /**
         * 
        * @methodName: deletepdfcacheFile 
        * @Description: 删除备份文件夹及其下的所有文件
         */
        public static void deletepdfcacheFile(){  
            // deleteDir removes the folder together with every timestamp subfolder and file
            // beneath it.
            File newfile = new File(newFilePath);  
            deleteDir(newfile);  
        }  
          
        
        public static void presentation(Context c,String content){
            
            Toast toast = Toast.makeText(c, content, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        
        
        /**
         * 
        * @methodName: getSDPath 
        * @Description: 获取缓存根目录(首次调用时确定并保存)
        * @return  
         */
    public static String getSDPath(){
        // The root is resolved once and kept in cacheFile. If storage is not mounted and is
        // removable, the app's internal cache dir is used. Otherwise Android Q and later use the
        // public Downloads dir, and older versions use the app's external cache dir.
        if (cacheFile == null) {
            Boolean isSDCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            if (!isSDCardExist && Environment.isExternalStorageRemovable()) {
                cacheFile = context.getCacheDir();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    cacheFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                } else {
                    cacheFile = context.getExternalCacheDir();
                }
            }
        }
        // getExternalCacheDir can return null. In that case a path ending in
        // "/Android/data/<package>/cache/" is built instead, and cacheFile stays null, so the next
        // call resolves again.
        if (cacheFile != null) {
            return cacheFile.getPath();
        }

        String cacheDir="/Android/data/" + context.getPackageName() + "/cache/";
        return Environment.getExternalStorageDirectory().getPath()+cacheDir;
    }

    private static File cacheFile;

    
    /**
     * 
    * @methodName: deleteDir 
    * @Description: 删除文件或文件夹(含其下的文件)
     */
    public static void deleteDir(File dir) {
        // Plain files are deleted at once. Directories are emptied depth-first, because
        // File.delete cannot remove a directory that still has entries.
        if(dir.isFile()){
            dir.delete();
            return;
        }

        if(dir.exists()){
            for(File f : dir.listFiles()){
                deleteDir(f);
            }
        }

        dir.delete();
    }  
      
        //在主线程分发备份与恢复结果
        static Handler myHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                            Boolean  result = msg.getData().getBoolean("result");
                            //回调主线程
                            oldBackup.onResult(result);
                        break;
                    
                    case 2:
                        Boolean result2 = msg.getData().getBoolean("result");
                        //回调主线程
                        changeOldFileResult.onResult(result2);
                        
                    break;
                    default:
                        break;
                }
            }
        };  
      
        /**
         * Argument order here is source, then destination; the overload below takes the
         * destination first. The whole source is held in memory during the copy.
         */
        public static boolean writeFile(String fileUrl,String outputUrl) {  
                File file = new File(fileUrl);  
                return writeFile(outputUrl, FileUtils.getPDFFileData(file));
        } 
        
        public static boolean writeFile(String filePath, byte[] buffer) {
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
                    // An existing file is truncated here, so its old contents are fully replaced
                    // by buffer.
                    outputStream = new FileOutputStream(sd);  
                    bufferedOutputStream = new BufferedOutputStream(outputStream);  
                    bufferedOutputStream.write(buffer);  
                    bufferedOutputStream.flush();  
                    Log.e(">>","========写入成功==========");
                    // The finally block still runs after this return. Errors while closing are
                    // only logged and do not change the returned true.
                    return true;  
                } catch (Exception e) {  
                    e.printStackTrace();
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();  
                        } catch (IOException e) {
                            e.printStackTrace();  
                            Log.e(">>","========outputStream IOException==========："+e.getMessage());
                        }  
                        
                        
                    }  
                    if (bufferedOutputStream != null) {
                        try {
                            bufferedOutputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(">>","========bufferedOutputStream Exception==========："+e.getMessage());
                        }
                    }
                }  
                
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(">>","========Exception==========："+e.getMessage());
            }
            // Reached when directory creation, file creation or the write threw.
            return false;
        } 
        
        private static String newFilePath;
    
        
        //文件备份结果回调
        public interface GetOldBackupResult{
            void onResult(Boolean result);
        }
        
        /**
         * Only one listener is held. A second fileOldBackup before the first finishes replaces it,
         * so both results go to the newer listener.
         */
        private static GetOldBackupResult oldBackup;
        
        /**
         * A missing source reports false synchronously on the caller's thread. Otherwise the
         * result arrives later on the main thread through onPostExecute.
         */
        public static void fileOldBackup(String oldPath,GetOldBackupResult back) throws IOException{
            oldBackup=back;
            
            boolean isExist = fileExists(oldPath); //检测文件存不存在  
            if(!isExist){  
                oldBackup.onResult(false);
            } else {
                //开启子线程备份源文件
                fileBackThread myBackup=new fileBackThread();
                myBackup.execute(oldPath); 
            }
        }
        
        /**
         * These two fields stay null until a backup has finished, and changeOldFile reads them, so
         * a backup must complete before any restore.
         */
        public static String backupFilePath;
        
        public static String originalFilePath;
        
        public interface GetChangeOldFileResult{
            void onResult(Boolean result);
        }
        
        private static GetChangeOldFileResult changeOldFileResult;
        
        /**
         * Restores the last backup over the original. Failed checks call back synchronously; the
         * copy's result arrives later on the main thread as message 2.
         */
        public static void changeOldFile(GetChangeOldFileResult changeResult){
            changeOldFileResult=changeResult;
            
            boolean isExist = fileExists(backupFilePath); //检测备份文件存不存在  
            if(!isExist){  
                changeOldFileResult.onResult(false);
                return;
            }  
            
            isExist = fileExists(originalFilePath); //检测原文件存不存在  
            if(!isExist){  
                changeOldFileResult.onResult(false);
                return;
            }  
            
            isExist = fileExists(backupFilePath); //检测备份文件存不存在  
            if(!isExist){  
                changeOldFileResult.onResult(false);
                return;
            }  
            
            new Thread(){
                public void run() {
                    // Source is the backup and destination is the original, so the original is
                    // overwritten with the backup's bytes.
                    boolean writeFile = writeFile(backupFilePath, originalFilePath);
                    
                    Message msg = myHandler.obtainMessage();
                    Bundle bandle =new Bundle();
                    bandle.putBoolean("result", writeFile);
                    msg.what=2;
                    msg.setData(bandle);
                    myHandler.sendMessage(msg);
                };
            }.start();
        }
        
        
        /**
         * doInBackground runs on a worker thread; onPostExecute delivers the result on the main
         * thread.
         */
        static class fileBackThread extends AsyncTask<String, Void, Boolean>
        {
            @Override
            protected Boolean doInBackground(String... params) {
                File file = new File(params[0]);
                // Each backup goes in its own subfolder named by TimeUtils.getSystemTime(), so
                // earlier backups are kept unless that value repeats.
                String newPath = newFilePath+"/"+TimeUtils.getSystemTime()+"/"+file.getName();
                new File(newPath).getParentFile().mkdirs();
                
                boolean bl = writeFile(params[0], newPath); //备份文件
                // Both paths are recorded even when the write failed; changeOldFile checks that
                // the files exist before copying.
                originalFilePath=params[0];
                backupFilePath=newPath;
                Log.e(">>","========backupFilePath==========:"+backupFilePath);
                Log.e(">>","文件"+file.getName()+"的大小是："+ new File(backupFilePath).length());

                return bl;
            }
            
            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                oldBackup.onResult(result);
            }
        }
      
      public static boolean isFileExist(String filePath){
          File file = new File(filePath);
          return file.exists();
     }
      
      
      /**
       * mkdir creates only the last path level. The File is returned whether or not creation
       * succeeded.
       */
      public static File creatSDDir(String dirName){   
          File dir = new File(dirName );   
          dir.mkdir();   
          return dir;
            
      }  
      
      public static byte[] readFileByte(String path) {
          byte[] nextBytes = null;
          File file = new File(path);
          try {
              if (file.exists()) {
                  FileInputStream fileInputStream = new FileInputStream(file);
                  nextBytes = new byte[(int) file.length()];
                  fileInputStream.read(nextBytes);
              }
          } catch (FileNotFoundException e) {
              e.printStackTrace();
          } catch (IOException e) {
              e.printStackTrace();
          }
          // Returns null when the file does not exist or cannot be opened.
          return nextBytes;
      }
}
