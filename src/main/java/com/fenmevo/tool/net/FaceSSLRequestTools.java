/*
 * Runs JSON requests against an auth server on a background task behind a loading dialog, and
 * builds two flows on that: fetching a channel name and enrolling a face through the liveness SDK.
 * getSSLRequest Base64-encodes the payload, creates the dialog and starts MobileSealBaseAsyn,
 * which posts the payload and treats any non-empty reply as success. faceAddToAuth posts an init
 * request and hands the returned biz_token to toFaceAdd. toFaceAdd runs pre-detection and
 * detection, then posts the captured liveness data in a second request, and each outcome goes to
 * the static faceAddInterface. Callbacks, context and dialog sit in static fields that each new
 * call overwrites.
 */
package com.fenmevo.tool.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import azt.com.tools.Base64Tool;

import com.fenmevo.AZTPDFSignSDK;
import com.fenmevo.bean.MobileInfoBean;
import com.fenmevo.pdfsignsdk.R;
import com.fenmevo.tool.FaceMessageParse;
import com.fenmevo.tool.httpHelper.HttpHelper;
import com.fenmevo.view.dialog.WaitingDialog;
import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.manager.MegLiveManager;

import org.melrodex.pdfdroid.analysis.Xmlread;
import org.json.JSONException;
import org.json.JSONObject;

public class FaceSSLRequestTools {

	private static GetSSLRequestInterface requestInterface;
	private static ChannelNameInterface nameInterface;

	private static Context context;

	private static Dialog loadingView;

	/**
	 * Read in onPreExecute and set back to true by every completion, so setWaitShow(false) hides
	 * the dialog only until the next request finishes.
	 */
	private static boolean waitShow = true;

	public static void getSSLRequest(Context content, String serverUrl, String info, GetSSLRequestInterface requestInterface) {
		FaceSSLRequestTools.requestInterface = requestInterface;
		context = content;
		loadingView = new Dialog(context, R.style.loading_dialog);
		WaitingDialog.createCustomDialog(context, loadingView);
		MobileSealBaseAsyn seal = new MobileSealBaseAsyn();
		// The payload goes to the server Base64-encoded. The task receives the URL as params[0]
		// and the encoded body as params[1].
		seal.execute(serverUrl, Xmlread.getFromBASE64ByteEncode(info.toString()));
	}

	public static void setWaitShow(boolean waitShow) {
		FaceSSLRequestTools.waitShow = waitShow;
	}

	static class MobileSealBaseAsyn extends AsyncTask<String, Void, String> {
		// This request's own listener and dialog; the next getSSLRequest replaces the static ones.
		private final GetSSLRequestInterface requestInterface = FaceSSLRequestTools.requestInterface;
		private final Dialog loadingView = FaceSSLRequestTools.loadingView;

		@Override
		protected void onPreExecute() {
			if (waitShow) {
				loadingView.show();
			}
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// Returns the raw reply text; onPostExecute treats null or "" as a failed request.
			return HttpHelper.requestString(params[0], params[1]);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Reset here so that hiding the dialog applies only to the request that was started
			// while it was off.
			waitShow = true;
			if(loadingView.isShowing()){
				loadingView.dismiss();
			}
			if (TextUtils.isEmpty(result)) {
				// Any empty reply gives state false with a fixed error text, whatever the cause.
				requestInterface.getResult(false, "数据请求错误");
			} else {
				requestInterface.getResult(true, result);
			}
			
			
		}

	}

	/**
	 * On success resultMessage is the server's raw reply, which each caller parses in its own
	 * format.
	 */
	public interface GetSSLRequestInterface {
		public void getResult(boolean state, String resultMessage);
	}

	public interface ChannelNameInterface {
		public void getResult(boolean state, String message, String channelName);
	}

