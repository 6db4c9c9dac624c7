/*
 * Wraps the authority key identifier extension for both decoding and encoding. The sequence
 * constructor decodes an existing value into a hex key identifier, an issuer name string and a
 * serial number. The key constructor stores a public key for encode, which builds the identifier
 * from that key plus whichever issuer and serial values were set. Getters read the decoded or set
 * fields, and encode returns the DER bytes of the assembled structure.
 */
package com.lorvatix.util.pki.extension;

import com.lorvatix.util.pki.PKIException;
import com.lorvatix.util.pki.Parser;
import com.lorvatix.util.pki.asn1.ASN1OctetString;
import com.lorvatix.util.pki.asn1.ASN1Sequence;
import com.lorvatix.util.pki.asn1.DERInteger;
import com.lorvatix.util.pki.asn1.DEROctetString;
import com.lorvatix.util.pki.asn1.DERSequence;
import com.lorvatix.util.pki.asn1.DERTaggedObject;
import com.lorvatix.util.pki.asn1.x509.AuthorityKeyIdentifier;
import com.lorvatix.util.pki.asn1.x509.GeneralName;
import com.lorvatix.util.pki.asn1.x509.GeneralNames;
import com.lorvatix.util.pki.asn1.x509.SubjectPublicKeyInfo;
import com.lorvatix.util.pki.asn1.x509.X509Extensions;
import com.lorvatix.util.pki.asn1.x509.X509Name;
import com.lorvatix.util.pki.cipher.JKey;
import com.lorvatix.util.pki.encoders.Hex;

import java.math.BigInteger;
import java.util.Enumeration;

/**
 * <p>authorityKeyIdentifier 扩展的类包装，该类用来编码用户公钥的扩展项</p>
 **/
public class AuthorityKeyIdentifierExt extends AbstractStandardExtension {

	private JKey pubKey = null;
	
	private String keyIdentifier = null;

	private String certIssuer = null;

	private BigInteger certSerialNumber = null;

	public AuthorityKeyIdentifierExt(ASN1Sequence aki) {
		// An empty sequence returns before OID is assigned, so OID and the value fields all stay
		// null.
		if( aki.size() == 0 ){
			return;
		}
		this.OID = X509Extensions.AuthorityKeyIdentifier.getId();
		Enumeration aki_info = aki.getObjects();
		while(aki_info.hasMoreElements()) {
			// Each element must be a context-tagged object: tag 0 is the key id, tag 1 the issuer
			// names and tag 2 the serial, and all are read as implicitly tagged (false).
			DERTaggedObject derto = (DERTaggedObject)aki_info.nextElement();
			switch(derto.getTagNo()){
				case 0:
					ASN1OctetString ai = ASN1OctetString.getInstance(derto,false);
					// Each byte becomes two hex characters, so a 20-byte identifier becomes a
					// 40-character string.
					this.keyIdentifier = new String( Hex.encode(ai.getOctets()) );
					break;
				case 1:
					GeneralNames generalNames = GeneralNames.getInstance(derto,false);
					GeneralNamesExt gnUtil = new GeneralNamesExt((ASN1Sequence)generalNames.getDERObject());
					// Only the first GeneralName is kept as the issuer string, and any further
					// names are dropped.
					certIssuer = gnUtil.getGeneralName(0);
					break;
				case 2:
					DERInteger asn1count = DERInteger.getInstance(derto,false);
					this.certSerialNumber = asn1count.getValue();
					break;
				default:
					// A tag above 2 aborts the whole parse, including any fields already read.
					throw new IllegalArgumentException("illegal tag");
			}
		}
	}

	/**
	 * 根据用户的公钥构造
	 * @param key PKI 用户的公钥
	 */
	public AuthorityKeyIdentifierExt(JKey key) {
		pubKey = key;
		critical = false;
		this.OID = X509Extensions.AuthorityKeyIdentifier.getId();
	}

