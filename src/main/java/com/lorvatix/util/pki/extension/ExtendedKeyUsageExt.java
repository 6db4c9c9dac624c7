/*
 * Keeps the extended key usage extension as a list of dotted OID strings. The default constructor
 * starts an empty list, and the sequence constructor fills it from decoded object identifiers. The
 * add and set calls append to the list, and the getters expose the count, single entries or the
 * list itself. encode turns each string into an object identifier and returns the DER bytes of the
 * ExtendedKeyUsage sequence, while the public constants give common key purpose OIDs.
 */
package com.lorvatix.util.pki.extension;

import com.lorvatix.util.pki.asn1.ASN1Sequence;
import com.lorvatix.util.pki.asn1.DERObjectIdentifier;
import com.lorvatix.util.pki.asn1.DEROctetString;
import com.lorvatix.util.pki.asn1.x509.ExtendedKeyUsage;
import com.lorvatix.util.pki.asn1.x509.KeyPurposeId;
import com.lorvatix.util.pki.asn1.x509.X509Extensions;

import java.util.Vector;

public class ExtendedKeyUsageExt extends AbstractStandardExtension {
	
	public static final String ANY_EXTENED_KEYUSAGE = KeyPurposeId.anyExtendedKeyUsage.getId();
	public static final String SERVER_AUTH  = KeyPurposeId.id_kp_serverAuth.getId();
	public static final String CLIENT_AUTH  = KeyPurposeId.id_kp_clientAuth.getId();
	public static final String CODE_SIGNING = KeyPurposeId.id_kp_codeSigning.getId();
	public static final String EMAIL_PROTECTION = KeyPurposeId.id_kp_emailProtection.getId();
	public static final String IPSEC_END_SYSTEM = KeyPurposeId.id_kp_ipsecEndSystem.getId();
	public static final String IPSEC_TUNNEL = KeyPurposeId.id_kp_ipsecTunnel.getId();
	public static final String IPSEC_USER = KeyPurposeId.id_kp_ipsecUser.getId();
	public static final String TIME_STAMPING = KeyPurposeId.id_kp_timeStamping.getId();
	public static final String OCSP_SIGNING = KeyPurposeId.id_kp_OCSPSigning.getId();
	public static final String ENCRYPTED_FILE_SYSTEM    = KeyPurposeId.id_kp_encryptedFileSystem.getId();
	public static final String SMART_CARD_LOGON = KeyPurposeId.id_kp_smartcardlogon.getId();
	
	/**
	 * 结构如下：
	 * 
	 * ExtKeyUsageSyntax = SEQUENCE SIZE (1..MAX) OF KeyPurposeId
	 * 				KeyPurposeId = OBJECT IDENTIFIER
	 */
	private Vector extKeyUsageVector = null;
	
	/**获取KeyPurposeId的个数**/
	public int getExtendedKeyUsageCount() {
		// Both constructors create the list, so it is not null here.
		return extKeyUsageVector.size();
	}
	
	/**
	 * 获取key用法扩展
	 * @param   index 索引值
	 * @return  对象标识
	 */
	public String getExtendedKeyUsage(int index) {
		return (String) extKeyUsageVector.get(index);
	}

	/**
	 * 获取对象标识
	 * @return  对象标识
	 */
	public String getOID() {
		return OID;
	}

	/**设置关键性**/
	public void setCritical(boolean isCritical) {
		critical = isCritical;
	}

	/**判断扩展的关键性
	 * @return 返回false，非关键项，否则为关键项
	 */
	public boolean getCritical() {
		return critical;
	}
	
	/**
	 * 扩展性的OID作为使用用途，必须以“.”分隔
	 * @param keyPurposeId 扩展项的OID
	 */
	public void addExtendedKeyUsage(String keyPurposeId) {
        // The string is stored unchecked and without removing duplicates, and it is first turned
        // into an object identifier in encode.
        extKeyUsageVector.add(keyPurposeId);
    }

	/**
	 * 使用用途（OID类型的集合，使用的时候可以直接使用常量）
	 * @param vector
	 */
    public void setExtendedKeyUsage(Vector vector) {
        // Appends to the current entries instead of replacing them, and a non-String element
        // throws ClassCastException.
        for (int i = 0; i < vector.size(); i++) {
            extKeyUsageVector.add((String) vector.get(i));
        }
    }
	
	/**
	 * 得到使用用途的集合
	 * @return 使用用途的集合
	 */
	public Vector getExtendedKeyUsage() {
		// Returns the live list, so changes the caller makes to it show up in later encodes.
		return extKeyUsageVector;
	}
	
	/**
	 * 默认的构造函数
	 */
	public ExtendedKeyUsageExt() {
		super();
		critical = false;
		this.OID = X509Extensions.ExtendedKeyUsage.getId();
		extKeyUsageVector = new Vector();
	}
	
	/**
	 * 根据ASN1Sequence进行初始化
	 * @param ext ASN.1 Sequence
	 */
 	public ExtendedKeyUsageExt(ASN1Sequence ext) {
 		// Unlike the default constructor, this one does not assign critical.
 		this.OID = X509Extensions.ExtendedKeyUsage.getId();
 		extKeyUsageVector = new Vector();
		for(int i=0;i<ext.size();i++)
		{
			// Each element must be an object identifier, and its dotted string is stored in
			// sequence order.
			DERObjectIdentifier keyOID = (DERObjectIdentifier) ext.getObjectAt(i);
			extKeyUsageVector.add(keyOID.getId());
		}
	}
	
	
	/**将扩展信息进行编码
	 * @return ASN.1 Extended Key Usage编码结果
	 */
	public byte[] encode() {
		int length = extKeyUsageVector.size();
		Vector newVector = new Vector();
		
		for(int i = 0;i < length;i ++)
		{
			String oid = (String) extKeyUsageVector.get(i);
			// The list order is kept, so [SERVER_AUTH, CLIENT_AUTH] encodes those two OIDs in that
			// order.
			newVector.add(new DERObjectIdentifier(oid));
		}
		ExtendedKeyUsage ext = new ExtendedKeyUsage(newVector);
		// getOctets gives the DER bytes of the ExtendedKeyUsage sequence itself.
		return new DEROctetString(ext.getDERObject()).getOctets();
	}
}
