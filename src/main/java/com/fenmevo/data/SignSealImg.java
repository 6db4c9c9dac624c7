/*
 * Carries one signing request's seal settings: the image source, placement, sizing, timestamp
 * choice and optional multiple positions. The image source is either raw image bytes or a
 * SealImgContent that describes an impression to generate. All members are plain fields with
 * accessors. The only derived value is isMultiposSignEx, which separates single-position from
 * multi-position signing by looking at the multipos list. Defaults are seal type -1, coordinate
 * placement (1), mode 0, height limit 150 and timestamp on.
 */
package com.fenmevo.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * SealImg类 保存证书签批时的 签字数据
 *
 */

public class SignSealImg implements Serializable {
    /**
     * -1 lies outside the listed types, so a reader can tell that no type was ever set.
     */
    private int sealImgType = -1; //印章类型 0表示其他  1表示图片  2表示印模  -1 为默认
    private byte[] sealImgData; //图片印章byte[]          有图片印章时必传
    /**
     * Null by default. For type 2 the caller must supply it, because nothing in this class builds
     * one.
     */
    private SealImgContent sealImgContent = null;  //印模印章 条件参数
                                           //sealImgType=2 （签批，印章ID）。
                                            // 数据（印模参数），
                                            // 类型（0 根据UUMS账号密码生成印模，1 根据姓名证件号生成印模）
                                            // 0 使用UUMS账号密码生成印模： 必填印模参数对象
                                            // 1 使用姓名,证件号生成印模:个人的姓名还有证件号码，
                                            // 且不能为空。机构的姓名（机构全名或简称）不能为空。

    private int sealPositionType = 1; //盖章位置  (reason :  0 siteKey  1坐标盖章  2关键字盖章  int sealPositionType)
    private String sealPositonContent; //(盖章位置内容  provider : 坐标时为JSONObject格式，关键字时是字符串)
    private int sealSignType = 0; //盖章方式//0 替换模式 或者关键字盖章  1 叠加模式  2追加模式
    private String sealSigner; //(用户标志  用户标志： 默认不传是 ALL，政府个人 获取所有个人印章 传 OTHER,个人盖机构章传 STRUCTURE) 都不是时，传具体自然人名字
    /**
     * setSealLimitHeight stores any int, so the 20 to 150 range must be kept by the caller.
     */
    private int sealLimitHeight = 150; //印章高度  最小20 最大150  默认 150
    private boolean sealIsIime = true; //加盖时间戳,默认加盖时间戳  true 加盖  false 不加盖；
    private ArrayList<SealMultipos> multipos; //多次签章返回的数据
    /**
     * page, x and y default to 0 and are kept separately from sealPositonContent; nothing here
     * keeps the two forms in step.
     */
    private int page;
    private int x;
    private int y;

    public int getSealFixedHeight() {
        return sealFixedHeight;
    }

    public void setSealFixedHeight(int sealFixedHeight) {
        this.sealFixedHeight = sealFixedHeight;
    }

    /**
     * Declared below its accessors, but as an int field it still starts at 0.
     */
    private int sealFixedHeight; //固定印章高度，默认为0，不起作用

    public String getSealExternParam() {
        return sealExternParam;
    }

    public void setSealExternParam(String sealExternParam) {
        this.sealExternParam = sealExternParam;
    }

    private String sealExternParam; //扩展参数 盖章时如果有加时间印章规则信息试用

    public ArrayList<SealMultipos> getMultipos() {
        return multipos;
    }
    /**
     * Returns true only for a non-null list with at least one element; null and an empty list both
     * mean single signing. The list is held by reference, so adding to it after setMultipos
     * changes the answer.
     */
    public boolean isMultiposSignEx() {
        if(getMultipos() !=null && getMultipos().size()>0){
            //多次签署
            return true;
        }else{
            //单次签署
            return false;
        }
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setMultipos(ArrayList<SealMultipos> multipos) {
        this.multipos = multipos;
    }
    public boolean isSealIsIime() {
        return sealIsIime;
    }
    public void setSealIsIime(boolean sealIsIime) {
        this.sealIsIime = sealIsIime;
    }
    public int getSealImgType() {
        return sealImgType;
    }
    public void setSealImgType(int sealImgType) {
        this.sealImgType = sealImgType;
    }
    public byte[] getSealImgData() {
        return sealImgData;
    }
    public void setSealImgData(byte[] sealImgData) {
        this.sealImgData = sealImgData;
    }
    public SealImgContent getSealImgContent() {
        return sealImgContent;
    }
    public void setSealImgContent(SealImgContent sealImgContent) {
        this.sealImgContent = sealImgContent;
    }
    public int getSealPositionType() {
        return sealPositionType;
    }
    public void setSealPositionType(int sealPositionType) {
        this.sealPositionType = sealPositionType;
    }
    public String getSealPositonContent() {
        return sealPositonContent;
    }
    public void setSealPositonContent(String sealPositonContent) {
        this.sealPositonContent = sealPositonContent;
    }

    public int getSealSignType() {
        return sealSignType;
    }

    public void setSealSignType(int sealSignType) {
        this.sealSignType = sealSignType;
    }

    public String getSealSigner() {
        return sealSigner;
    }

    public void setSealSigner(String sealSigner) {
        this.sealSigner = sealSigner;
    }

    public int getSealLimitHeight() {
        return sealLimitHeight;
    }

    public void setSealLimitHeight(int sealLimitHeight) {
        this.sealLimitHeight = sealLimitHeight;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