	/**
	 * 设置颁发者姓名
	 * @param _cerIssuer
	 */
	public void setAuthorityCertIssuer(String _cerIssuer) {
		this.certIssuer = _cerIssuer;
	}
	
	/**
	 * 获得颁发者姓名
	 * @return
	 */
	public String getAuthorityCertIssuer() {
		return this.certIssuer;
	}
	
	/**
	 * 获得颁发者证书中 SubjectKeyIdentifer 的内容
	 * @return
	 */
	public String getKeyIdentifier() {
		return this.keyIdentifier;
	}
	
	/**
	 * 设置颁发者证书的序列号
	 * @param _cerSerialNumber
	 */
	public void setAuthorityCertSerialNumber(BigInteger _cerSerialNumber) {
		this.certSerialNumber = _cerSerialNumber;
	}
	
	/**
	 * 获得颁发者证书的序列号
	 * @return
	 */
	public BigInteger getAuthorityCertSerialNumber() {
		return this.certSerialNumber;
	}
	  
	/**
	 * 设置颁发者证书的序列号
	 * @param _cerSerialNumber
	 */
	public void setAuthorityCertSerialNumber(int _cerSerialNumber) {
		// The int is converted through its decimal string, so 255 becomes BigInteger 255 and
		// negative ints stay negative.
		this.certSerialNumber = new BigInteger(String.valueOf(_cerSerialNumber));
	}
	  
	/**
	 * 设置颁发者证书的序列号
	 * @param _cerSerialNumber
	 */
	public void setAuthorityCertSerialNumber(String _cerSerialNumber) {
		// The string must be a decimal number, or the BigInteger constructor throws
		// NumberFormatException.
		this.certSerialNumber = new BigInteger(_cerSerialNumber);
	}

	/**
	 * 获得颁发者证书的序列号的字符串表示
	 * @return
	 */
	public String getAuthorityCertSerialNumberStringType() {
		// Throws NullPointerException while no serial has been set or parsed.
		return this.certSerialNumber.toString();
	}
	  
	public String getOID(){
		return OID;
	}

	public void setCritical(boolean critical){
		this.critical = critical;
	}

	public boolean getCritical(){
		return this.critical;
	}

	public byte[] encode() throws PKIException {
	    SubjectPublicKeyInfo spki = null;
		try {
	    	// pubKey is only set by the JKey constructor, so encode needs an instance built that
	    	// way.
	    	spki = Parser.key2SPKI(this.pubKey);
	    } catch( PKIException e ){
	    	throw e;
	    }
	    
	    GeneralName authorityCertIssuer = null;
	    GeneralNames gnames = null;
	    AuthorityKeyIdentifier aki = null;
		// A null or empty issuer counts as absent. Otherwise the issuer is parsed as a
		// distinguished name and wrapped as the single directory-name GeneralName.
		if( ( this.certIssuer != null ) && ( !this.certIssuer.equals("") ) ){
			X509Name name = new X509Name( this.certIssuer );
			authorityCertIssuer = new GeneralName( name );
			gnames = new GeneralNames( new DERSequence(authorityCertIssuer) );
		}
		// Picks one of four constructors by which optional parts are present; for example, an
		// issuer that is set with a null serial gives AuthorityKeyIdentifier(spki, gnames). The
		// keyIdentifier field is never used here.
		if( ( gnames == null ) && ( this.certSerialNumber == null ) )
			aki = new AuthorityKeyIdentifier(spki);
		else if( gnames == null )
			aki = new AuthorityKeyIdentifier(spki,this.certSerialNumber);
		else {
			if( this.certSerialNumber == null ) {
				aki = new AuthorityKeyIdentifier(spki,gnames);
			}
			else   {
				aki = new AuthorityKeyIdentifier(spki,gnames,this.certSerialNumber);
			 }
		}
		// Wrapping the structure in DEROctetString DER-encodes it, and getOctets returns those
		// bytes rather than an outer OCTET STRING.
		return new DEROctetString(aki.getDERObject()).getOctets();
	}
}