	/**
	 * 获取图片渠道号
	 * 
	 * @param activity
	 * @param info
	 */
	public static void getChannelName(Activity activity, MobileInfoBean info, ChannelNameInterface requestInterface) {
		FaceSSLRequestTools.nameInterface = requestInterface;
		// JSON errors are only printed, and the request is still sent with whichever fields were
		// added.
		JSONObject send = new JSONObject();
		try {
			send.put("account", AZTPDFSignSDK.getSignCert().getSignCertContent().getAuthAccount());
			send.put("password", AZTPDFSignSDK.getSignCert().getSignCertContent().getAuthPassword());
			send.put("productNo", "sdkFace");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The endpoint is the license's auth service URL with "/getChannelName" appended.
		String url = AZTPDFSignSDK.getServicLicense().getAuthServiceUrl() + "/getChannelName";
		Log.e(">>", "url:" + url);
		FaceSSLRequestTools.getSSLRequest(activity, url, send.toString(), new GetSSLRequestInterface() {
			@Override
			public void getResult(boolean state, String resultMessage) {
				try {
					if (state) {
						// This reply comes Base64-encoded and is decoded before parsing, while the
						// face requests below parse their replies directly.
						JSONObject object = new JSONObject(Base64Tool.getFromBASE64StringUft(resultMessage));
						String code = object.getString("code");
						String message = object.getString("message");
						if (code.equals("0")) {
							String channelName = object.getJSONObject("data").getString("channelName");
							nameInterface.getResult(true, "", channelName);
						} else if (code.equals("999")) {
							nameInterface.getResult(false, "999", null);
						} else {
							nameInterface.getResult(false, message, null);
						}
					} else {
						// A failed request reports channelName as "", while the server-error and
						// parse-error paths pass null.
						nameInterface.getResult(false, resultMessage, "");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					nameInterface.getResult(false, e.toString(), null);
				}
			}
		});

	}

	private static MegLiveManager megLiveManager;

	public static void faceAddToAuth(final Activity activity, final MobileInfoBean info, final FaceAddInterface addInterface) {
		// Stored statically, because toFaceAdd and its nested callbacks report through this field
		// rather than through the parameter.
		FaceSSLRequestTools.faceAddInterface = addInterface;
		JSONObject send = new JSONObject();
		try {
			send.put("method", "mobileFaceInit_faceId");
			send.put("userId", info.getUserId());
			send.put("token", info.getToken());
			send.put("authAccount", AZTPDFSignSDK.getSignCert().getSignCertContent().getAuthAccount());
			send.put("authPassword", AZTPDFSignSDK.getSignCert().getSignCertContent().getAuthPassword());
			send.put("liveness_type", "meglive");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Type 0 maps a base of "X" to "X/deviceSeal/v1". The second request in toFaceAdd posts to
		// the same endpoint and is told apart by its "method" field.
		getSSLRequest(activity, getPostUrl(info.getServerUrl(), 0), send.toString(), new GetSSLRequestInterface() {
			@Override
			public void getResult(boolean state, String resultMessage) {
				try {
					if (state) {
						JSONObject object = new JSONObject(resultMessage);
						String code = object.getString("code");
						String message = object.getString("message");
						if (code.equals("0")) {
							JSONObject data = object.getJSONObject("data");
							// biz_token feeds both the SDK pre-detection and the result request.
							// request_id is returned to the caller as flow_id when enrollment
							// succeeds.
							final String biz_token = data.getString("biz_token");
							final String request_id = data.getString("request_id");
							// getString throws if "time_used" is missing, so a reply without it
							// ends in the catch and is reported as a failure.
							data.getString("time_used");
							toFaceAdd(activity, info, biz_token, request_id);
						} else if (code.equals("300")) {
							faceAddInterface.getResult(true, "", "");
						} else {
							faceAddInterface.getResult(false, message, "");
						}
					} else {
						faceAddInterface.getResult(false, resultMessage, "");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					faceAddInterface.getResult(false, e.toString(), "");
				}
			}
		});

	}

	private static FaceAddInterface faceAddInterface;

	/**
	 * flow_id is the init request_id on full success, and "" or null on other outcomes.
	 */
	public interface FaceAddInterface {
		public void getResult(boolean state, String message, String flow_id);
	}

	private static void toFaceAdd(final Context content, final MobileInfoBean info, final String biz_token, final String request_id) {
		// Kept in a static field so the nested detection callback can reach the same manager.
		megLiveManager = MegLiveManager.getInstance();
		megLiveManager.preDetect(content, biz_token, "zh", "https://api.megvii.com", new PreCallback() {
			@Override
			public void onPreStart() {
			}

			@Override
			public void onPreFinish(String s, int code, String message) {
				// 1000: success code of the liveness SDK
				if (code == 1000) {
					megLiveManager.setVerticalDetectionType(0);
					megLiveManager.startDetect(new DetectCallback() {
						@Override
						public void onDetectFinish(String string, int code, String message, String megliveData) {
							// Any detection code other than success is turned into user text by
							// FaceMessageParse, and no result request is sent.
							if (code != 1000) {
								faceAddInterface.getResult(false, FaceMessageParse.getFaceMessage(message, code), null);
								return;
							}
							try {
								JSONObject send = new JSONObject();
								send.put("method", "mobileFaceResult_faceId");
								send.put("userId", info.getUserId());
								send.put("token", info.getToken());
								send.put("biz_token", biz_token);
								send.put("authAccount", AZTPDFSignSDK.getSignCert().getSignCertContent().getAuthAccount());
								send.put("authPassword", AZTPDFSignSDK.getSignCert().getSignCertContent().getAuthPassword());
								// The SDK's liveness data is Base64-encoded before it goes into
								// the JSON body.
								send.put("meglive_data", Xmlread.getFromBASE64ByteEncode(megliveData));
								FaceSSLRequestTools.getSSLRequest(content, getPostUrl(info.getServerUrl(), 0), send.toString(), new GetSSLRequestInterface() {
									@Override
									public void getResult(boolean state, String resultMessage) {
										try {
											if (state) {
												JSONObject object = new JSONObject(resultMessage);
												String code = object.getString("code");
												object.getString("message");
												if (code.equals("0")) {
													// Success returns the request_id captured from the
													// init reply, not anything from this reply.
													faceAddInterface.getResult(true, "", request_id);
												} else if (code.equals("1")) {
													faceAddInterface.getResult(false, "认证失败", null);
												} else {
													// Codes other than "0" and "1" must carry
													// data.result_code and data.result_message. If they
													// are absent, getJSONObject or getInt throws, and
													// the catch reports the exception text.
													JSONObject data = object.getJSONObject("data");
													int result_code = data.getInt("result_code");
													String result_message = data.getString("result_message");
													faceAddInterface.getResult(false, FaceMessageParse.getFaceMessage(result_message, result_code), null);
												}

											} else {
												faceAddInterface.getResult(false, resultMessage, null);

											}
										} catch (JSONException e) {
											e.printStackTrace();
											faceAddInterface.getResult(false, e.toString(), null);
										}
									}
								});
							} catch (JSONException e) {
								// If building this body fails, the error is only printed and
								// faceAddInterface is not called.
								e.printStackTrace();
							}
						}
					});
				} else {
					faceAddInterface.getResult(false, message, null);
				}
			}
		});
	}

	/**
	 * Type 0 gives the device seal path and type 1 the cloud auth path; any other type returns
	 * null.
	 */
	private static String getPostUrl(String baseUrl, int type) {
		if (type == 0) {
			return baseUrl + "/deviceSeal/v1";
		} else if (type == 1) {
			return baseUrl + "/yunauth/api";
		}
		return null;

	}

}
