/*
 * Builds and reads the X.509 GeneralNames value used by name extensions such as subject
 * alternative names. Writing and reading use separate state. The add methods append tagged
 * GeneralName entries to a vector, which encode and getDERObject wrap into one sequence. The
 * index-based getters read only a sequence passed to the ASN1Sequence constructor. So an
 * empty-built instance can be encoded but not read, and one built from a sequence can be read, but
 * encode throws until names are added. Input text is converted per type by TypeConversion, and
 * stored entries are turned back into text by GeneralNameToString.
 */
package com.lorvatix.util.pki.extension;

import com.lorvatix.util.pki.PKIException;
import com.lorvatix.util.pki.asn1.ASN1EncodableVector;
import com.lorvatix.util.pki.asn1.ASN1Sequence;
import com.lorvatix.util.pki.asn1.ASN1TaggedObject;
import com.lorvatix.util.pki.asn1.DERBMPString;
import com.lorvatix.util.pki.asn1.DEREncodable;
import com.lorvatix.util.pki.asn1.DERIA5String;
import com.lorvatix.util.pki.asn1.DERObject;
import com.lorvatix.util.pki.asn1.DERObjectIdentifier;
import com.lorvatix.util.pki.asn1.DEROctetString;
import com.lorvatix.util.pki.asn1.DERPrintableString;
import com.lorvatix.util.pki.asn1.DERSequence;
import com.lorvatix.util.pki.asn1.DERT61String;
import com.lorvatix.util.pki.asn1.DERTaggedObject;
import com.lorvatix.util.pki.asn1.DERUTF8String;
import com.lorvatix.util.pki.asn1.DERUniversalString;
import com.lorvatix.util.pki.asn1.x509.GeneralName;
import com.lorvatix.util.pki.asn1.x509.GeneralNames;
import com.lorvatix.util.pki.asn1.x509.OtherName;
import com.lorvatix.util.pki.asn1.x509.X509Name;
import com.lorvatix.util.pki.encoders.Hex;

/**<p>
 * GeneralNames 扩展
 *
 * 例：
 * {@code
 *
 * GeneralNamesExt ext=new GeneralNamesExt();
 * ext.addDNSName(dnsName);
 * pkcs10Req.setExtension(ext);
 *
 * }
 * </p>
 */
public class GeneralNamesExt extends AbstractStandardExtension {
	/** rfC822Name:邮件地址 */
	public static final int RFC822NAME = 1;
	/**
	 * The values 1 to 8 are also the context tag numbers of the GeneralName choice. addGeneralName
	 * uses them directly as tags, and getGeneralNameType returns the tag unchanged.
	 */
	public static final int DNSNAME = 2;
	public static final int X400ADDRESS = 3;
	/** directoryName:X.500目录名 */
	public static final int DIRECTORYNAME = 4;
	public static final int EDIPARTYNAME = 5;
	/** Uniform Resource Identifier:URI地址 */
	public static final int UNIFORMRESOURCEIDENTIFIER = 6;
	public static final int IPADDRESS = 7;
	public static final int REGISTEREDID = 8;

	/** 当前类型不精确 */
	public static final int TYPE_NONE = -1;

	/**
	 * These select the string type of an EDIPartyName field and are read by TypeToDEREncodable.
	 * They lie outside the tag range, so they cannot be mistaken for a GeneralName type.
	 */
	public static final int EDIPARTYNAME_TELETEXSTRING = 200;
	public static final int EDIPARTYNAME_PRINTABLESTRING = 201;
	public static final int EDIPARTYNAME_UNIVERSALSTRING = 202;
	public static final int EDIPARTYNAME_UTF8STRING = 203;
	public static final int EDIPARTYNAME_BMPSTRING = 204;

	/**
	 * These select the two otherName kinds. An otherName is always written with tag 0, so these
	 * values exist only at this API level: they map to tag 0 when added and are rebuilt from the
	 * type OID when read.
	 */
	public static final int OTHERNAME_UPN = 100;
	public static final int OTHERNAME_GUID = 101;

