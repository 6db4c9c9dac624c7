/*
 * Sends a local file to a conversion gateway and saves the PDF it returns under the external
 * storage path. gettPDFFile stores the caller's callback in a static field and starts
 * GetPDFFileAsyn. On a background thread the task reads and Base64-encodes the file, wraps it in a
 * JSON request, posts it and decodes the reply. It returns a saved path, a "message"-prefixed
 * error or null, and onPostExecute turns that into a (state, result) call on the stored callback.
 * setUrl changes the gateway address that later requests post to.
 */
package com.fenmevo.tool.net;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.fenmevo.data.PostInfoUtils;
import com.fenmevo.tool.AztFileUtils;
import com.fenmevo.tool.httpHelper.HttpHelper;

import java.io.File;
import java.net.URLEncoder;

import org.melrodex.pdfdroid.analysis.Xmlread;
import org.json.JSONObject;

public class AsyncTaskTools {
	private static String url = "http://203.0.113.10:58088/iCloudDoc/processesFile/gateway.do";

	private static GetPDFFileInterface pdfFileInterface;

	/**
	 * 通用pdf文件转换
	 *
	 * @param srcPath 源文件路径
	 * @param srcFilename 源文件名称，带后缀
	 * @param fileInterface 转换后PDF回调接口
	 */
	public static void gettPDFFile(String srcPath, String srcFilename, GetPDFFileInterface fileInterface) {
		// Static, and read only when a task ends, so every finishing task reports to the listener
		// from the latest call.
		pdfFileInterface = fileInterface;
		GetPDFFileAsyn getPDFFileAsyn = new GetPDFFileAsyn();
		// The order matters: doInBackground reads params[0] as the file path and params[1] as the
		// file name.
		getPDFFileAsyn.execute(srcPath, srcFilename);
	}

	private static String getUrl() {
		return url;
	}

	/**
	 * 设置PDF服务地址，url为完整地址，如http://xxx.xxx.xxx/iCloudDoc/processesFile/gateway.do
	 */
	public static void setUrl(String url) {
		AsyncTaskTools.url = url;
	}

	static class GetPDFFileAsyn extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			try {
				String base64 = Xmlread.getFromBASE64StringEncode(AztFileUtils.readFileByte(params[0]));

				String srcName = params[1];

				// Keeps the text before the first dot, so "report.final.docx" gives "report" and
				// the output "report.pdf". A name with no dot makes substring throw, and the catch
				// below returns that as a "message" error.
				String outName = srcName.substring(0, srcName.indexOf("."));

				JSONObject send = new JSONObject();

				JSONObject orginalFile = new JSONObject();
				orginalFile.put("fileData", base64);
				orginalFile.put("filename", srcName);
				orginalFile.put("sourceType", "4");
				
				JSONObject transformedFile = new JSONObject();
				transformedFile.put("saveType", "4");
				transformedFile.put("fileName", outName+".pdf");

				send.put("orginalFile", orginalFile);
				send.put("transformedFile", transformedFile);
				// The JSON text is trimmed and URL-encoded as UTF-8 before PostInfoUtils wraps it
				// into the request body.
				String post = PostInfoUtils.getAnyToPdfPostInfo(URLEncoder.encode(send.toString().trim(), "utf-8"));
				String result = HttpHelper.requestX(url, post);
				if (!TextUtils.isEmpty(result)) {
					JSONObject object = new JSONObject(result);
					// The "response" field holds JSON as a string, so it is parsed a second time.
					JSONObject response = new JSONObject(object.getString("response"));
					String code = response.getString("code");
					String msg = response.getString("msg");
					// Only code "0" counts as success; any other code is returned as a "message"
					// error carrying the server's msg.
					if (code.equals("0")) {
						String file_base = response.getString("file_base");
						byte[] pdfFileByte = Xmlread.getFromBASE64Byte(file_base);

						String filePath = AztFileUtils.getSDPath() + File.separator + "AnySign" + File.separator + "toPDF";

						String pdfOutPath = filePath + File.separator + outName + ".pdf";

						boolean state = AztFileUtils.writeFile(pdfOutPath, pdfFileByte);

						if (state) {
							return pdfOutPath;
						} else {
							return "message" + "文件写入失败";
						}
					} else {
						return "message" + msg;
					}
				} else {
					// An empty or null HTTP reply becomes null, which onPostExecute reports as
					// failure with an empty result.
					return null;
				}
			} catch (Exception e) {
				e.printStackTrace();
				// The prefix is kept even when getMessage() is null, in which case the result is
				// "messagenull".
				return "message" + e.getMessage();
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result == null) {
				pdfFileInterface.getResult(false, "");
			} else {
				// error results carry the "message" prefix, which the message shown leaves out
				if (result.startsWith("message")) {
					pdfFileInterface.getResult(false, result.substring("message".length()));
				} else {
					pdfFileInterface.getResult(true, result);
				}
			}
		}
	}

	/**
	 * When state is true, result is the saved PDF path. When it is false, result is the error
	 * text, or "" when no reply came.
	 */
	public interface GetPDFFileInterface {
		public void getResult(boolean state, String result);
	}
}
