/*
 * Wraps the native decode service of a DocumentModel so the viewer can add seals, verify
 * signatures, and read, edit or delete seals and annotations in the open PDF. Most operations run
 * the native call on a new Thread or AsyncTask and report back by posting Messages with integer
 * codes to the Handler passed in; failures go through MuPdfException as code 17. Some seal-adding
 * and text-search methods instead run on the caller's thread. After a successful change the
 * document is saved to m_fileName and a refresh message is posted. State shared across calls
 * includes the progress dialog in m_Dialog, the change marker in isFileAlert, the four lists that
 * verifOrDelect fills for showSignatureList, and callbacks stored just before their async tasks
 * start.
 */
package org.melrodex.ui.viewer;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import azt.com.tools.Base64Tool;
import azt.com.tools.gsonUtil;

import com.fenmevo.AZTPDFSignSDK;
import com.fenmevo.bean.AnySignLogBean;
import com.fenmevo.bean.BatchValidationBean;
import com.fenmevo.data.DeployServicLicense;
import com.fenmevo.data.MultiposSignEx;
import com.fenmevo.data.PostInfoUtils;
import com.fenmevo.functioninterface.VerifyPDFInterface;
import com.fenmevo.pdfsignsdk.R;
import com.fenmevo.tool.httpHelper.HttpHelper;
import com.fenmevo.view.alertview.AlertView;
import com.fenmevo.view.alertview.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.signverify.AESSignESAUtils;
import com.signverify.aztSignVerify;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.melrodex.core.DecodeService;
import org.melrodex.core.models.DocumentModel;
import org.melrodex.droids.mupdf.codec.exceptions.MuPdfCoreRuntimeException;
import org.melrodex.droids.mupdf.codec.exceptions.MuPdfCoreStatusException;
import org.melrodex.pdfdroid.analysis.FileUtils;
import org.melrodex.pdfdroid.analysis.PFXControl;
import org.melrodex.pdfdroid.analysis.UtilsInfo;
import org.melrodex.pdfdroid.analysis.Xmlread;
import org.melrodex.pdfdroid.servert.ConnectionDetector;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电子签章的类，用于处理签名相关的链接与回复。
 * 实现签名，时间戳，校验数据签章冲突等后台运算工作内容的封装。返回操作结果
 */
public class ADigitalSignFuntion {


	/**
	 * The single progress dialog shared by the tip methods; MuPdfException and setM_Dialog dismiss
	 * whatever dialog is stored here, so whichever method showed it last is the one closed.
	 */
	private ProgressDialog m_Dialog;
	/**
	 * Callback for beforeVerifyPDF. It is read when the task finishes, so a second beforeVerifyPDF
	 * call before then changes which callback gets the earlier result.
	 */
	private VerifyPDFInterface verifyPDF;
	/**
	 * Written by batchValidation with the certificate subject of the last signature it lists.
	 */
	private String sujectName;	

    /**
     * Selects the seal placement path in readCertFile: 1 or 3 places by coordinates, 2 places by
     * keyword.
     */
    private int ocationMode;

    private String docId;
    private String userId;
    private String m_fileName;
    private String conUrl;
    private String loginname;
    /**
     * Callback for getTimestamp. GetTimestampAsyn reads it when the task finishes and checks it
     * for null before each use.
     */
    private GetTimeStampResult stampResult;
	/**
	 * 设置SDK的Handler以便消息传递
	 */
	private Handler myHandler;
	/**
	 * The viewer activity, stored as a Context. It supplies string resources, dialogs, system
	 * services and shared preferences, and it starts SignInfoActivity.
	 */
	private Context activity;
	/**
	 * Name of the private preferences file that getPfxDataBase64 reads the stored PKCS#12 data
	 * from.
	 */
	private static String DATASTORAGE_Preference_FILE_NAME = "preferenceTest";
    SharedPreferences mPre = null;
    private String isSystemOutputOrInput = "1";
    
	private final int weigth = 0;  
    private final int height = 0;
    private final String timeFormat = "yyyy-MM-dd HH:mm:ss";
    /**
     * Records the last kind of change saved to the document: "1" after a seal is added, "2" after
     * delectSealOrWriteUpdataPDFView, "5" after an image annotation. The constructor overwrites
     * the initial value, and getIsFileAlert exposes it.
     */
    private String isFileAlert = "3"; 
    private final String login = "1";
	private AlertView annotHintAlert;
	private final String[] annotImageFunctionMenu = { "批注详情", "批注删除","退出菜单"};
    /**
     * theKeyword, offX, offY and position are what keyword placement (ocationMode 2) passes to the
     * native call in place of the x and y coordinates.
     */
    String theKeyword="";
    int offX= 0;
    int offY= 0;
    int position = 0;
	DocumentModel documentModel;
	/**
	 * Passed as is to addSignOrWriteAnnotation when a seal is placed by coordinates.
	 */
	float bilizhi;
	AlertView signListAlert;
	AlertView deleteMenuAlert;
	int numCert;

	public void setBilizhi(float bilizhi) {
		this.bilizhi = bilizhi;
	}

	public void setDocumentModel(DocumentModel documentModel) {
		this.documentModel = documentModel;
	}

	/**
	 * Stores the viewer's context, the Handler that receives every result message, the target file
	 * name and the placement settings. Nothing is done until a method is called.
	 */
	public ADigitalSignFuntion(ViewerActivity mupdf, Handler myHandler,
                               String fileName, int ocationMode, String conUrl, String loginname,
                               String userId, String isFileAlert, DocumentModel documentModel, float bilizhi) {
        this.activity = mupdf;
        this.myHandler=myHandler;
        this.m_fileName=fileName;
        this.ocationMode=ocationMode;
        this.conUrl=conUrl;
        this.loginname=loginname;
        this.userId=userId;
        this.isFileAlert=isFileAlert;
        this.documentModel=documentModel;
        this.bilizhi=bilizhi;
    }

	/**
	 * Shows a cancelable indeterminate progress dialog and keeps it in m_Dialog so a later error
	 * or result path can dismiss it.
	 */
	private void getPFXCertTip() {
		m_Dialog = ProgressDialog.show(activity, activity
				.getString(R.string.get_serverCert), activity.getString(R.string.wait),
				true);
		m_Dialog.setCancelable(true);
	}

	/**
     * 添加印章的方法
     */
	public void addSealCoorFormBusiness(int page, int x, int y, int width, int height,
                                        byte[] certDate, String certPassword, byte[] sealImgDate,
                                        int signType , int sealType, String signReason, byte[] certChain,long addTimeStap ) {
        // Forwards unchanged to readCertFile; the int coordinates widen to float there.
        readCertFile(page, x, y, width, height, certDate, certPassword,
                sealImgDate, signType, sealType, signReason, certChain,addTimeStap);
    }

	/**
     * 添加印章的方法
     */
	public void addSealCoorFormSignSystem(int page, int x, int y, int width, int height,
                                          byte[] certDate, String certPassword, byte[] sealImgDate,
                                          int signType , int sealType, String signReason, byte[] certChain,long addTimeStap ) {
        // Same forwarding as addSealCoorFormBusiness; both entry points share one path.
        readCertFile(page, x, y, width, height, certDate, certPassword,
                sealImgDate, signType, sealType, signReason, certChain,addTimeStap);
    }

	/**
	 * Maps sealType to the signType sent to the native layer. Types 1 and 2 keep the caller's
	 * signType but need an image. Type 3 uses 5 and keeps the reason. Type 5 uses 6 and type 6
	 * uses 5, both with an empty reason. Type 4, and any value not listed, does nothing. For
	 * example, sealType 5 with signType 2 is signed as type 6 with no reason. Width and height are
	 * truncated to int, so 120.9 becomes 120.
	 */
	private void readCertFile(float page, float x, float y, float width, float height, byte[] certDate,
                              String certPassword, byte[] sealImgDate, int signType, int sealType,
                              String signReason, byte[] certChain, long addTimeStap) {
		if (sealType == 1 || sealType == 2) {
			// Without image bytes only a hint is shown; no dialog opens and no message reaches the
			// Handler.
			if ( sealImgDate != null) {
				addSealTip();
                addSealImgOrgWriterSignImg(page, x, y, (int) width, (int) height, certDate, certPassword, sealImgDate, signType, sealType, "", signReason, certChain,ocationMode,addTimeStap);
			} else {
				HintMessage.presentation(activity, activity
						.getString(R.string.no_bitmap));
			}
		}  else if (sealType == 3) {
			addSealTip();
            addSealImgOrgWriterSignImg(page, x, y, (int) width, (int) height, certDate, certPassword, sealImgDate,
                    5, sealType, "", signReason, certChain,ocationMode,addTimeStap);
		}else if (sealType == 4) {
		} else if (sealType == 5) {
			addSealTip();
            addSealImgOrgWriterSignImg(page, x, y, (int) width, (int) height, certDate, certPassword, sealImgDate,
                    6, sealType, "", "", certChain,ocationMode,addTimeStap);
		} else if (sealType == 6) {
			addSealTip();
            addSealImgOrgWriterSignImg(page, x, y, (int) width, (int) height, certDate, certPassword, sealImgDate,
                    5, sealType, "", "", certChain,ocationMode,addTimeStap);
		}
	}