	/**
	 * These are the type OIDs stored inside an otherName. Reading compares only against the UPN
	 * one, so any other OID is reported as GUID.
	 */
	public static final String OTHER_NAME_UPN_OID = "1.3.6.1.4.1.311.20.2.3";
	public static final String OTHER_NAME_GUID_OID = "1.3.6.1.4.1.311.25.1";

	/**
	 * Holds the names appended by the add methods and is created on the first add. encode and
	 * getDERObject throw 850503 while it is null.
	 */
	private ASN1EncodableVector vecGeneralNames = null;

	/**
	 * Holds the parsed sequence from the second constructor. Every index-based getter reads it,
	 * and nothing else in this class fills it.
	 */
	private ASN1Sequence seqGeneralNames = null;

	/**
	 * Starts with no names, so at least one add call is needed before encode.
	 */
	public GeneralNamesExt() {
		critical = false;
	}

	/**
	 * 内部调用，不做过多的检查
	 * 
	 * @param seqGeneralNames
	 */
	public GeneralNamesExt(ASN1Sequence seqGeneralNames) {
		// Each entry must be a tagged GeneralName, because every getter casts entries to
		// ASN1TaggedObject.
		this.seqGeneralNames = seqGeneralNames;
	}

	/**
	 * 获取GeneralName数量
	 * 
	 * @return 数量
	 */
	public int getGeneralNameCount() {
		// Counts only the parsed sequence, not the names added through the add methods.
		return seqGeneralNames.size();
	}

	/**
	 * 获取GeneralName的类型<BR>
	 * otherName根据其OID区分为OTHERNAME_UPN或OTHERNAME_GUID，其他类型返回其标签号
	 * 
	 * @param generalNameIndex
	 *            通过{@link #getGeneralNameCount()}获取的数量
	 * @return 类型
	 */
	public int getGeneralNameType(int generalNameIndex) {
		// The index must lie from 0 to count minus one. The entry's tag number identifies which
		// GeneralName choice it holds.
		ASN1TaggedObject asn1 = (ASN1TaggedObject) seqGeneralNames.getObjectAt(generalNameIndex);

		int ret = asn1.getTagNo();

		// otherName按OID区分UPN与GUID
		if (ret == 0) {
			OtherName otherName = OtherName.getInstance(asn1.getObject());

			// An otherName with the UPN type OID becomes OTHERNAME_UPN (100), and any other OID
			// becomes OTHERNAME_GUID (101). Other tags come back unchanged, so tag 7 yields
			// IPADDRESS.
			if (OTHER_NAME_UPN_OID.equals(otherName.getTypeID().getId())) {
				ret = OTHERNAME_UPN;
			} else {
				ret = OTHERNAME_GUID;
			}
		}

		return ret;
	}

	/**
	 * 获取GeneralName的数据内容<BR>
	 * <BR>
	 * 当类型为RFC822NAME,DNSNAME,DIRECTORYNAME,UNIFORMRESOURCEIDENTIFIER,IPADDRESS,REGISTEREDID,
	 * OTHERNAME_UPN,OTHERNAME_GUID<BR>
	 * 返回的内容为对应类型的解析之后的字符串<BR>
	 * <BR>
	 * 当类型为EDIPARTYNAME或X400ADDRESS时，返回null
	 * 
	 * @param generalNameIndex
	 *            通过{@link #getGeneralNameCount()}获取的数量
	 * @return 数据内容
	 */
	public String getGeneralName(int generalNameIndex) {
		// Delegates to GeneralNameToString, which returns null for tags 3 and 5.
		return GeneralNameToString((ASN1TaggedObject) seqGeneralNames.getObjectAt(generalNameIndex));
	}

