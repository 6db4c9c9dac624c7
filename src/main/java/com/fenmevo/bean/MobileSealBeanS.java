/*
 * Wraps the device seal list. Only the nested MobileSealBean is Serializable, so a single seal can
 * go into an intent extra or MobileInfoBean, but this wrapper cannot.
 */
package com.fenmevo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 设备印章列表。
 */
public class MobileSealBeanS {
    private List<MobileSealBean> mobileSealBeans;

    public MobileSealBeanS(List<MobileSealBean> mobileSealBeans) {
        this.mobileSealBeans = mobileSealBeans;
    }

    public List<MobileSealBean> getMobileSealBeans() {
        return mobileSealBeans;
    }

    /**
     * 一个设备印章。state：1 未申请，2 已在其他设备申请（可变更到本设备），3 需重新申请；
     * algorithm：1 RSA，2 SM2，3 RSA。
     */
    public static class MobileSealBean implements Serializable {
        /**
         * Kept as text, so compare it with "1", "2" or "3", not with numbers.
         */
        private String state;
        /**
         * Also text, and "1" and "3" both mean RSA.
         */
        private String algorithm;
        private String applyId;
        private String sealName;
        private String sealType;

        public String getState() {
            return state;
        }

        public String getAlgorithm() {
            return algorithm;
        }

        public String getApplyId() {
            return applyId;
        }

        public String getSealName() {
            return sealName;
        }

        public String getSealType() {
            return sealType;
        }
    }
}
