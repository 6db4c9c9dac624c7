/*
 * Reads changeKey and mobileInfoBean from the starting intent and lists the matching seals from
 * the shared SDK list. Picking a row sends a confirmation request built from that seal and the
 * user id. A success sends receipt 8 with success and closes the screen; a failure shows the
 * server message and keeps the list open, so another seal can be tried. Going back sends receipt 8
 * as a cancellation.
 */
package com.fenmevo.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import azt.com.tools.ToastTool;

import com.fenmevo.AZTPDFSignSDK;
import com.fenmevo.adapter.SESealListAdapt;
import com.fenmevo.bean.MobileInfoBean;
import com.fenmevo.bean.MobileSealSignBean;
import com.fenmevo.data.ReceiverTag;
import com.fenmevo.data.SDKMobileSSLData;
import com.fenmevo.pdfsignsdk.R;
import com.fenmevo.tool.net.MobileSSLRequestTools;
import com.yqt.autolayout.AutoLayoutActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.melrodex.pdfdroid.analysis.Xmlread;

/**
 * 扫 PC 端签章二维码后选择手机盾印模：列出已启用手机盾（用户证书类型 2）的印模，选中后以 saveScanQRSignData
 * 确认 PC 端的签章请求（uuid 为二维码的 changeKey），结果经扫码回执（8）交给 sweepQrCode 的回调。
 */
public class MobileSealListActivity extends AutoLayoutActivity {

    /**
     * Copied once in onCreate; later changes to SDKMobileSSLData.mobileSealSignBeans do not reach
     * this screen.
     */
    private List<MobileSealSignBean> sealBeans = new ArrayList<>();
    private String changeKey;
    private MobileInfoBean mobileInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.azt_activity_mobile_seal_list);
        // If the extra is missing this is null, and JSONObject.put with a null value leaves uuid
        // out of the request.
        changeKey = getIntent().getStringExtra("changeKey");
        // Must be present: confirmSign reads its user id without a null check.
        mobileInfoBean = (MobileInfoBean) getIntent().getSerializableExtra("mobileInfoBean");
        for (MobileSealSignBean bean : SDKMobileSSLData.mobileSealSignBeans) {
            // Comparing from the literal means a seal with a null type is skipped instead of
            // throwing.
            if ("2".equals(bean.getUserCertType())) {
                sealBeans.add(bean);
            }
        }

        findBaseViewById(R.id.lin_back_seal_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The receipt goes out before finishing, so the caller always hears a result even
                // when no seal was chosen.
                ReceiverTag.sendFunctionResult(MobileSealListActivity.this, 8, false, null, "已取消签章");
                finish();
            }
        });
        ListView sealLv = (ListView) findBaseViewById(R.id.lv_mobile_seal_list);
        sealLv.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return sealBeans.size();
            }

            @Override
            public Object getItem(int position) {
                return sealBeans.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The position serves as the id, since rows are addressed only by their place in
                // sealBeans.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                MobileSealSignBean bean = sealBeans.get(position);
                // Row building is left to SESealListAdapt.sealRow, which is given the convertView
                // and receives only the name and image.
                return SESealListAdapt.sealRow(MobileSealListActivity.this, convertView, parent, bean.getSealName(), bean.getSealImg());
            }
        });
        sealLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same sealBeans list the adapter shows.
                confirmSign(sealBeans.get(position));
            }
        });
    }

    /**
     * 以选中的印模确认 PC 端的签章请求，如同撤章请求（AZTPDFSignSDK.toScanLogin）。
     */
    private void confirmSign(MobileSealSignBean bean) {
        // Two layers: the outer object names the request by uuid and receiverid, while the inner
        // signData JSON is turned to text and passed through Xmlread.getFromBASE64ByteEncode into
        // sign_data.
        JSONObject req = new JSONObject();
        JSONObject signData = new JSONObject();
        try {
            req.put("uuid", changeKey);
            req.put("receiverid", "mobile");
            signData.put("operate", "sign");
            // Surrounding whitespace is trimmed from the user id; a null id throws here.
            signData.put("userId", mobileInfoBean.getUserId().trim());
            signData.put("applyId", bean.getApplyId());
            signData.put("sealType", bean.getSealType());
            signData.put("version", "1.0");
            req.put("sign_data", Xmlread.getFromBASE64ByteEncode(signData.toString()));
        } catch (JSONException e) {
            // If a put fails, the request still goes out with only the fields added before it.
            e.printStackTrace();
        }
        // The address is the license's mobile server followed by a fixed path.
        MobileSSLRequestTools.scanQRSignData(this, AZTPDFSignSDK.getServicLicense().getMobileSever() + "/Mobile/callingInterface", req.toString(), new MobileSSLRequestTools.PcScanQRSignDataInterface() {
            @Override
            public void getResult(boolean isSuccess, String msg) {
                if (isSuccess) {
                    ReceiverTag.sendFunctionResult(MobileSealListActivity.this, 8, true, "签章成功", "");
                    finish();
                } else {
                    // On failure the screen stays open, so the user can pick another seal or go
                    // back.
                    ToastTool.showToast(MobileSealListActivity.this, msg);
                }
            }
        });
    }
}