	/**
	 * 当类型为EDIPARTYNAME时返回 nameAssignerAsPrinter 值
	 * 
	 * @param generalNameIndex
	 *            通过{@link #getGeneralNameCount()}获取的数量
	 * @return nameAssigner的值
	 */
	public String getEDIPartyNameToNameAsSigner(int generalNameIndex) {
		// Walks every field of the EDIPartyName sequence and keeps the text of the tag 0 field. If
		// that field is a UniversalString or any type not tested below, the result stays null.
		String partnamestring = null;

		try {
			// Any exception here is swallowed, such as a bad index or an entry that is not a
			// sequence. So null means either absent or unreadable.
			ASN1Sequence seq = (ASN1Sequence) ((ASN1TaggedObject) seqGeneralNames.getObjectAt(generalNameIndex))
					.getObject();

			for (int i = 0; i < seq.size(); i++) {
				ASN1TaggedObject object = (ASN1TaggedObject) seq.getObjectAt(i);

				if (object.getTagNo() == 0) {
					DERObject obj = object.getObject();

					if (obj instanceof DERT61String) {
						partnamestring = DERT61String.getInstance(obj).getString();
					} else if (obj instanceof DERPrintableString) {
						partnamestring = DERPrintableString.getInstance(obj).getString();
					} else if (obj instanceof DERUTF8String) {
						partnamestring = DERUTF8String.getInstance(obj).getString();
					} else if (obj instanceof DERBMPString) {
						partnamestring = DERBMPString.getInstance(obj).getString();
					}
				}
			}
		} catch (Exception e) {
			// 解析失败时返回已取得的值
		}

		return partnamestring;
	}

	/**
	 * 当类型为EDIPARTYNAME时返回 partyNameAsPrinter 的值
	 * 
	 * @param generalNameIndex
	 *            通过{@link #getGeneralNameCount()}获取的数量
	 * @return partyName的值
	 */
	public String getEDIPartyNameToPartyName(int generalNameIndex) {
		// Does the same walk as getEDIPartyNameToNameAsSigner, but for the tag 1 partyName field,
		// which addEDIPartyName always writes.
		String partnamestring = null;

		try {
			ASN1Sequence seq = (ASN1Sequence) ((ASN1TaggedObject) seqGeneralNames.getObjectAt(generalNameIndex))
					.getObject();

			for (int i = 0; i < seq.size(); i++) {
				ASN1TaggedObject object = (ASN1TaggedObject) seq.getObjectAt(i);

				// 获取partyname
				if (object.getTagNo() == 1) {
					DERObject obj = object.getObject();

					if (obj instanceof DERT61String) {
						partnamestring = DERT61String.getInstance(obj).getString();
					} else if (obj instanceof DERPrintableString) {
						partnamestring = DERPrintableString.getInstance(obj).getString();
					} else if (obj instanceof DERUTF8String) {
						partnamestring = DERUTF8String.getInstance(obj).getString();
					} else if (obj instanceof DERBMPString) {
						partnamestring = DERBMPString.getInstance(obj).getString();
					}
				}
			}
		} catch (Exception e) {
			// 解析失败时返回已取得的值
		}

		return partnamestring;
	}

	/**
	 * Converts one tagged entry to text according to its tag. Tags without a case, X.400 address
	 * (3) and EDI party name (5), leave ret null.
	 */
	private String GeneralNameToString(ASN1TaggedObject asn1object) {
		DERObject obj;

		String ret = null;
		switch (asn1object.getTagNo()) {
		case RFC822NAME:
		case DNSNAME:
		case UNIFORMRESOURCEIDENTIFIER:
			obj = asn1object.getObject();
			// rfc822Name, dNSName and URI all carry IA5String content.
			ret = DERIA5String.getInstance(obj).getString();
			break;
		case DIRECTORYNAME:
			obj = asn1object.getObject();
			// A directory name is returned in the string form produced by X509Name.toString.
			ret = X509Name.getInstance(obj).toString();
			break;
		case 0:
			// otherName：UPN为UTF8字符串，其余按GUID以十六进制输出
			obj = asn1object.getObject();
			OtherName otherName = OtherName.getInstance(obj);
			if (OTHER_NAME_UPN_OID.equals(otherName.getTypeID().getId())) {
				// A UPN value is read as a UTF8String, and any other value as an octet string
				// shown in hex. A value of another type makes the cast throw ClassCastException.
				ret = ((DERUTF8String) otherName.getValue()).getString();
			} else {
				byte[] buf = ((DEROctetString) otherName.getValue().getDERObject()).getOctets();
				ret = new String(Hex.encode(buf));
			}
			break;
		case IPADDRESS:
			StringBuffer strBuf = new StringBuffer();
			obj = asn1object.getObject();
			// The first four octets print as the dotted address, with each signed byte moved into
			// the range 0 to 255; for example, byte -64 becomes 192. The array must hold at least
			// four octets.
			byte[] address = ((DEROctetString) obj).getOctets();
			for (int i = 0; i < 4; i++) {
				int v = address[i];

				if (v < 0) {
					v = 256 + v;
				}

				strBuf.append(String.valueOf(v));

				if (i < 3) {
					strBuf.append(".");
				}
			}

			if (address.length > 4) {
				strBuf.append("/");
				for (int i = 4; i < address.length; i++) {
					int v = address[i];

					if (v < 0) {
						v = 256 + v;
					}

					strBuf.append(String.valueOf(v));

					if (i < address.length - 1) {
						strBuf.append(".");
					}
				}
			}

			ret = strBuf.toString();
			break;
		case REGISTEREDID:
			obj = asn1object.getObject();
			// A registeredID is returned as its dotted OID string.
			ret = DERObjectIdentifier.getInstance(obj).getId();
			break;
		}

		return ret;
	}

