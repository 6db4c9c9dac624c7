/*
 * Builds and reads the certificate policies extension as an ordered list of PolicyInformationExt
 * entries. Entries come from a parsed sequence, from a single identifier given to the constructor,
 * or from later addPolicy calls. encode collects each entry's policy-information sequence in list
 * order and returns the DER bytes of the CertificatePolicies structure.
 */
package com.lorvatix.util.pki.extension;

import com.lorvatix.util.pki.PKIException;
import com.lorvatix.util.pki.asn1.ASN1Sequence;
import com.lorvatix.util.pki.asn1.ASN1SequenceExt;
import com.lorvatix.util.pki.asn1.DEROctetString;
import com.lorvatix.util.pki.asn1.x509.CertificatePolicies;
import com.lorvatix.util.pki.asn1.x509.X509Extensions;

import java.util.Vector;

/**
 * <p>
 * Certificate Policies扩展的类包装，该类用来编码Certificate
 * Policies扩展项</p>
 **/
public class CertificatePoliciesExt extends AbstractStandardExtension {

	/**
	 * The insertion order is the encoded order, and duplicates are kept.
	 */
	Vector seq_Policyinformation = new Vector();

	public static final int CONTENT_TYPE_IA5STRING = 0;

	public static final int CONTENT_TYPE_BMPSTRING = 1;

	public static final int CONTENT_TYPE_UTF8STRING = 2;

	public static final int CONTENT_TYPE_VISIBLESTRING = 3;

	/**
	 * 初始化CertificatePolicies扩展的默认值
	 **/
	public CertificatePoliciesExt() {
		this.OID = X509Extensions.CertificatePolicies.getId();
		critical = false;
	}

	/**
	 * 构造函数(ASN.1 Sequence)
	 * 
	 * @param pols
	 *            ASN.1 Sequence的形式.
	 **/
	public CertificatePoliciesExt(ASN1Sequence pols) {
		// Unlike the other two constructors, this one does not assign critical.
		this.OID = X509Extensions.CertificatePolicies.getId();
		// Every element must be an ASN1Sequence, and each becomes one PolicyInformationExt in the
		// same position.
		for(int i = 0; i < pols.size(); i++){
			seq_Policyinformation.add(new PolicyInformationExt(
					(ASN1Sequence) pols.getObjectAt(i)));
		}
	}

	/**
	 * 构造函数
	 * 
	 * @param policyIdentifier
	 *            证书策略标识
	 **/
	public CertificatePoliciesExt(String policyIdentifier) {
		this.OID = X509Extensions.CertificatePolicies.getId();
		critical = false;
		this.addPolicy(policyIdentifier);
	}

	/**
	 * 取出证书策略(PolicyInformation)的个数
	 * 
	 * @return PolicyInformation的个数
	 **/
	public int GetPolicyCount() {
		return seq_Policyinformation.size();
	}

	public PolicyInformationExt getPolicy(int index) {
		// The index must be below GetPolicyCount(), or Vector.get throws
		// ArrayIndexOutOfBoundsException.
		return (PolicyInformationExt) seq_Policyinformation.get(index);
	}

	/**
	 * 增加证书策略
	 * 
	 * @param policyIdentifier
	 *            证书策略标识
	 **/
	public void addPolicy(String policyIdentifier) {
		// Nothing checks whether the identifier is already in the list.
		seq_Policyinformation.add(new PolicyInformationExt(policyIdentifier));
	}

	/**
	 * 取得OID
	 * 
	 * @return 对象标识
	 **/
	public String getOID() {
		return OID;
	}

	/**
	 * 设置关键性
	 * 
	 * @param isCritical
	 *            是否关键项
	 **/
	public void setCritical(boolean isCritical) {
		this.critical = isCritical;
	}

	/**
	 * 判断扩展的关键性
	 * 
	 * @return 返回false，非关键项，否则为关键项
	 **/
	public boolean getCritical() {
		return critical;
	}

	/**
	 * 编码CertificatePolicies扩展
	 * 
	 * @return ASN.1 CertificatePolicies编码结果
	 * @throws PKIException
	 **/
	public byte[] encode() throws PKIException {
		ASN1SequenceExt sequence = new ASN1SequenceExt();
		// With no policies, the sequence handed to CertificatePolicies is empty.
		for (int i = 0; i < seq_Policyinformation.size(); i++) {
			sequence
					.addObject(((PolicyInformationExt) seq_Policyinformation
							.get(i))
							.getSeqPolicyInformation());
		}
		CertificatePolicies ext = new CertificatePolicies(sequence);
		// getOctets yields the DER bytes of the structure itself rather than an outer OCTET
		// STRING.
		return new DEROctetString(ext.getDERObject()).getOctets();
	}

}// end of CertificatePoliciesExt class
