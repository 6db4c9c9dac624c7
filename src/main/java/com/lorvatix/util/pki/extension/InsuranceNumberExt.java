/*
 * Holds a single insurance number string and encodes it as the value of the extension whose OID
 * comes from X509Extensions.InsuranceNumber. The no-argument and String constructors also mark it
 * non-critical. The setter replaces the stored number, and encode fails until a number is set.
 */
package com.lorvatix.util.pki.extension;

import com.lorvatix.util.pki.PKIException;
import com.lorvatix.util.pki.asn1.DEROctetString;
import com.lorvatix.util.pki.asn1.DERPrintableString;
import com.lorvatix.util.pki.asn1.x509.InsuranceNumber;
import com.lorvatix.util.pki.asn1.x509.X509Extensions;

/**
 * <p>
 * 保险号扩展
 *
 * </p>
 */

public class InsuranceNumberExt extends AbstractStandardExtension
{
	/**
	 * Holds the text that encode wraps. Both the DER constructor and the setter fill it, so the
	 * getter works after either.
	 */
	private String insurancenumber = null;

	public InsuranceNumberExt()
	{
		OID = X509Extensions.InsuranceNumber.getId();
		critical = false;
	}

	/**
	 * 内部调用，不做过多的检
	 * @param value
	 */
	public InsuranceNumberExt(DERPrintableString value)
	{
		OID = X509Extensions.InsuranceNumber.getId();
		insurancenumber =  value.getString();
	}

	/**
	 * 通过保险号构造保险号扩
	 * @param insurancenumber  保险号
	 */
	public InsuranceNumberExt(String insurancenumber)
	{
		this.OID = X509Extensions.InsuranceNumber.getId();
		this.critical = false;
		this.insurancenumber = insurancenumber;
	}

	/**
	 * 设置保险号
	 * @param insurancenumber 保险号
	 */
	public void SetInsuranceNumber(String insurancenumber)
	{
		this.insurancenumber = insurancenumber;
	}

	/**
	 * 获取保险号
	 * @return 保险号
	 */
	public String GetInsuranceNumber()
	{
		return insurancenumber;
	}

	// 内部调用
	@Override
	public byte[] encode() throws PKIException
	{
		// A null number is rejected with 850503, while an empty string passes.
		if ( null == insurancenumber )
		{
			throw new PKIException("850503","扩展域的数据项为空");
		}

		InsuranceNumber insuranceNum=
				new InsuranceNumber(insurancenumber);

		// The octet string is built only to return its content, which is the DER bytes of the
		// insurance number structure.
		DEROctetString octstring = new DEROctetString(
				insuranceNum.getDERObject());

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