	/**
	 * 添加SubjectAltName扩展，电子邮件地址
	 * 
	 * @param strRFC8221Name
	 *            扩展值
	 * @throws PKIException
	 *             当扩展值为空时抛出异常
	 */
	public void addRFC822Name(String strRFC8221Name) throws PKIException {
		// Each typed add method delegates to addGeneralName, which converts the text and appends
		// one entry.
		addGeneralName(RFC822NAME, strRFC8221Name);
	}

	/**
	 * 添加SubjectAltName扩展<BR>
	 * DNS名
	 * 
	 * @param strDNSName
	 *            扩展值
	 * @throws PKIException
	 *             当扩展值为空时抛出异常
	 */
	public void addDNSName(String strDNSName) throws PKIException {
		addGeneralName(DNSNAME, strDNSName);
	}

	/**
	 * 添加SubjectAltName扩展<BR>
	 * X 500 名称
	 * 
	 * @param strDirectoryName
	 *            扩展值
	 * @throws PKIException
	 *             当扩展值为空时抛出异常
	 */
	public void addDirectoryName(String strDirectoryName) throws PKIException {
		addGeneralName(DIRECTORYNAME, strDirectoryName);
	}

	/**
	 * 添加SubjectAltName扩展<BR>
	 * 唯一资源标识符
	 * 
	 * @param strUniformResourceIdentifier
	 *            扩展值
	 * @throws PKIException
	 *             当扩展值为空时抛出异常
	 */
	public void addUniformResourceIdentifier(String strUniformResourceIdentifier) throws PKIException {
		addGeneralName(UNIFORMRESOURCEIDENTIFIER, strUniformResourceIdentifier);
	}

	/**
	 * 添加SubjectAltName扩展<BR>
	 * IP4地址<BR>
	 * 仅支持TCP/IP协议V4<BR>
	 * 格式示例：<BR>
	 * 仅地址：192.168.22.23<BR>
	 * 地址和子网掩码：192.168.22.23/255.255.255.0<BR>
	 * 
	 * @param strIPAddress
	 *            扩展值
	 * @throws PKIException
	 *             当扩展值为空时抛出异常
	 */
	public void addIPAddress(String strIPAddress) throws PKIException {
		// The text is parsed by IP4Address into 4 bytes, or into 8 bytes when a mask follows a
		// slash.
		addGeneralName(IPADDRESS, strIPAddress);
	}

	/**
	 * 添加SubjectAltName扩展<BR>
	 * 注册的ID<BR>
	 * 
	 * @param strRegisteredID
	 *            扩展值
	 * @throws PKIException
	 *             当扩展值为空时抛出异常
	 */
	public void addRegisteredID(String strRegisteredID) throws PKIException {
		addGeneralName(REGISTEREDID, strRegisteredID);
	}

	/**
	 * 添加SubjectAltName扩展<BR>
	 * OtherName OID类型的UPN
	 * 
	 * @param strOtherNameUPN
	 *            扩展值
	 * @throws PKIException
	 *             当扩展值为空时抛出异常
	 */
	public void addOtherName_UPN(String strOtherNameUPN) throws PKIException {
		// The UPN text is stored as a UTF8String inside an otherName with tag 0.
		addGeneralName(OTHERNAME_UPN, strOtherNameUPN);
	}

