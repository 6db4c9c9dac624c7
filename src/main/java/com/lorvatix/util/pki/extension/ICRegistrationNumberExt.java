/*
 * Holds a single registration number string and encodes it as the value of the extension whose OID
 * comes from X509Extensions.ICRegistrationNumber. The no-argument and String constructors also
 * mark it non-critical. The setter replaces the stored number, and encode fails until a number is
 * set.
 */
package com.lorvatix.util.pki.extension;

import com.lorvatix.util.pki.PKIException;
import com.lorvatix.util.pki.asn1.DEROctetString;
import com.lorvatix.util.pki.asn1.DERPrintableString;
import com.lorvatix.util.pki.asn1.x509.ICRegistrationNumber;
import com.lorvatix.util.pki.asn1.x509.X509Extensions;

/**
 * <p>
 * 工商注册号扩展
 *
 * </p>
 */

public class ICRegistrationNumberExt extends AbstractStandardExtension
{
	/**
	 * Holds the text that encode wraps. Both the DER constructor and the setter fill it, so the
	 * getter works after either.
	 */
	private String icregistationnumber = null;

	public ICRegistrationNumberExt()
	{
		OID = X509Extensions.ICRegistrationNumber.getId();
		critical = false;
	}

	/**
	 * 内部调用，不做过多的检
	 * @param value
	 */
	public ICRegistrationNumberExt(DERPrintableString value)
	{
		OID = X509Extensions.ICRegistrationNumber.getId();
		icregistationnumber =  value.getString();
	}

	/**
	 * 通过工商注册号构造工商注册号扩展
	 * @param icregistationnumber  工商注册号
	 */
	public ICRegistrationNumberExt(String icregistationnumber)
	{
		this.OID = X509Extensions.ICRegistrationNumber.getId();
		this.critical = false;
		this.icregistationnumber = icregistationnumber;
	}

	/**
	 * 设置工商注册号
	 * @param icregistationnumber 工商注册号
	 */
	public void SetICRegistationNumber(String icregistationnumber)
	{
		this.icregistationnumber = icregistationnumber;
	}

	/**
	 * 获取工商注册号
	 * @return 工商注册号
	 */
	public String GetICRegistationNumber()
	{
		return icregistationnumber;
	}

	// 内部调用
	@Override
	public byte[] encode() throws PKIException
	{
		// A null number is rejected with 850503, while an empty string passes.
		if ( null == icregistationnumber )
		{
			throw new PKIException("850503","扩展域的数据项为空");
		}

		ICRegistrationNumber icRegNum=
				new ICRegistrationNumber(icregistationnumber);

		// The octet string is built only to return its content, which is the DER bytes of the
		// registration number structure.
		DEROctetString octstring = new DEROctetString(
				icRegNum.getDERObject());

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
