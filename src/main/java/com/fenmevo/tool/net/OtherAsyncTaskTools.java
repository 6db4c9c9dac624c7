/*
 * Loads a certificate from PFX bytes and a password on a background task, and returns its DER
 * encoding Base64-encoded. getCertPublickey stores the callback and password in static fields and
 * starts GetCertPublickeyAsyn, which copies both when it is created. The task runs PFXControl off
 * the calling thread, and onPostExecute reports the bytes or a password error. It uses the emdev
 * AsyncTask, not the Android one.
 */
package com.fenmevo.tool.net;

import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;

import org.melrodex.pdfdroid.analysis.PFXControl;
import org.melrodex.pdfdroid.analysis.Xmlread;
import org.emdev.ui.tasks.AsyncTask;

public class OtherAsyncTaskTools {
	private static GetCertPublicKey certPublicKey;
	private static String certPassword;

	/**
	 * 获取证书公钥
	 * @param pfxByte	证书byte[]
	 * @param plainPwd	证书密码
	 * @param publicKey	回调结果接口
	 */
	public static void getCertPublickey(byte[] pfxByte, String plainPwd, GetCertPublicKey publicKey) {
		certPublicKey = publicKey;
		certPassword = plainPwd;
		GetCertPublickeyAsyn getCertPubKey = new GetCertPublickeyAsyn();
		// The PFX bytes are the task's only parameter; the password reaches it through the copied
		// field.
		getCertPubKey.execute(pfxByte);
	}

	static class GetCertPublickeyAsyn extends AsyncTask<byte[], Void, byte[]> {
		// This task's own callback and password; the next getCertPublickey replaces the static ones.
		private final GetCertPublicKey certPublicKey = OtherAsyncTaskTools.certPublicKey;
		private final String certPassword = OtherAsyncTaskTools.certPassword;

		@Override
		protected byte[] doInBackground(byte[]... params) {
            try {
                Certificate certificate = new PFXControl().getCertificate(params[0], null, certPassword);
                if (certificate != null) {
                    return Xmlread.getFromBASE64ByteEncode(certificate.getEncoded());
                } else {
                    return null;
                }
            } catch (CertificateEncodingException e) {
                e.printStackTrace();
            }

            return null;
		}

		@Override
		protected void onPostExecute(byte[] result) {
			// Every null result is reported as a wrong certificate password, including an encoding
			// failure.
			if (result == null) {
				certPublicKey.getResult(false, "输入的证书密码错误", null);
				
			}else{
				certPublicKey.getResult(true, "", result);
			}
			super.onPostExecute(result);
		}

	}


	/**
	 * pubKey holds the Base64 bytes of the whole encoded certificate on success and null on
	 * failure.
	 */
	public interface GetCertPublicKey {
		public void getResult(boolean state, String message, byte[] pubKey);
	}
}