	/**
	 * 添加SubjectAltName扩展<BR>
	 * OtherName OID类型的GUID
	 * 
	 * @param strOtherNameGUID
	 *            扩展值
	 * @throws PKIException
	 *             当扩展值为空时抛出异常
	 */
	public void addOtherName_GUID(String strOtherNameGUID) throws PKIException {
		// The GUID text must be hex. It is decoded to octets, and bad hex surfaces as error
		// 850505.
		addGeneralName(OTHERNAME_GUID, strOtherNameGUID);
	}

	/**
	 * 添加SubjectAltName扩展<BR>
	 * EDIPartName类型<BR>
	 * 
	 * @param partyNameType
	 *            partyName的类型,EDIPARTYNAME_PRINTABLESTRING,
	 *            EDIPARTYNAME_TELETEXSTRING,EDIPARTYNAME_UNIVERSALSTRING,
	 *            EDIPARTYNAME_UTF8STRING,EDIPARTYNAME_BMPSTRING
	 * @param partyName
	 *            partyName的内容
	 * @param nameAssignerType
	 *            nameAssigner的类型,EDIPARTYNAME_PRINTABLESTRING,
	 *            EDIPARTYNAME_TELETEXSTRING,EDIPARTYNAME_UNIVERSALSTRING,
	 *            EDIPARTYNAME_UTF8STRING,EDIPARTYNAME_BMPSTRING
	 * @param nameAssigner
	 *            NameAssigner的内容
	 * @throws PKIException
	 *             当partyName为空或类型不支持时抛出异常
	 */
	public void addEDIPartyName(int partyNameType, String partyName, int nameAssignerType, String nameAssigner)
			throws PKIException {

		// Only partyName is checked. A null nameAssigner simply omits the optional field.
		if (partyName == null) {
			throw new PKIException("850503", "扩展域的数据项为空");
		}

		ASN1EncodableVector vecSequence = new ASN1EncodableVector();

		if (nameAssigner != null) {
			// nameAssigner goes in with tag 0 ahead of partyName with tag 1, keeping the field
			// order the getters look for. The String form of TypeToDEREncodable throws 850504 for
			// UNIVERSALSTRING.
			DERTaggedObject optionalNameAssigner = new DERTaggedObject(0, TypeToDEREncodable(nameAssignerType,
					nameAssigner));

			vecSequence.add(optionalNameAssigner);
		}

		// partyName为必选项
		DERTaggedObject mandatoryPartyName = new DERTaggedObject(1, TypeToDEREncodable(partyNameType, partyName));

		vecSequence.add(mandatoryPartyName);

		// The sequence is wrapped as a GeneralName with tag 5 and appended like the other add
		// methods.
		GeneralName name = new GeneralName(new DERSequence(vecSequence), EDIPARTYNAME);

		if (null == vecGeneralNames) {
			vecGeneralNames = new ASN1EncodableVector();
		}
		vecGeneralNames.add(name);
	}

	/**
	 * 添加SubjectAltName扩展<BR>
	 * EDIPartName类型<BR>
	 * 
	 * @param partyNameType
	 *            partyName的类型,EDIPARTYNAME_PRINTABLESTRING,
	 *            EDIPARTYNAME_TELETEXSTRING,EDIPARTYNAME_UNIVERSALSTRING,
	 *            EDIPARTYNAME_UTF8STRING,EDIPARTYNAME_BMPSTRING
	 * @param partyName
	 *            partyName的内容
	 * @param nameAssignerType
	 *            nameAssigner的类型,EDIPARTYNAME_PRINTABLESTRING,
	 *            EDIPARTYNAME_TELETEXSTRING,EDIPARTYNAME_UNIVERSALSTRING,
	 *            EDIPARTYNAME_UTF8STRING,EDIPARTYNAME_BMPSTRING
	 * @param nameAssigner
	 *            NameAssigner的内容
	 * @throws PKIException
	 *             当partyName为空时抛出异常
	 */
	public void addEDIPartyName(int partyNameType, byte[] partyName, int nameAssignerType, byte[] nameAssigner)
			throws PKIException {

		// Byte-array fields go through the byte[] form of TypeToDEREncodable, which also accepts
		// UNIVERSALSTRING.
		if (partyName == null) {
			throw new PKIException("850503", "扩展域的数据项为空");
		}

		ASN1EncodableVector vecSequence = new ASN1EncodableVector();

		if (nameAssigner != null) {
			DERTaggedObject optionalNameAssigner = new DERTaggedObject(0, TypeToDEREncodable(nameAssignerType,
					nameAssigner));

			vecSequence.add(optionalNameAssigner);
		}

		// partyName为必选项
		DERTaggedObject mandatoryPartyName = new DERTaggedObject(1, TypeToDEREncodable(partyNameType, partyName));

		vecSequence.add(mandatoryPartyName);

		GeneralName name = new GeneralName(new DERSequence(vecSequence), EDIPARTYNAME);

		if (null == vecGeneralNames) {
			vecGeneralNames = new ASN1EncodableVector();
		}
		vecGeneralNames.add(name);
	}

