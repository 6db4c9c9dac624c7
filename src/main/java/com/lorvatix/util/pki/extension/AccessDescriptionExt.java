/*
 * Holds one access description for an authority or subject information access extension: an access
 * method OID string, a location string, and a number giving the location type. The METHOD_
 * constants supply the method OIDs, and the _TYPE_NAME constants match the X.509 GeneralName
 * choice tags. Apart from the field defaults, the class has only plain getters and setters.
 */
package com.lorvatix.util.pki.extension;

import com.lorvatix.util.pki.asn1.x509.AuthorityInformationAccess;
import com.lorvatix.util.pki.asn1.x509.SubjectInfomationAccess;

public class AccessDescriptionExt {

	 /**  accessMethod-----CA 证书申发地址**/
	public static final String METHOD_CA_ISSUERS = AuthorityInformationAccess.ID_AD_CA_ISSUERS.getId();
	 /**  accessMethod-----OCSP URL**/
	public static final String METHOD_OCSP       = AuthorityInformationAccess.ID_AD_OCSP.getId();
	 /**  accessMethod-----CA 数字证书证书发布点**/
	public static final String METHOD_CA_REPOSITORY = SubjectInfomationAccess.ID_AD_CA_REPOSITORY.getId();
	 /**  accessMethod-----时间戳服务器地址**/
	public static final String METHOD_TIMESTAMPING  = SubjectInfomationAccess.ID_AD_TIMESTAMPING.getId();
	
	
	/**RFC822Name*/
	public static final int RFC822_TYPE_NAME = 1;
	/**DNSName*/
	public static final int DNSNALE_TYPE_NAME = 2;
	/**DN*/
	public static final int DN_TYPE_NAME = 4;
	/**URI*/
	public static final int URI_TYPE_NAME = 6;
	/**IPADDRESS*/
	public static final int IPADDRESS_TYPE_NAME = 7;
	
	
	/**
	 * Holds a dotted OID string such as METHOD_OCSP, and stays null until setAccessMethod is
	 * called, because no constructor sets it.
	 */
	private String accessMethod =  null;

	private String accessLocation  = null;
	
	/**
	 * Defaults to URI_TYPE_NAME (6), so a description reports a URI location unless
	 * setAccessLocationType is called.
	 */
	private int accessLocationType = URI_TYPE_NAME;

	public String getAccessLocation() {
		return accessLocation;
	}

	public String getAccessMethod() {
		return accessMethod;
	}

	public void setAccessLocation(String accessLocation) {
		this.accessLocation = accessLocation;
	}

	public void setAccessMethod(String accessMethod) {
		this.accessMethod = accessMethod;
	}

	public int getAccessLocationType() {
		return accessLocationType;
	}

	/**
	 * Any int is stored here, and nothing checks it against the five type constants.
	 */
	public void setAccessLocationType(int accessLocationType) {
		this.accessLocationType = accessLocationType;
	}
	
	
}