	/**
	 * Shows the "adding seal" progress dialog. The result or error path dismisses it through
	 * setM_Dialog.
	 */
	public void addSealTip() {
		if (m_Dialog != null) {
			m_Dialog.dismiss();
			m_Dialog = null;
		}
		// Any earlier dialog is dismissed and dropped above, so each call shows a new one.
		if (m_Dialog == null) {
            m_Dialog = ProgressDialog.show(activity, activity
                            .getString(R.string.add_Seal_img),
                            activity.getString(R.string.wait), true);
            m_Dialog.setCancelable(true);
        }
	}

	/**
	 * Stores the dialog in m_Dialog so MuPdfException or setM_Dialog can dismiss it when
	 * validation ends.
	 */
	public void batchValidationTip() {
		m_Dialog = ProgressDialog.show(activity, activity
				.getString(R.string.gain_batchValidation),
				activity.getString(R.string.wait), true);
		m_Dialog.setCancelable(true);
	}

	/**
	 * Builds a SEAL XML document with one SIG element per distinct signature, scanning pages 1 to
	 * totalpage inclusive; totalpage 3 visits pages 1, 2 and 3. The XML goes to the Handler as
	 * code 40 under "batchValidationXml". Native errors become code 17.
	 */
	public void batchValidation(final int totalpage) {
		new Thread(new Runnable() {
			public void run() {
				try {
                    SignInfo signInfo =null;
                    Element root = new Element("SEAL");
                    Document doc = new Document(root);
                    for (int i = 1; i < totalpage + 1; i++) {
                        ArrayList<Long> annotHandles = documentModel.decodeService.findCurPageAllAnnotation(i);
                        for (int j = 0; j < annotHandles.size(); j++) {
                        	boolean repetition = false;
                            long annotHanld = annotHandles.get(j);
                            
                            // Only annotation types 0, 1, 2, 3, 5, 6 and 9 are listed; every other
                            // type is skipped.
                            int isSign = documentModel.decodeService.isCurAnnotationForSign(i, annotHanld);
                            if (isSign == 0 || isSign == 1 || isSign == 2 || isSign == 3 || isSign == 5 || isSign == 6||isSign == 9) {
                                int mould = documentModel.decodeService.getannotVObjID(i,annotHanld);//获得对象号
                                // A signature whose object number is already on a SIG element is
                                // skipped. This lists a signature once even when the same object
                                // is found on several pages.
                                List<Element> children = root.getChildren();
                                for (Element child : children) {
                                    String annotVObjID = child.getAttributeValue("annotVObjID");
                                    if(annotVObjID.equals(mould+"")){
                                        repetition = true;
                                        break;
                                    }
                                }
                                if(!repetition){
                                    int annotID = documentModel.decodeService.annotID(i,annotHanld);
                                    String verify = "1";
                                    boolean verifyResult = documentModel.decodeService.verifUserAnnotationSign(i,annotHanld);
                                    // The result attribute is "0" when verification passes and "1"
                                    // when it fails.
                                    if(verifyResult){
                                        verify = "0";
                                    }else{
                                        verify = "1";
                                    }
                                    signInfo = documentModel.decodeService.findCurPageAnnotation(i,annotHanld);
                                    Element isSignfrist = new Element("SIG");
									isSignfrist.setAttribute("id",  "Signature" + annotID);
									isSignfrist.setAttribute("result", verify);
									isSignfrist.setAttribute("type", String.valueOf(signInfo.getFlag()));
									isSignfrist.setAttribute("datetime", signInfo.getSignDate());
									isSignfrist.setAttribute("annotVObjID", mould+"");
									sujectName = signInfo.getCert_subject();
									isSignfrist.setAttribute("cert_subject", sujectName);
									isSignfrist.setAttribute("cert_issuer", signInfo.getCert_issuer());
									root.addContent(isSignfrist); 
                                } 
                            }
                        }
                    }
                    Format format = Format.getPrettyFormat();
                    XMLOutputter xmlout = new XMLOutputter(format);
                    ByteArrayOutputStream bo = new ByteArrayOutputStream();
                    String xml = null;
                    try {
                        xmlout.output(doc, bo);
                        // Serialised as pretty-printed UTF-8. If writing fails, xml stays null and
                        // nothing is posted.
                        xml = bo.toString("UTF-8");
                        bo.close();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // When UtilsInfo.isNUll reports the XML empty, no message is sent at all, not
                    // even an error.
                    if (UtilsInfo.isNUll(xml)) {
                    } else {
                        Message msg = myHandler.obtainMessage();
                        Bundle b = new Bundle();
                        msg.what = 40;
                        b.putString("batchValidationXml", xml);
                        msg.setData(b);
                        myHandler.sendMessage(msg);
                    }
                } catch (MuPdfCoreStatusException exception) {
                    MuPdfException(exception.getMessage());
                } catch (MuPdfCoreRuntimeException exception) {
                    MuPdfException(exception.getMessage());
                } catch (RuntimeException exception) {
                    MuPdfException(exception.getMessage());
                } catch (Exception e) {
                    MuPdfException(activity.getString(R.string.client_unknown_error));
                }
            }
		}).start();			
	}
	
	
	/**
	 * Lets the native batchValiAnnotation validate every signature and parses its JSON into a
	 * BatchValidationBean. It posts code 40 under the same key as batchValidation, but the value
	 * is a Serializable bean rather than a String, so the receiver has to handle both forms.
	 */
	public void batchValidationAll(final int totalpage) {
		new Thread(new Runnable() {
			public void run() {
				try {
                    String batchValidationXml = documentModel.decodeService.batchValiAnnotation(totalpage);
                    Log.d("anySignApp","batchValidationXml--->"+batchValidationXml);
                    JSONObject allObject = new JSONObject(batchValidationXml);
                    BatchValidationBean NI = new BatchValidationBean();
                    NI.setDOCSIGNINFO(allObject.getString("DOCSIGNINFO"));
                    NI.setDOCSTATUS(allObject.getString("DOCSTATUS"));
                    Message msg = myHandler.obtainMessage();
                    Bundle b = new Bundle();
                    msg.what = 40;
                    b.putSerializable("batchValidationXml", NI);
                    msg.setData(b);
                    myHandler.sendMessage(msg);
                } catch (MuPdfCoreStatusException exception) {
                    MuPdfException(exception.getMessage());
                } catch (MuPdfCoreRuntimeException exception) {
                    MuPdfException(exception.getMessage());
                } catch (RuntimeException exception) {
                    MuPdfException(exception.getMessage());
                } catch (Exception e) {
                    MuPdfException(activity.getString(R.string.client_unknown_error));
                }
			}

		}).start();
	}
	
	/**
	 * Same validation as batchValidationAll, but posted as code 402 with Xmls echoed back under
	 * "verifyPDFFalsifyState" so the receiver knows which request it answers.
	 */
	public void verifyPDFFalsify( final int totalpage ,final int Xmls ) {
		new Thread(new Runnable() {
			public void run() {
				try {
                    String batchValidationXml = documentModel.decodeService.batchValiAnnotation(totalpage);
                    Log.d("anySignApp","save,batchValidationXml--->"+batchValidationXml);
                    JSONObject allObject = new JSONObject(batchValidationXml);
                    BatchValidationBean NI = new BatchValidationBean();
                    NI.setDOCSIGNINFO(allObject.getString("DOCSIGNINFO"));
                    NI.setDOCSTATUS(allObject.getString("DOCSTATUS"));
                    Message msg = myHandler.obtainMessage();
                    Bundle b = new Bundle();
                    msg.what = 402;
                    b.putSerializable("batchValidationXml", NI);
                    b.putInt("verifyPDFFalsifyState", Xmls);
                    msg.setData(b);
                    myHandler.sendMessage(msg);
                } catch (MuPdfCoreStatusException exception) {
                    MuPdfException(exception.getMessage());
                } catch (MuPdfCoreRuntimeException exception) {
                    MuPdfException(exception.getMessage());
                } catch (RuntimeException exception) {
                    MuPdfException(exception.getMessage());
                } catch (Exception e) {
                    MuPdfException(activity.getString(R.string.client_unknown_error));
                }
			}

		}).start();
	}

	/**
	 * Stores the callback first because the task's onPostExecute reads the field. totalpage and
	 * Xmls go in as params[0] and params[1].
	 */
	public void beforeVerifyPDF(final int totalpage, final int Xmls, VerifyPDFInterface verifyPDF) {
		this.verifyPDF = verifyPDF;
        new beforeVerifyPDFThread().execute(totalpage, Xmls);
    }
	
	class beforeVerifyPDFThread extends AsyncTask<Integer, Void, BatchValidationBean> {

		@Override
		protected BatchValidationBean doInBackground(Integer... params) {
            BatchValidationBean NI = new BatchValidationBean();
            try {
            	int isDocIsBroken = documentModel.decodeService.docIsBroken();
            	if (isDocIsBroken == 0) {
            		if (params[1] == 0) {
            			String batchValidationXml = documentModel.decodeService.batchValiAnnotation(params[0]);
            			JSONObject allObject = new JSONObject(batchValidationXml);
            			NI.setDOCSIGNINFO("至少有一个签名是无效的");
            			NI.setDOCSTATUS(allObject.getString("DOCSTATUS"));
            		} else {
            			NI.setDOCSIGNINFO("");
            			NI.setDOCSTATUS("0");
            		}
            	} else {
            		NI.setDOCSIGNINFO("文档结构已损坏");
            		NI.setDOCSTATUS("1");
            	}
            } catch (MuPdfCoreStatusException exception) {
            	NI.setDOCSIGNINFO(exception.getMessage());
            	NI.setDOCSTATUS("1");
            } catch (MuPdfCoreRuntimeException exception) {
            	NI.setDOCSIGNINFO(exception.getMessage());
            	NI.setDOCSTATUS("1");
            } catch (RuntimeException exception) {
            	NI.setDOCSIGNINFO(exception.getMessage());
            	NI.setDOCSTATUS("1");
            } catch (Exception e) {
            	NI.setDOCSIGNINFO(activity.getString(R.string.client_unknown_error));
            	NI.setDOCSTATUS("1");
            }
			return NI;
		}
		
		@Override
		protected void onPostExecute(BatchValidationBean result) {
			// Only DOCSTATUS "0" counts as success. The callback then gets true with an empty
			// message; every other status passes false and the DOCSIGNINFO text.
			if (result.getDOCSTATUS().equals("0")) {
				verifyPDF.getResult(true, "");
			} else {
				verifyPDF.getResult(false, result.getDOCSIGNINFO());
			}
			super.onPostExecute(result);
		}
	}

	/**
     * 添加印章的方法
     */
	public void addSealImgOrgWriterSignImg(float page, float x, float y, int width, int height, byte[] certDate,
                                           String certPassword, byte[] sealImgDate,
                                           int signType,int sealType, final String contactInfo, String signReason, byte[] certChain,int ocationMode,long addTimeStap ) {
        // A non-zero addTimeStap, in milliseconds, replaces the current device time. Placement
        // follows the ocationMode argument, not the field; other modes do nothing. Keyword mode
        // casts page to long and reads keyword and offsets from the fields.
        long addTimeData =UtilsInfo.dateToLong(getNativeTime());
        if(addTimeStap!=0){
            addTimeData=addTimeStap;
        }
        if (ocationMode == 1 || ocationMode == 3) {
			addSealFormCoorAddServiceTime(page, x, y, width, height, certDate,
					certPassword, sealImgDate, signType, sealType, contactInfo, signReason, certChain,addTimeData);
		} else if (ocationMode == 2) {
			addSealFormOcationModeAddServiceTime( theKeyword,  "",
					(long) page, offX,offY,position,
					width, height, sealImgDate, certDate, certPassword,
					signType,sealType, contactInfo, signReason, certChain,addTimeData);
		}
	}

    /**
     * Device clock time, used wherever the caller gives no timestamp.
     */
    public Date getNativeTime(){
           return new Date(System.currentTimeMillis());
    }

	/**
	 * Asks the native layer to prepare a multi-position seal. The current time goes as whole
	 * seconds: 5,250 ms becomes 5. On any exception, code 17 is posted and the empty string is
	 * returned.
	 */
	public String getAddSealEx1(String signer, MultiposSignEx[] microsignposex,
			float rate, int rateWidth, int rateHeight) {
		String result = "";
		try {
			long curDate = UtilsInfo.dateToLong(getNativeTime());
			result = documentModel.decodeService
					.getAddSealExMultiPos(signer, microsignposex,
							curDate/1000L,rate, rateWidth, rateHeight);
			Log.e(">>", "getAddSealExMultiPos result:"+result);
			return result;
		} catch (MuPdfCoreStatusException exception) {
			MuPdfException(exception.getMessage());
		} catch (MuPdfCoreRuntimeException exception) {
			MuPdfException(exception.getMessage());
		} catch (RuntimeException exception) {
			MuPdfException(exception.getMessage());
		} catch (Exception e) {
			MuPdfException(activity.getString(R.string.client_unknown_error));
		}
		return result;
	}

	/**
	 * Signs at several positions in one native call. On success the file is saved and the view
	 * refreshed at the page of the first entry, so microsignposex needs at least one element; an
	 * empty array fails inside the catch and becomes code 17. A false result posts sign_failure as
	 * code 17.
	 */
	public void execSealEx(String signer, MultiposSignEx[] microsignposex,
			byte[] certData, String certPwd, int signType, float rate) {
		SignOutInfo signinfo = null;
		try {
			 addSealTip();
            DecodeService decodeService = documentModel.decodeService;
			long curDate = UtilsInfo.dateToLong(getNativeTime());
             setM_Dialog();
            signinfo = decodeService.getAddInkAnnotationByUTCTimeMultiPosEx(
					signer, microsignposex, certData, certPwd,curDate/1000L,
					signType, rate);
            if (signinfo.isResult()) {
                updataPDFView(decodeService, microsignposex[0].getPage(), signinfo.getHashData());
            } else {
                MuPdfException(activity.getString(R.string.sign_failure));
            }			
		} catch (MuPdfCoreStatusException exception) {
			MuPdfException(exception.getMessage());
		} catch (MuPdfCoreRuntimeException exception) {
			MuPdfException(exception.getMessage());
		} catch (RuntimeException exception) {
			MuPdfException(exception.getMessage());
		} catch (Exception e) {
			MuPdfException(activity.getString(R.string.client_unknown_error));
		}
	}

	/**
	 * Current-time variant: the device time goes to the native call in seconds. The last int i and
	 * a fixed false flag are forwarded unchanged. On error, code 17 is posted and "" returned.
	 */
	public String getAddSealEx(int pageNum, String signerName, byte[] bitmapDate,
                               float posX, float posY, int resultWidth, int resultHeight,
                               float rate,int signType,int SealType,int i) {
		String result = "";
		try {
			DecodeService decodeService = documentModel.decodeService;
			long curDate = UtilsInfo.dateToLong(getNativeTime());
			result = decodeService.getAddSealEx(pageNum, signerName, bitmapDate,
					(int) posX, (int) posY, resultWidth, resultHeight,
					curDate/1000L,rate,signType,SealType,false,i);
			return result;
		} catch (MuPdfCoreStatusException exception) {
			MuPdfException(exception.getMessage());
		} catch (MuPdfCoreRuntimeException exception) {
			MuPdfException(exception.getMessage());
		} catch (RuntimeException exception) {
			MuPdfException(exception.getMessage());
		} catch (Exception e) {
			MuPdfException(activity.getString(R.string.client_unknown_error));
		}
		return result;
	}
	//使用指定的时间戳
    public String getAddSealEx(int pageNum, String signerName, byte[] bitmapDate,
                               float posX, float posY, int resultWidth, int resultHeight,
                               float rate,int signType,int SealType,int i,final long addTimeData) {
        // Like the previous overload, but the caller's addTimeData, in milliseconds, is sent as
        // seconds instead of the device time.
        String result = "";
        try {
            DecodeService decodeService = documentModel.decodeService;
            long curDate = UtilsInfo.dateToLong(getNativeTime());
            result = decodeService.getAddSealEx(pageNum, signerName, bitmapDate,
                    (int) posX, (int) posY, resultWidth, resultHeight,
                    addTimeData/1000L,rate,signType,SealType,false,i);
            return result;
        } catch (MuPdfCoreStatusException exception) {
            MuPdfException(exception.getMessage());
        } catch (MuPdfCoreRuntimeException exception) {
            MuPdfException(exception.getMessage());
        } catch (RuntimeException exception) {
            MuPdfException(exception.getMessage());
        } catch (Exception e) {
            MuPdfException(activity.getString(R.string.client_unknown_error));
        }
        return result;
    }

    /**
     * Unlike the other native wrappers this one has no catch, so native exceptions reach the
     * caller. The timestamp goes down in seconds.
     */
    public String getP7DataEX(byte[] data,byte[] certData,int signtype,
                               byte[] sealImgDate,final long addTimeData
                              ) {
        String result = null;
        DecodeService decodeService = documentModel.decodeService;
        long signDate = UtilsInfo.dateToLong(getNativeTime()); // 系统获取当前时间
            result = decodeService.getP7DataEX(data ,certData,signtype,
                    sealImgDate,addTimeData/1000L);
        return result;
    }


	// 进行保存数据，等待返回后保存
	public String addP7Data(byte[] p7Data,int i,boolean flag,int num) {
		// Writes externally produced PKCS#7 data into signature slot i. On success, flag false
		// saves the file and posts refresh code 4 (or 7 if saving fails) for page num. Flag true
		// skips saving here and posts code 44 with the file name and num. Always returns "".
		boolean falg_update = false;
		try {
			DecodeService decodeService = documentModel.decodeService;
			falg_update = decodeService.addP7Data(p7Data,i);
			if (falg_update) {
				isFileAlert = "1";
                if(!flag){
                    updataPDFView(decodeService,num,null);
                }else{
                    Message msg = myHandler.obtainMessage();
                    Bundle b = new Bundle();
                    msg.what = 44;
                    b.putString("m_fileName", m_fileName);
                    b.putInt("signresult", num);
                    msg.setData(b);
                    myHandler.sendMessage(msg);
                }
			} else {
				MuPdfException(activity.getString(R.string.sign_failure));
			}
		} catch (MuPdfCoreStatusException exception) {
			MuPdfException(exception.getMessage());
		} catch (MuPdfCoreRuntimeException exception) {
			MuPdfException(exception.getMessage());
		} catch (RuntimeException exception) {
			MuPdfException(exception.getMessage());
		} catch (Exception e) {
			MuPdfException(activity.getString(R.string.client_unknown_error));
		}
		return "";
	}

	// 为文档添加一张图片注释
	public String addAnnotImage(int pageNum, int x, int y, int w, int h,
			byte[] data, String bitmapFilePath){
		// Adds an image annotation stamped with the current time in seconds. On success it sets
		// isFileAlert to "5" and saves: code 400 if saving works, otherwise code 17 with an
		// update-failed text. If the native add fails, code 17 is posted with an empty message.
		long addTimeData =UtilsInfo.dateToLong(getNativeTime());
		try {
			DecodeService decodeService = documentModel.decodeService;
			boolean result = decodeService.addAnnotImage(pageNum, x, y, w, h, data, bitmapFilePath,addTimeData/1000L);
			if (result) {
                isFileAlert = "5";
                updataPDFViewNormal(decodeService, 400,
                        "更新注释失败");
			} else {
				MuPdfException("");
			}
		} catch (MuPdfCoreStatusException exception) {
			MuPdfException(exception.getMessage());
		} catch (MuPdfCoreRuntimeException exception) {
			MuPdfException(exception.getMessage());
		} catch (RuntimeException exception) {
			MuPdfException(exception.getMessage());
		} catch (Exception e) {
			MuPdfException(activity.getString(R.string.client_unknown_error));
		}
		return "";
	}
	
	/**
	 * 根据坐标添加印章
	 */
	private void addSealFormCoorAddServiceTime(float page, float x, float y,
			int width,int height,byte[] certData,String certPwd,byte[] signImg,
			int signType,int sealType,final String contactInfo, String signReason,
			byte[] certChain,long addTimeData) {
		// Coordinates and page are truncated to int for the native call, together with bilizhi and
		// the timestamp in seconds. On success the hash the native layer returns travels with
		// refresh code 4.
		SignOutInfo result=null;
		try {
			DecodeService decodeService = documentModel.decodeService;
			result = decodeService.addSignOrWriteAnnotation((int) page, signReason,(int) x,
					(int) y, width, height, signImg, signType,
					certData, certPwd,addTimeData/1000L,bilizhi, false);
			if (result.isResult()) {
				updataPDFView(decodeService,(int) page,result.getHashData());
				
            } else {
                MuPdfException(activity.getString(R.string.sign_failure));
            }
		} catch (MuPdfCoreStatusException exception) {
			MuPdfException(exception.getMessage());
		} catch (MuPdfCoreRuntimeException exception) {
			MuPdfException(exception.getMessage());
		} catch (RuntimeException exception) {
			MuPdfException(exception.getMessage());
		} catch (Exception e) {
			MuPdfException(activity.getString(R.string.client_unknown_error));
		}
	}	
	
	/**
	 * Hit-tests the touch point (zx, zy) against every annotation on the page and collects the
	 * signatures and comments under it into the four shared lists. The lists go to the Handler as
	 * code 12, and showSignatureList later consumes them. If nothing is hit, no message is sent.
	 * Without external storage, code 25 is posted instead.
	 */
	public void verifOrDelect(final float zx, final float zy,final int page) {
		new Thread(new Runnable() {
			public void run() {
				if (FileUtils.isSdCardExist()) {
					try {
						// The lists are shared fields, so they are emptied first; otherwise
						// entries from an earlier touch would be mixed in.
						signaturelist.clear();
						docHanldlist.clear();
						isSignlist.clear();
						isSignInfo.clear();
                        DecodeService decodeService = documentModel.decodeService;
                        ArrayList<Long> annotHandles = decodeService.findCurPageAllAnnotation(page);
						for (int i = 0; i < annotHandles.size(); i++) {

                            long annotHanld = annotHandles.get(i);
                            Rect rect = decodeService.imageRect(page,annotHanld);
                            // The test is strict, so a point on an edge does not count: with left
                            // 10 and right 50, zx 10 misses and zx 11 hits.
                            if (rect.left < zx && zx < rect.right
                                    && rect.top < zy && zy < rect.bottom) {//判断滑动的坐标是否在签名范围内
                                int isSign = decodeService.isCurAnnotationForSign(page, annotHanld);
                                        // Type 3 is not selectable here but type 7 is; type 7 is
                                        // stored as kind 2 with a fixed comment label, and all
                                        // other accepted types as kind 1 with the signer name.
                                        if (isSign == 0||isSign == 1||isSign == 2||isSign == 5||isSign == 6||isSign == 7||isSign == 9) {
                                		int annotNum = decodeService.annotID(page, annotHanld);
                                		// The long handle is narrowed to int for the Bundle, and
                                		// showSignatureList widens it back.
                                		docHanldlist.add((int)annotHanld);
                                	    signaturelist.add(annotNum);
                                		if (isSign == 7) {
                                			 isSignlist.add(2);
                                			 isSignInfo.add("注释");
										}else {
											 isSignlist.add(1);
											 SignInfo signInfo = decodeService.findCurPageAnnotation(page,annotHanld);
											 isSignInfo.add(signInfo.getSigner_name());
										}                          	
                                }
							}
						}
                        if (docHanldlist.size() > 0 && signaturelist.size() > 0) {
                            Message msg = myHandler.obtainMessage();
                            Bundle b = new Bundle();
                            msg.what =12;
                            b.putInt("page", page);
                            b.putIntegerArrayList("docHanldlist", docHanldlist);
                            b.putIntegerArrayList("signaturelist", signaturelist);
                            b.putIntegerArrayList("isSignlist", isSignlist);
                            b.putStringArrayList("isSignInfo", isSignInfo);
                            msg.setData(b);
                            myHandler.sendMessage(msg);
                        }
					} catch (MuPdfCoreStatusException exception) {
						MuPdfException(exception.getMessage());
					} catch (MuPdfCoreRuntimeException exception) {
						MuPdfException(exception.getMessage());
					} catch (RuntimeException exception) {
						MuPdfException(exception.getMessage());
					} catch (Exception e) {
						MuPdfException(activity.getString(R.string.client_unknown_error));
					}
				} else {
					Message msg = myHandler.obtainMessage();
					msg.what = 25;
					myHandler.sendMessage(msg);
				}
			}
		}).start();
	}

	/**
	 * Common error exit: dismisses the progress dialog and posts code 17 with the text under
	 * "strException". Background threads call it as well as the caller's thread.
	 */
	public void MuPdfException(String strException) {
		setM_Dialog();
		Message msg = myHandler.obtainMessage();
		Bundle b = new Bundle();
		msg.what = 17;
		Log.e(">>", "MuPdfException Exception:"+strException);
		b.putString("strException", strException);
		msg.setData(b);
		myHandler.sendMessage(msg);
	}
	
	
	//双关键字定位
	private void addSealFormOcationModeAddServiceTime(String keyword,
			String keyword2,long page ,int offX,int offY,int position,
			int width, int height, byte[] imgbit, byte[] certData, String certPwd,
			int signType, int sealType, final String contactInfo, String signReason, 
			byte[] certChain, long addTimeData) {
		// Places a seal by the native keyword search, passing an empty second keyword. A true
		// result goes to addSealWriterLog; false posts code 17 with the theKeyword resource text.
		boolean result;
		try{
			DecodeService decodeService = documentModel.decodeService;
			result = decodeService.addSealFormOcationModeAnnotation(keyword, keyword2,page,offX,offY,position,width, height, imgbit, certData, certPwd, signType, addTimeData/1000L);
			if (result) {
	        	addSealWriterLog(result,certChain,sealType,contactInfo,signReason,decodeService);
	        } else {
	        	MuPdfException(activity.getString(R.string.theKeyword));
	        }
		} catch (MuPdfCoreStatusException exception) {
			MuPdfException(exception.getMessage());
		} catch (MuPdfCoreRuntimeException exception) {
			MuPdfException(exception.getMessage());
		} catch (RuntimeException exception) {
			MuPdfException(exception.getMessage());
		} catch (Exception e) {
			MuPdfException(activity.getString(R.string.client_unknown_error));
		}
	}
	
    /**
     * Refreshes the view only when PFXControl can read a certificate id from the given bytes;
     * otherwise it posts code 18. A false result posts code 6.
     */
    private void addSealWriterLog(boolean result,final byte[] certDate,int strPage,
    		final String contactInfo,String signReason,DecodeService decodeService) {
    	Message msg = myHandler.obtainMessage();
        if (result) {
            PFXControl certificatesTools = new PFXControl();
            String keyId = certificatesTools.getCertId(certDate);
            if (keyId != null) {
                isFileAlert = "1";
                updataPDFView(decodeService, strPage, null);
            } else {
                msg.what = 18;
                myHandler.sendMessage(msg);
            }
        } else {
            msg.what = 6;
            myHandler.sendMessage(msg);
        }

    }

    /**
     * Reports whether ConnectionDetector sees an internet connection, using the application
     * context.
     */
    public boolean isIntent() {
        // creating connection detector class instance
        ConnectionDetector cd = new ConnectionDetector(activity.getApplicationContext());
        return cd.isConnectingToInternet();
    }

    /**
     * Saves the document to m_fileName. If that works, posts code 4 with the file name, a null
     * hash and the page to show; if saving fails, posts code 7.
     */
    public void updataPDFView(int strPage) {
    	DecodeService decodeService = documentModel.decodeService;
    	Message msg = myHandler.obtainMessage();
    	boolean result;
        result= decodeService.savePDFFile(m_fileName);
        if (result) {
        	Bundle b = new Bundle();
    		msg.what = 4;
    		Log.e(">>", "==============updataPDFView=============");
    		b.putString("m_fileName", m_fileName);
    		b.putString("hashData", null);
    		b.putInt("textPage", strPage);
    		msg.setData(b);
        	myHandler.sendMessage(msg);
        } else {
            msg.what = 7;
    		myHandler.sendMessage(msg);
        }
    }
    
    /**
     * Same save and refresh as the single-argument form, but uses the given service and carries
     * the signing hash to the receiver.
     */
    public void updataPDFView(DecodeService decodeService,int strPage,String hashData){
    	Message msg = myHandler.obtainMessage();
    	boolean result;
        result= decodeService.savePDFFile(m_fileName);
        if (result) {
        	Bundle b = new Bundle();
    		msg.what = 4;
    		b.putString("m_fileName", m_fileName);
    		b.putString("hashData", hashData);
    		b.putInt("textPage", strPage);
    		msg.setData(b);
        	myHandler.sendMessage(msg);
        } else {
            msg.what = 7;
    		myHandler.sendMessage(msg);
        }
    }
    
    /**
     * Save, then post the caller's own success code (for example 160, 400 or 401). If saving
     * fails, the caller's text becomes a code 17 error instead of code 7.
     */
    public void updataPDFViewNormal(DecodeService decodeService,int i,String sString){
    	Message msg = myHandler.obtainMessage();
    	boolean result;
        result= decodeService.savePDFFile(m_fileName);
        if (result) {
        	Bundle b = new Bundle();
    		msg.what = i;
    		b.putString("m_fileName", m_fileName);
    		msg.setData(b);
        	myHandler.sendMessage(msg);
        } else {
        	MuPdfException(sString);
        }
    }

    /**
     * Reads the Wi-Fi MAC address through WifiManager.getConnectionInfo.
     */
    public String getLocalMacAddress() {
        WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    /**
     * Opens SignInfoActivity with the signature's certificate and signing details as string
     * extras.
     */
    public void signInfo(String subjectName, String issuerName, String contactInfo, String signDate, String signReason,String sealFlag) {
        Intent intent = new Intent();
        intent.setClass(activity, SignInfoActivity.class);
        intent.putExtra("subjectName", subjectName);
        intent.putExtra("issuerName", issuerName);
        intent.putExtra("contactInfo", contactInfo);
        intent.putExtra("signDate", signDate);
        intent.putExtra("signReason", signReason);
        intent.putExtra("sealFlag", sealFlag );
        activity.startActivity(intent);
    }
    
    /**
     * Same as the six-argument form, plus the signer name and the verification result.
     */
    public void signInfo(String subjectName, String issuerName, String contactInfo, String signDate, String signReason,String sealFlag,String signer,boolean isverifSucceed) {
        Intent intent = new Intent();
        intent.setClass(activity, SignInfoActivity.class);
        intent.putExtra("subjectName", subjectName);
        intent.putExtra("issuerName", issuerName);
        intent.putExtra("contactInfo", contactInfo);
        intent.putExtra("signDate", signDate);
        intent.putExtra("signReason", signReason);
        intent.putExtra("sealFlag", sealFlag );
        intent.putExtra("signer", signer);
        intent.putExtra("isverifSucceed", isverifSucceed);
        activity.startActivity(intent);
    }

    public String getIsFileAlert() {
        return isFileAlert;
    }

    /**
     * Dismisses without clearing the field. That is why addSealTip checks for an existing dialog
     * and dismisses it again.
     */
    public    void setM_Dialog() {
        if (m_Dialog != null) {
            m_Dialog.dismiss();
        }
    }

    /**
     * Clears three of the shared lists; isSignInfo is kept, while verifOrDelect clears all four
     * itself.
     */
    public void clearArrayList(){
        docHanldlist.clear();
        signaturelist.clear();
        isSignlist.clear();
    }

    /**
     * Parallel lists filled by verifOrDelect, one entry per hit: narrowed handle, annotation id,
     * kind (1 = signature, 2 = comment) and display text. The same index refers to the same
     * annotation in every list.
     */
    ArrayList<Integer> docHanldlist = new ArrayList<Integer>();
	ArrayList<Integer> signaturelist = new ArrayList<Integer>();
	ArrayList<Integer> isSignlist = new ArrayList<Integer>();
	ArrayList<String> isSignInfo = new ArrayList<String>();

	/**
	 * With exactly one hit, goes straight to that item's menu: kind 1 to the signature menu,
	 * otherwise the comment menu. Any other count, zero included, shows a chooser. Labels join a
	 * seal or comment prefix, the id and the info text; ids [12, 15] with kinds [1, 2] give a seal
	 * label for 12 and a comment label for 15.
	 */
	protected void showSignatureList(final int page,final ArrayList<Integer> docHanldlist, ArrayList<Integer> annotIds, ArrayList<Integer> isSignlist, ArrayList<String> isSignInfo, int deviceModel, String name_c, String name_D, final AnySignLogBean bean) {
		if (annotIds.size() != 1) {
			final String[] signature = new String[annotIds.size()];
			for (int i = 0; i < signature.length; i++) {
				if (isSignlist.get(i) == 1) {//判断是否是电子签章 
					signature[i] = "签章"+String.valueOf(annotIds.get(i))+"-"+isSignInfo.get(i);
				} else {
					signature[i] = "批注"+String.valueOf(annotIds.get(i))+"-"+isSignInfo.get(i);
				}
			} 
			showSignatureListAlert(page,docHanldlist,signature,deviceModel,name_c,name_D,bean);
		} else {
			long docHanldNum= docHanldlist.get(0);
			if (isSignlist.get(0) == 1) {
				verifOrDelectMenu(docHanldNum,page,name_D,bean);
			} else {
				annotImageFunction(docHanldNum,page,deviceModel,name_c);
			}
		}
	}

	/**
	 * The click handler reads the shared isSignlist field, not a parameter, so it relies on
	 * verifOrDelect not having refilled it while the chooser is open. Position signature.length is
	 * the cancel button and does nothing. Comment items open after a 500 ms delay; signature items
	 * go to verifOrDelectMenu, which adds its own delay.
	 */
	private void showSignatureListAlert(final int page,final ArrayList<Integer> docHanldlist, final String[] signature, final int deviceModel, final String name_c, final String name_D, final AnySignLogBean logBean) {
		
		signListAlert  = new AlertView("验证列表", "当前位置存在多个验证内容", null, signature,
				new String[] { "取消" }, activity, AlertView.Style.Alert,
				new OnItemClickListener() {
					@Override
					public void onItemClick(Object o, final int position) {
						if (position != signature.length) {
							long docHanldNum = docHanldlist.get(position);
							if (isSignlist.get(position) == 1) {
								verifOrDelectMenu(docHanldNum,page,name_D,logBean);
							} else {
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										long docHanldNum = docHanldlist.get(position);
										annotImageFunction(docHanldNum,page,deviceModel,name_c);
									}
								}, 500);
							}
						}
					}
				}).setCancelable(false);
		signListAlert.show();
	}
	
	
	/**
	 * Device model 1 always gets the detail/delete menu. Model 2 gets it only when the native
	 * layer allows name_c to change this annotation, and otherwise sees the details only. Any
	 * other model goes straight to the details. In the menu, 0 shows details, 1 deletes, and 2
	 * only closes.
	 */
	protected void annotImageFunction(final long docHanld,final int page,final int deviceModel,final String name_c) {
		DecodeService decodeService = documentModel.decodeService;
		if (deviceModel == 1) {
			annotHintAlert = new AlertView("菜单", null, null, null,
					new String[] { "批注详情", "批注删除", "取消" }, activity,
					AlertView.Style.Alert, new OnItemClickListener() {
						@Override
						public void onItemClick(Object o, int position) {
							if (position == 0) {
								getAnnotImage(page,docHanld);
							} else if (position == 1) {
								deletAnnotImage(page,docHanld);
							}
						}
					});
			annotHintAlert.show();
		} else if (deviceModel == 2) {
			boolean writer = decodeService.getIsAllowModify(page,docHanld,name_c);
			if (writer) {
				annotHintAlert = new AlertView("菜单", null, null, null,
						new String[] { "批注详情", "批注删除", "取消" }, activity,
						AlertView.Style.Alert, new OnItemClickListener() {
							@Override
							public void onItemClick(Object o, int position) {
								if (position == 0) {
									getAnnotImage(page,docHanld);
								} else if (position == 1) {
									deletAnnotImage(page,docHanld);
								}
							}
						});
				annotHintAlert.show();
			} else {
				getAnnotImage(page,docHanld);
			}
		} else {
			getAnnotImage(page,docHanld);
		}
	}

	/**
	 * With no name_D the signature is verified and its details shown at once. Otherwise a menu
	 * appears after 600 ms: 0 shows details, 1 revokes the seal as name_D and fills logBean.
	 */
	protected void verifOrDelectMenu(final long docHanldNum, final int page,
			final String name_D, final AnySignLogBean logBean) {
		if (name_D == null) {
			verifUserAnnotationSign1(page,docHanldNum);
		} else {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					deleteMenuAlert = new AlertView("菜单", null, null, null,
							new String[] { "签章信息", "签章撤销", "取消" }, activity,
							AlertView.Style.Alert, new OnItemClickListener() {
								@Override
								public void onItemClick(Object o, int position) {
									if (position == 0) {
										verifUserAnnotationSign1(page,
												docHanldNum);
									} else if (position == 1) {
										delectInkAnnotation(page,
												docHanldNum,name_D,logBean);
									}
								}
							});
					deleteMenuAlert.show();
				}
			}, 600);
		}
	}
	
	/**
	 * Reads the Base64 PKCS#12 data saved under "pfxDataBase64" and decodes it.
	 * setUserCertPassword treats a null result as no stored certificate.
	 */
	private byte[] getPfxDataBase64() {
		mPre = activity.getSharedPreferences(DATASTORAGE_Preference_FILE_NAME,
				Context.MODE_PRIVATE);
		final String pfxDataBase64 = mPre.getString("pfxDataBase64", null);
		return Xmlread.getFromBASE64Byte(pfxDataBase64);
	}
	
	
	/**
	 * Asks for the certificate password, then opens the stored PKCS#12 data with it. The
	 * missing-certificate check comes first, so that hint shows even with an empty password, and
	 * an empty password then closes silently. The encoded certificate and raw PKCS#12 bytes go to
	 * the six-argument delectInkAnnotation.
	 */
	protected void setUserCertPassword(final int page,final long docHanld,final int num) {
		final EditText view = new EditText(activity);
		view.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		new AlertDialog.Builder(activity)
				.setTitle(activity.getString(R.string.password_tip))
				.setView(view)
				.setPositiveButton(activity.getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								String passwordStr = view.getText().toString()
										.trim();
								// 获取用户证书
								byte[] pfxDataBase64 = getPfxDataBase64();
								if (pfxDataBase64 == null) {
									HintMessage.presentation(activity, activity
											.getString(R.string.cannot_find_cert));
									return;
								}
								if (passwordStr == null||"".equals(passwordStr)) {
									return;
								}
								PFXControl aztSignPKCS12 = new PFXControl();
								Certificate certificate = aztSignPKCS12
										.getCertificate(pfxDataBase64, null,
												passwordStr);
								// A null certificate is reported as a wrong password.
								if (certificate != null) {
									try {
										byte[] pfxCertData = certificate.getEncoded();
										delectInkAnnotation(page,docHanld,pfxDataBase64,passwordStr,num,pfxCertData);
									} catch (CertificateEncodingException e) {
										HintMessage.presentation(activity, activity
												.getString(R.string.analysis_cert_Exception));
									}
								} else {
									HintMessage.presentation(activity, activity
											.getString(R.string.password_error));
								}
							}
						})
				.setNegativeButton(activity.getString(R.string.cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

							}
						}).create().show();
	}
	
	/**
	 * Verifies the signature and reads its details in one background pass, then posts code 19 with
	 * the result under "fal", the certificate and signing fields, the signer name, the handle and
	 * the page.
	 */
	public void verifUserAnnotationSign1(final int page,final long docHanld){
		new Thread(new Runnable() {
			public void run() {
				try {
					DecodeService decodeService = documentModel.decodeService;
					boolean fal = decodeService.verifUserAnnotationSign(page,
							docHanld);
					Message msg = myHandler.obtainMessage();
					Bundle b = new Bundle();
					msg.what = 19;
					b.putBoolean("fal", fal);
					final SignInfo info = decodeService.findCurPageAnnotation(page,docHanld);
					b.putLong("docHanld", docHanld);
					b.putString("subjectName", info.getCert_subject());
					b.putString("issuerName", info.getCert_issuer());
					b.putString("contactInfo", info.getContactInfo());
					b.putString("signDate", info.getSignDate());
					b.putString("signReason", info.getSignReason());
					b.putInt("sealFlag", info.getFlag());
					b.putString("signer", info.getSigner_name());
					b.putInt("page", page);
					msg.setData(b);
					myHandler.sendMessage(msg);
				} catch (MuPdfCoreStatusException exception) {
					MuPdfException(exception.getMessage());
				} catch (MuPdfCoreRuntimeException exception) {
					MuPdfException(exception.getMessage());
				} catch (RuntimeException exception) {
					MuPdfException(exception.getMessage());
				} catch (Exception e) {
					MuPdfException(activity.getString(R.string.client_unknown_error));
				}
			}
		}).start();
	}

	/**
	 * Posts only the verification result, as code 13. Without external storage, code 25 is posted
	 * instead.
	 */
	public void verifUserAnnotationSign(final int page,final long docHanld) {
		new Thread(new Runnable() {
			public void run() {
				if (FileUtils.isSdCardExist()) {
					try {
                        DecodeService decodeService = documentModel.decodeService;
						boolean fal = decodeService.verifUserAnnotationSign(page,
								docHanld);
						Message msg = myHandler.obtainMessage();
						Bundle b = new Bundle();
						msg.what = 13;
						b.putBoolean("fal", fal);
						msg.setData(b);
						myHandler.sendMessage(msg);
					} catch (MuPdfCoreStatusException exception) {
						MuPdfException(exception.getMessage());
					} catch (MuPdfCoreRuntimeException exception) {
						MuPdfException(exception.getMessage());
					} catch (RuntimeException exception) {
						MuPdfException(exception.getMessage());
					} catch (Exception e) {
						MuPdfException(activity.getString(R.string.client_unknown_error));
					}
				} else {
					Message msg1 = myHandler.obtainMessage();
					msg1.what = 25;
					myHandler.sendMessage(msg1);
				}
			}
		}).start();
	}
    
    /**
     * Posts code 19 like verifUserAnnotationSign1, but without "fal" or "signer", so a receiver of
     * 19 must allow for those keys being absent.
     */
    public void readSignInfo(final int page,final long docHanld) {
		new Thread(new Runnable() {
			public void run() {
				try {
                    DecodeService decodeService = documentModel.decodeService;
					final SignInfo info = decodeService.findCurPageAnnotation(page,docHanld);
					Message msg = myHandler.obtainMessage();
					Bundle b = new Bundle();
					msg.what = 19;
					b.putLong("docHanld", docHanld);
					b.putString("subjectName", info.getCert_subject());
					b.putString("issuerName", info.getCert_issuer());
					b.putString("contactInfo", info.getContactInfo());
					b.putString("signDate", info.getSignDate());
					b.putString("signReason", info.getSignReason());
					b.putInt("sealFlag", info.getFlag());
					b.putInt("page", page);
					msg.setData(b);
					myHandler.sendMessage(msg);
				} catch (MuPdfCoreStatusException exception) {
					MuPdfException(exception.getMessage());
				} catch (MuPdfCoreRuntimeException exception) {
					MuPdfException(exception.getMessage());
				} catch (RuntimeException exception) {
					MuPdfException(exception.getMessage());
				} catch (Exception e) {
					MuPdfException(activity.getString(R.string.client_unknown_error));
				}
			}
		}).start();
    }

    /**
     * Deletes the signature with an empty name and posts code 16 with the outcome under
     * "delectNum". The raw PKCS#12 bytes are stored under "pfxCertData" and the encoded
     * certificate under "certDate".
     */
    public void delectInkAnnotation(final int page,final long docHanld,final byte[] pfxDataBase64,final String passwordStr,final int num,final byte[] certDate) {
    	new Thread(new Runnable() {
			public void run() {
				try {
					DecodeService decodeService = documentModel.decodeService;
					boolean delectNum = decodeService.delectInkAnnotation(page,docHanld,"");
					Message msg = myHandler.obtainMessage();
					Bundle b = new Bundle();
					b.putBoolean("delectNum", delectNum);
					b.putInt("num", num);
					b.putByteArray("pfxCertData", pfxDataBase64);
					b.putByteArray("certDate",  certDate);
					b.putString("certPassword", passwordStr);
					msg.what = 16;
					msg.setData(b);
					myHandler.sendMessage(msg);
				} catch (MuPdfCoreStatusException exception) {
					MuPdfException(exception.getMessage());
				} catch (MuPdfCoreRuntimeException exception) {
					MuPdfException(exception.getMessage());
				} catch (RuntimeException exception) {
					MuPdfException(exception.getMessage());
				} catch (Exception e) {
					MuPdfException(activity.getString(R.string.client_unknown_error));
				}
			}
		}).start();
    }
    
    public void delectInkAnnotation(final int page,final long docHanld,final String name_c,final AnySignLogBean logBean) {
    	new Thread(new Runnable() {
			public void run() {
				try {
					DecodeService decodeService = documentModel.decodeService;
					// The PKCS#7 details are read before the deletion, while the handle still
					// refers to the signature; the certificate and hash are taken from them
					// afterwards.
					String infoFromP7 = decodeService.getInfoFromP7(page,docHanld);
					boolean delectNum = decodeService.delectInkAnnotation(page,docHanld,name_c);
					// On success logBean gets the CertData and HashData values, and the file is
					// saved: code 160 if saving works, otherwise code 17. On failure code 16 is
					// posted with an empty Bundle, so "delectNum" is absent there.
					if(delectNum){
                        String certDate = (String)gsonUtil.getInstance().getValue(infoFromP7,"CertData");
                        String hashData = (String)gsonUtil.getInstance().getValue(infoFromP7,"HashData");
                        logBean.setFile_hash(hashData);
                        logBean.setCert(certDate);
                        updataPDFViewNormal(decodeService, 160 ,
								"文档刷新有误");
                    }else{
						Message msg = myHandler.obtainMessage();
						Bundle b = new Bundle();
						msg.what = 16;
						msg.setData(b);
						myHandler.sendMessage(msg);
					}
				} catch (MuPdfCoreStatusException exception) {
					MuPdfException(exception.getMessage());
				} catch (MuPdfCoreRuntimeException exception) {
					MuPdfException(exception.getMessage());
				} catch (RuntimeException exception) {
					MuPdfException(exception.getMessage());
				} catch (Exception e) {
					MuPdfException(activity.getString(R.string.client_unknown_error));
				}
			}
		}).start();
    }
    
    /**
     * Deletes an image or comment annotation. Success saves and posts 401, or code 17 if saving
     * fails; a failed delete posts 41 with false.
     */
    public void deletAnnotImage(final int page,final long docHanld) {
    	new Thread(new Runnable() {
			public void run() {
				try {
					DecodeService decodeService = documentModel.decodeService;
					boolean deletAnnotImage = decodeService.deletAnnotImage(page,docHanld);
					if(deletAnnotImage){
						updataPDFViewNormal(decodeService, 401,
								 "删除注释失败");
					}else{
						Message msg = myHandler.obtainMessage();
						Bundle b = new Bundle();
						b.putBoolean("deletAnnotImage", deletAnnotImage);
						msg.what = 41;
						msg.setData(b);
						myHandler.sendMessage(msg);
					}
				} catch (MuPdfCoreStatusException exception) {
					MuPdfException(exception.getMessage());
				} catch (MuPdfCoreRuntimeException exception) {
					MuPdfException(exception.getMessage());
				} catch (RuntimeException exception) {
					MuPdfException(exception.getMessage());
				} catch (Exception e) {
					MuPdfException(activity.getString(R.string.client_unknown_error));
				}
			}
		}).start();
    }

    /**
     * Posts code 42 with the annotation details as a Serializable and the handle, so the receiver
     * can act on the same annotation later.
     */
    public void getAnnotImage(final int page,final long docHanld) {
		new Thread(new Runnable() {
			public void run() {
				try {
					DecodeService decodeService = documentModel.decodeService;
					AnnotInfo AnnotInfo = decodeService.getCommentannotInfo(page,docHanld);
					Message msg = myHandler.obtainMessage();
					Bundle b = new Bundle();
					msg.what = 42;
					b.putSerializable("AnnotInfo", AnnotInfo);
					b.putLong("docHanld", docHanld);
					msg.setData(b);
					myHandler.sendMessage(msg);
				} catch (MuPdfCoreStatusException exception) {
					MuPdfException(exception.getMessage());
				} catch (MuPdfCoreRuntimeException exception) {
					MuPdfException(exception.getMessage());
				} catch (RuntimeException exception) {
					MuPdfException(exception.getMessage());
				} catch (Exception e) {
					MuPdfException(activity.getString(R.string.client_unknown_error));
				}
			}
		}).start();
    }
    
    /**
     * Posts the native edit result as code 43; nothing is saved here.
     */
    public void modifyAnnotComment(final int pageNumber,final long annotHandle,final String jstrcontent,final String jstrauthor,final String jstrsubject) {
		new Thread(new Runnable() {
			public void run() {
				try {
					DecodeService decodeService = documentModel.decodeService;
					boolean annotModifyResult = decodeService.modifyAnnotComment(pageNumber,annotHandle,jstrcontent, jstrauthor, jstrsubject);
					Message msg = myHandler.obtainMessage();
					Bundle b = new Bundle();
					msg.what = 43;
					b.putBoolean("annotModifyResult", annotModifyResult);
					msg.setData(b);
					myHandler.sendMessage(msg);
				} catch (MuPdfCoreStatusException exception) {
					MuPdfException(exception.getMessage());
				} catch (MuPdfCoreRuntimeException exception) {
					MuPdfException(exception.getMessage());
				} catch (RuntimeException exception) {
					MuPdfException(exception.getMessage());
				} catch (Exception e) {
					MuPdfException(activity.getString(R.string.client_unknown_error));
				}
			}
		}).start();
    }

	public void addsearchTextAndAddOneSeal( final String keyword,final int x,
											final int y, final byte[] signImg, final byte[] certData, final String certPwd,final int signType,
                                            final String signReason,final byte[] certChain,final int strPage,final long addTimeStap) {
		// Runs on the caller's thread. The seal time is addTimeStap when non-zero, else the device
		// time, sent in seconds: 0 with a clock of 9,999 ms gives 9. If it succeeds, the file is
		// saved and code 44 posted with the page the native layer used and the hash, or 7 if
		// saving fails. If the keyword is not found, code 45 is posted with strPage.
		try {
			DecodeService decodeService = documentModel.decodeService;
			long curDate = UtilsInfo.dateToLong(getNativeTime());
			long d_time = addTimeStap !=0?addTimeStap:curDate;
			SignOutInfo signinfo = decodeService.addsearchTextAndAddOneSeal(keyword,signReason,
					x, y, signImg, certData, certPwd ,signType, d_time/1000 , 0, false);
			Message msg = myHandler.obtainMessage();
			if(signinfo.isResult()){
				isFileAlert = "1";
				boolean result;
				result= decodeService.savePDFFile(m_fileName);
				if (result) {
                    Bundle b = new Bundle();
                    msg.what = 44;
                    b.putString("m_fileName", m_fileName);
                    b.putInt("signresult", signinfo.getPageNum());
                    b.putString("signHash", signinfo.getHashData());
                    msg.setData(b);
                    myHandler.sendMessage(msg);
				} else {
					msg.what = 7;
					myHandler.sendMessage(msg);
				}
			}else{
				msg.what = 45;
				Bundle b = new Bundle();
				b.putInt("isSealPosition", strPage);
				msg.setData(b);
				myHandler.sendMessage(msg);
			}
		} catch (MuPdfCoreStatusException exception) {
			MuPdfException(exception.getMessage());
		} catch (MuPdfCoreRuntimeException exception) {
			MuPdfException(exception.getMessage());
		} catch (RuntimeException exception) {
			MuPdfException(exception.getMessage());
		} catch (Exception e) {
			MuPdfException(activity.getString(R.string.client_unknown_error));
		}

	}

	public void getSearchTextAndGetPos( final String keyword,final int strPage) {
		String result="";
		try {
			DecodeService decodeService = documentModel.decodeService;
			// Searches with a fixed 1 and posts a non-empty result as code 55. An empty result
			// posts 45 with strPage. A null result throws in the check and ends as code 17.
			result = decodeService.getSearchTextAndGetPos(keyword,1);
			Message msg = myHandler.obtainMessage();
			if(!result.equals("")){
				Bundle b = new Bundle();
				msg.what = 55;
				b.putString("getSearchTextAndGetPos", result);
				msg.setData(b);
				myHandler.sendMessage(msg);
			}else{
				msg.what = 45;
				Bundle b = new Bundle();
				b.putInt("isSealPosition", strPage);
				msg.setData(b);
				myHandler.sendMessage(msg);
			}
		} catch (MuPdfCoreStatusException exception) {
			MuPdfException(exception.getMessage());
		} catch (MuPdfCoreRuntimeException exception) {
			MuPdfException(exception.getMessage());
		} catch (RuntimeException exception) {
			MuPdfException(exception.getMessage());
		} catch (Exception e) {
			MuPdfException(activity.getString(R.string.client_unknown_error));
		}
	}
	
	/**
	 * Stores the callback before starting the task, since onPostExecute reads the field.
	 */
	public void getTimestamp(DeployServicLicense servicLicense, GetTimeStampResult stampResult) {
		this.stampResult=stampResult;
		new GetTimestampAsyn().execute(servicLicense);
	}
	
	/**
	 * Receives the timestamp request result: success with the timestamp text, or failure with an
	 * error text.
	 */
	public interface GetTimeStampResult {
		void getResult(boolean success, String info);
	}
	
	public void uploadSignLog(final AnySignLogBean logBean) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Sends the log in the background. The bean is serialised with Gson and encrypted
				// with the license's AES key, then wrapped as a signed "sign.seal.log.save"
				// request on the service URL. A non-empty reply has its "response" field decrypted
				// and logged only; no result reaches the caller or the Handler.
				String requestStr="";
				String postInfoSign=null;
				String result=null;
				Gson gson=new GsonBuilder().create();
				String json=gson.toJson(logBean,AnySignLogBean.class).toString();
				json=AESSignESAUtils.jiami(json, AZTPDFSignSDK.getServicLicense().getAesSecretkey());
				String postUrlInfo = PostInfoUtils.getPostUrlInfo("sign.seal.log.save", json);
				postInfoSign = PostInfoUtils.getPostInfoSign(postUrlInfo);
				requestStr=AZTPDFSignSDK.getServicLicense().getServiceUrl() + "?" + postInfoSign;
				result = HttpHelper.request(requestStr, null);
				if (!TextUtils.isEmpty(result)) {
				    try {
				        JSONObject resultJson=new JSONObject(result);
				    	result=resultJson.getString("response");
				        result=AESSignESAUtils.jiemi(result, AZTPDFSignSDK.getServicLicense().getAesSecretkey());
				        Log.i("hexy", "response--->"+result);
				    } catch (JSONException e) {
				    	e.printStackTrace();
				    }
				}
			}
		}).start();
	}
	
	//获取时间戳
	class GetTimestampAsyn extends AsyncTask<DeployServicLicense, Void, String>{

		@Override
		protected String doInBackground(DeployServicLicense... params) {
            // Builds a signed "get.timestamp" request with no JSON body. Both branches sign the
            // Base64 of the same request text, since urlStr still equals postInfoStr; only the two
            // trailing arguments to getSign differ. Returns the raw response, or whatever
            // HttpHelper gives on failure.
            DeployServicLicense serviceLicense = params[0];
            String serviceUrl = serviceLicense.getServiceUrl();
            String signType = serviceLicense.getSignType();
            String method = "get.timestamp"; // 加盖印章时间戳
            String jsonStr = null; // 上送服务的json数据

            String postInfoStr = PostInfoUtils.getPostUrlInfo(method, jsonStr);
            String urlStr = postInfoStr;
            if (signType.equals("RSA")) {
                String reqDataEncode = Base64Tool.getFromBASE64ByteEncodeByte(postInfoStr);
                urlStr += "&sign=" + aztSignVerify.getSign(reqDataEncode,
                        serviceLicense.getUserPrikey().getBytes(), 0, 0);
            } else {
                String reqDataEncode = Base64Tool.getFromBASE64ByteEncodeByte(urlStr);
                urlStr += "&sign=" + aztSignVerify.getSign(reqDataEncode,
                        serviceLicense.getUserPrikey().getBytes(), 3, 1);
            }

            // 向服务发送请求，request返回的是服务响应的json数据
            return HttpHelper.request(serviceUrl+"?"+urlStr, null);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// An empty or null response is reported as a network error.
			if (TextUtils.isEmpty(result)) {
				if (stampResult!=null) {
					stampResult.getResult(false, "网络请求错误");
				}
			} else {
				try {
		            JSONObject resultJson = new JSONObject(result);
		            JSONObject response = resultJson.getJSONObject("response");
		            String errorCode = response.getString("code"); // 错误码，0为正常
		            // sub_msg is read before the code is checked, so a reply without sub_msg fails
		            // parsing even when code is "0" and reaches the callback as a parse error.
		            String errorMsg = response.getString("sub_msg");
		            if (errorCode.equals("0")) {
		            	String timeStamp = response.getString("timestamp");
						if (stampResult!=null) {
							stampResult.getResult(true, timeStamp);
						}
					} else {
						if (stampResult!=null) {
							stampResult.getResult(false, errorMsg);
						}
					}
		        } catch (JSONException e) {
		            e.printStackTrace();
		            if (stampResult!=null) {
						stampResult.getResult(false, "数据解析异常");
					}
		        }
			}
		}
	}
	
	/**
	 * Only certChain is used. If PFXControl reads a certificate id from it, isFileAlert becomes
	 * "2" and the file is saved (code 160, or 17 on failure); otherwise code 18 is posted.
	 */
	public void delectSealOrWriteUpdataPDFView(final int page,final byte[] certData,final String certPassword,final String contactInfo,final String signReason,final byte[] certChain) {
		new Thread(new Runnable() {
			public void run() {
				DecodeService decodeService = documentModel.decodeService;
				PFXControl certificatesTools = new PFXControl();
		        String keyId = certificatesTools.getCertId(certChain);
		        if (keyId != null) {
					isFileAlert = "2";
					updataPDFViewNormal(decodeService, 160 ,
							"文档刷新有误");
		        } else {
		        	Message msg = myHandler.obtainMessage();
					msg.what = 18;
					myHandler.sendMessage(msg);
		        }
			}
		}).start();
	}
}