	/**
	 * 添加SubjectAltName扩展<BR>
	 * EDIPartName类型<BR>
	 * 
	 * @param partyNameType
	 *            partyName的类型,EDIPARTYNAME_PRINTABLESTRING,
	 *            EDIPARTYNAME_TELETEXSTRING,EDIPARTYNAME_UNIVERSALSTRING,
	 *            EDIPARTYNAME_UTF8STRING,EDIPARTYNAME_BMPSTRING
	 * @param partyName
	 *            partyName的内容
	 * @param nameAssignerType
	 *            nameAssigner的类型,EDIPARTYNAME_PRINTABLESTRING,
	 *            EDIPARTYNAME_TELETEXSTRING,EDIPARTYNAME_UNIVERSALSTRING,
	 *            EDIPARTYNAME_UTF8STRING,EDIPARTYNAME_BMPSTRING
	 * @param nameAssigner
	 *            NameAssigner的内容
	 * @throws PKIException
	 *             当partyName为空或类型不支持时抛出异常
	 */
	public void addEDIPartyName(int partyNameType, String partyName, int nameAssignerType, byte[] nameAssigner)
			throws PKIException {

		// This overload takes partyName as text and nameAssigner as bytes. Each is converted by
		// the TypeToDEREncodable overload matching its Java type.
		if (partyName == null) {
			throw new PKIException("850503", "扩展域的数据项为空");
		}

		ASN1EncodableVector vecSequence = new ASN1EncodableVector();

		if (nameAssigner != null) {
			DERTaggedObject optionalNameAssigner = new DERTaggedObject(0, TypeToDEREncodable(nameAssignerType,
					nameAssigner));

			vecSequence.add(optionalNameAssigner);
		}

		// partyName为必选项
		DERTaggedObject mandatoryPartyName = new DERTaggedObject(1, TypeToDEREncodable(partyNameType, partyName));

		vecSequence.add(mandatoryPartyName);

		GeneralName name = new GeneralName(new DERSequence(vecSequence), EDIPARTYNAME);

		if (null == vecGeneralNames) {
			vecGeneralNames = new ASN1EncodableVector();
		}
		vecGeneralNames.add(name);
	}

