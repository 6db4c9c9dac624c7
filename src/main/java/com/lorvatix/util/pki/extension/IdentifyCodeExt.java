/*
 * Carries three identity numbers (resident card, military officer card and passport) for the
 * extension at X509Extensions.IdentifyCode. Writing and reading use separate state. The String
 * constructor and the setters fill plain fields that encode turns into an IdentifyCode, while the
 * getters read only the structure parsed by the ASN1Set constructor. So after the setters the
 * getters still return null, and an instance built from a set throws 850503 in encode.
 */
package com.lorvatix.util.pki.extension;

import com.lorvatix.util.pki.PKIException;
import com.lorvatix.util.pki.asn1.ASN1Set;
import com.lorvatix.util.pki.asn1.DEROctetString;
import com.lorvatix.util.pki.asn1.DERPrintableString;
import com.lorvatix.util.pki.asn1.DERUTF8String;
import com.lorvatix.util.pki.asn1.x509.IdentifyCode;
import com.lorvatix.util.pki.asn1.x509.X509Extensions;

/**<p>
 * 身份证扩展
 *
 * 例：
 * {@code
 *
 * IdentifyCodeExt ext=new IdentifyCodeExt(residenterCardNumber,militaryOfficerCardNumber,passportNumber);
 * pkcs10Req.setExtension(ext);
 *
 * }
 * </p>
 */

public class IdentifyCodeExt extends AbstractStandardExtension
{
	/**
	 * These are the inputs to encode, and at least one of the three must be non-null.
	 */
	private String residenterCardNumber = null;
	private String militaryOfficerCardNumber = null;
	private String passportNumber = null;

	/**
	 * Holds the parsed form from the ASN1Set constructor. It stays null otherwise, which makes
	 * every getter return null.
	 */
	private IdentifyCode jitIdentifyCode = null;

	public IdentifyCodeExt()
	{
		OID = X509Extensions.IdentifyCode.getId();
		critical = false;
	}

	/**
	 * 内部调用，不做过多的检
	 * @param identifyCode
	 */
	public IdentifyCodeExt(ASN1Set identifyCode){
		OID = X509Extensions.IdentifyCode.getId();
		jitIdentifyCode = new IdentifyCode(identifyCode);
	}

	/**
	 * 通过身份证号码构造身份证扩
	 * @param residenterCardNumber  居民身份证号码
	 * @param militaryOfficerCardNumber 军官证号码
	 * @param passportNumber 护照号码
	 */
	public IdentifyCodeExt(String residenterCardNumber,String militaryOfficerCardNumber,String passportNumber){
		this.OID = X509Extensions.IdentifyCode.getId();
		this.critical = false;

		this.residenterCardNumber = residenterCardNumber;
		this.militaryOfficerCardNumber = militaryOfficerCardNumber;
		this.passportNumber = passportNumber;
	}

	/**
	 * 获取居民身份证号码
	 * @return 居民身份证号码
	 */
	public String getResidenterCardNumber(){
		if(null==jitIdentifyCode)
		{
			return null;
		}

		// Reads from the parsed structure, not from the value given to setResidenterCardNumber.
		return jitIdentifyCode.getResidenterCardNumber().getString();
	}

	/**
	 * 获取军官证号码
	 * @return 军官证号码
	 */
	public String getMilitaryOfficerCardNumber(){
		if(null==jitIdentifyCode)
		{
			return null;
		}

		// Reads from the parsed structure, not from the value given to
		// setMilitaryOfficerCardNumber.
		return jitIdentifyCode.getMilitaryOfficerCardNumber().getString();
	}

	/**
	 * 获取护照号码
	 * @return 护照号码
	 */
	public String getPassportNumber(){
		if(null==jitIdentifyCode)
		{
			return null;
		}

		// Reads from the parsed structure, not from the value given to setPassportNumber.
		return jitIdentifyCode.getPassportNumber().getString();
	}

	/**
	 * 设置居民身份证号码
	 * @param residenterCardNumber 居民身份证号码
	 */
	public void setResidenterCardNumber(String residenterCardNumber){
		 // Affects encode only; the getters keep reading the parsed structure.
		 this.residenterCardNumber = residenterCardNumber;
	}

	/**
	 * 设置军官证号码
	 * @param militaryOfficerCardNumber 军官证号码
	 */
	public void setMilitaryOfficerCardNumber(String militaryOfficerCardNumber){
		 this.militaryOfficerCardNumber = militaryOfficerCardNumber;
	}

	/**
	 * 设置护照号码
	 * @param passportNumber 护照号码
	 */
	public void setPassportNumber(String passportNumber){
		 this.passportNumber = passportNumber;
	}

	// 内部调用
	@Override
	public byte[] encode() throws PKIException
	{
		// Fails only when all three numbers are null. Any one non-null number is enough to
		// proceed.
		if ( null == residenterCardNumber  &&
				null == militaryOfficerCardNumber &&
				null == passportNumber )
		{
			throw new PKIException("850503","扩展域的数据项为空");
		}

		// The resident and passport numbers are encoded as PrintableString and the military
		// officer number as UTF8String, in that order. All three are passed even when some of them
		// are null.
		IdentifyCode idcode=
				new IdentifyCode(new DERPrintableString(residenterCardNumber),
						new DERUTF8String(militaryOfficerCardNumber),
						new DERPrintableString(passportNumber));

		// The octet string is built only to return its content, which is the DER bytes of the
		// IdentifyCode structure.
		DEROctetString octstring = new DEROctetString(
				idcode.getDERObject());

		return octstring.getOctets();
	}

	// 内部调用
	@Override
	public boolean getCritical()
	{
		return this.critical;
	}

	// 内部调用
	@Override
	public String getOID()
	{
		return this.OID;
	}

	// 内部调用
	@Override
	public void setCritical(boolean critical)
	{
		this.critical = critical;
	}
}