	/**
	 * 添加SubjectAltName扩展<BR>
	 * EDIPartName类型<BR>
	 * 
	 * @param partyNameType
	 *            partyName的类型,EDIPARTYNAME_PRINTABLESTRING,
	 *            EDIPARTYNAME_TELETEXSTRING,EDIPARTYNAME_UNIVERSALSTRING,
	 *            EDIPARTYNAME_UTF8STRING,EDIPARTYNAME_BMPSTRING
	 * @param partyName
	 *            partyName的内容
	 * @param nameAssignerType
	 *            nameAssigner的类型,EDIPARTYNAME_PRINTABLESTRING,
	 *            EDIPARTYNAME_TELETEXSTRING,EDIPARTYNAME_UNIVERSALSTRING,
	 *            EDIPARTYNAME_UTF8STRING,EDIPARTYNAME_BMPSTRING
	 * @param nameAssigner
	 *            NameAssigner的内容
	 * @throws PKIException
	 *             当partyName为空或类型不支持时抛出异常
	 */
	public void addEDIPartyName(int partyNameType, byte[] partyName, int nameAssignerType, String nameAssigner)
			throws PKIException {

		// This overload takes partyName as bytes and nameAssigner as text, so only the
		// nameAssigner rejects UNIVERSALSTRING.
		if (partyName == null) {
			throw new PKIException("850503", "扩展域的数据项为空");
		}

		ASN1EncodableVector vecSequence = new ASN1EncodableVector();

		if (nameAssigner != null) {
			DERTaggedObject optionalNameAssigner = new DERTaggedObject(0, TypeToDEREncodable(nameAssignerType,
					nameAssigner));

			vecSequence.add(optionalNameAssigner);
		}

		// partyName为必选项
		DERTaggedObject mandatoryPartyName = new DERTaggedObject(1, TypeToDEREncodable(partyNameType, partyName));

		vecSequence.add(mandatoryPartyName);

		GeneralName name = new GeneralName(new DERSequence(vecSequence), EDIPARTYNAME);

		if (null == vecGeneralNames) {
			vecGeneralNames = new ASN1EncodableVector();
		}
		vecGeneralNames.add(name);
	}

	/**
	 * The vector is created before conversion. So a value that fails conversion leaves the vector
	 * existing but without the new entry.
	 */
	protected void addGeneralName(int type, String value) throws PKIException {
		if (null == vecGeneralNames) {
			vecGeneralNames = new ASN1EncodableVector();
		}
		// otherName的标签号为0
		if (type == OTHERNAME_UPN || type == OTHERNAME_GUID) {
			// Selectors 100 and 101 are not tag numbers, so both are written with tag 0. Every
			// other type is used as its own tag.
			vecGeneralNames.add(new GeneralName(TypeConversion(type, value), 0));
		} else {
			vecGeneralNames.add(new GeneralName(TypeConversion(type, value), type));
		}
	}

	@Override
	public byte[] encode() throws PKIException {
		// Serializes every added name into one GeneralNames sequence. The octet string is built
		// only to return its content, which is the DER encoding of that sequence.
		if (null == vecGeneralNames) {
			throw new PKIException("850503", "扩展域的数据项为空");
		}

		GeneralNames generalNames = new GeneralNames(new DERSequence(vecGeneralNames));

		DEROctetString octstring = new DEROctetString(generalNames.getDERObject());

		return octstring.getOctets();
	}

	public DERObject getDERObject() throws PKIException {
		// Builds the same sequence as encode but returns it as an object rather than bytes. Both
		// methods rebuild it from the vector on each call.
		if (null == vecGeneralNames) {
			throw new PKIException("850503", "扩展域的数据项为空");
		}

		GeneralNames generalNames = new GeneralNames(new DERSequence(vecGeneralNames));
		return generalNames.getDERObject();
	}

	@Override
	public boolean getCritical() {
		return this.critical;
	}

	@Override
	public String getOID() {
		return this.OID;
	}

	@Override
	public void setCritical(boolean critical) {
		this.critical = critical;
	}

	/**
	 * Maps an EDI string selector to a DER string built from the text. UNIVERSALSTRING is rejected
	 * with 850504, and a selector outside 200 to 204 yields null.
	 */
	private DEREncodable TypeToDEREncodable(int partyNamestringtype, String value) throws PKIException {
		DEREncodable encodable = null;

		switch (partyNamestringtype) {
		case EDIPARTYNAME_PRINTABLESTRING:
			encodable = new DERPrintableString(value);
			break;
		case EDIPARTYNAME_TELETEXSTRING:
			encodable = new DERT61String(value);
			break;
		case EDIPARTYNAME_UNIVERSALSTRING:
			throw new PKIException("850504", "扩展域的数据类型在该方法中不支持");
		case EDIPARTYNAME_UTF8STRING:
			encodable = new DERUTF8String(value);
			break;
		case EDIPARTYNAME_BMPSTRING:
			encodable = new DERBMPString(value);
			break;
		}
		return encodable;
	}

	/**
	 * Builds the DER strings directly from the bytes. For UTF8STRING, new String(value) first
	 * decodes the bytes with the platform default charset.
	 */
	private DEREncodable TypeToDEREncodable(int partyNamestringtype, byte[] value) throws PKIException {
		DEREncodable encodable = null;

		switch (partyNamestringtype) {
		case EDIPARTYNAME_PRINTABLESTRING:
			encodable = new DERPrintableString(value);
			break;
		case EDIPARTYNAME_TELETEXSTRING:
			encodable = new DERT61String(value);
			break;
		case EDIPARTYNAME_UNIVERSALSTRING:
			encodable = new DERUniversalString(value);
			break;
		case EDIPARTYNAME_UTF8STRING:
			encodable = new DERUTF8String(new String(value));
			break;
		case EDIPARTYNAME_BMPSTRING:
			encodable = new DERBMPString(value);
			break;
		}
		return encodable;
	}

	/**
	 * Builds the DER content for a GeneralName of the given type. Any failure inside is caught and
	 * rethrown as 850505 with the cause attached. This includes the 850504 thrown for X.400
	 * addresses or for types with no case, such as EDIPARTYNAME.
	 */
	private DERObject TypeConversion(int type, String value) throws PKIException {
		DERObject derobj = null;

		try {
			OtherName otherName;
			switch (type) {
			case IPADDRESS:
				derobj = new DEROctetString(IP4Address(value)).getDERObject();
				break;
			case REGISTEREDID:
				derobj = new DERObjectIdentifier(value).getDERObject();
				break;
			case DIRECTORYNAME:
				X509Name x509name = new X509Name(value);
				derobj = x509name.getDERObject();
				break;
			case DNSNAME:
			case UNIFORMRESOURCEIDENTIFIER:
			case RFC822NAME:
				derobj = new DERIA5String(value).getDERObject();
				break;
			case X400ADDRESS:
				throw new PKIException("850504", "扩展域的数据类型在该方法中不支持");
			case OTHERNAME_UPN:
				// The UPN text sits in an explicit tag 0 under the OtherName value.
				otherName = new OtherName(new DERObjectIdentifier(OTHER_NAME_UPN_OID), new DERTaggedObject(true, 0,
						new DERUTF8String(value)));
				derobj = otherName.getDERObject();
				break;
			case OTHERNAME_GUID:
				otherName = new OtherName(new DERObjectIdentifier(OTHER_NAME_GUID_OID), new DERTaggedObject(true, 0,
						new DEROctetString(Hex.decode(value))));
				derobj = otherName.getDERObject();
				break;
			}

			if (null == derobj) {
				throw new PKIException("850504", "扩展域的数据类型在该方法中不支持");
			}
		} catch (Exception e) {
			throw new PKIException("850505", "GeneralNames编码时出错", e);
		}
		return derobj;
	}

	private byte[] IP4Address(String value) {
		String strArray[] = value.split("/");
		byte byIPArray[] = null;

		if (strArray.length == 2) {
			byIPArray = new byte[8];

			GenIP4Address(byIPArray, strArray[0]);
			byte byTemp[] = new byte[4];
			GenIP4Address(byTemp, strArray[1]);
			System.arraycopy(byTemp, 0, byIPArray, 4, 4);
		} else if (strArray.length == 1) {
			byIPArray = new byte[4];
			GenIP4Address(byIPArray, value);
		}

		return byIPArray;
	}

	/**
	 * Fills exactly four bytes, each from the text before the next dot. byteValue keeps the low 8
	 * bits, so 255 is stored as -1 and read back as 255 by GeneralNameToString.
	 */
	private void GenIP4Address(byte byIPArray[], String value) {
		int iCount = 4;
		String s = value;

		for (int i = 0; i < iCount; i++) {

			int j = s.indexOf(".");

			// When no dot is left, j is -1 and substring(0) keeps the rest, so a short address
			// repeats its last part: "10.1" fills 10,1,1,1. Parts after the fourth are ignored,
			// and non-numeric text throws NumberFormatException.
			if (j == -1) {
				byIPArray[i] = Integer.valueOf(s).byteValue();
			} else {
				byIPArray[i] = Integer.valueOf(s.substring(0, j)).byteValue();
			}

			s = s.substring(j + 1, s.length());
		}
	}

}
