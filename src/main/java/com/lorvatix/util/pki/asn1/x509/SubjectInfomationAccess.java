/*
 * Keeps a list of AccessDescription entries and writes them out as a sequence. The list comes from
 * decoding a sequence of two-element sequences, from a caller's Vector, or from one OID and
 * location pair. Only the pair constructor also sets accessMethod and accessLocation, which the
 * getters and toString read, so the other two constructors leave those fields null.
 */
package com.lorvatix.util.pki.asn1.x509;

import com.lorvatix.util.pki.asn1.ASN1Encodable;
import com.lorvatix.util.pki.asn1.ASN1EncodableVector;
import com.lorvatix.util.pki.asn1.ASN1Sequence;
import com.lorvatix.util.pki.asn1.DERObject;
import com.lorvatix.util.pki.asn1.DERObjectIdentifier;
import com.lorvatix.util.pki.asn1.DERSequence;

import java.util.Enumeration;
import java.util.Vector;

public class SubjectInfomationAccess extends ASN1Encodable {
	private DERObjectIdentifier accessMethod = null;

	private GeneralName accessLocation = null;

	private Vector vAccessDes = null;

	/**
	 * Access method OIDs that can be passed as the oid of the pair constructor.
	 */
	public static final DERObjectIdentifier ID_AD_CA_REPOSITORY = new DERObjectIdentifier(
			"1.3.6.1.5.5.7.48.5");

	public static final DERObjectIdentifier ID_AD_TIMESTAMPING = new DERObjectIdentifier(
			"1.3.6.1.5.5.7.48.3");

	public SubjectInfomationAccess(ASN1Sequence seq) {
		vAccessDes = new Vector();
		Enumeration e = seq.getObjects();

		while (e.hasMoreElements()) {
			// Each element must be a DERSequence, else ClassCastException, and must have exactly
			// two elements, else IllegalArgumentException.
			DERSequence s = (DERSequence) e.nextElement();
			if (s.size() != 2) {
				throw new IllegalArgumentException(
						"wrong number of elements in inner sequence");
			}
			vAccessDes.add(new AccessDescription(s));
		}
	}

	public SubjectInfomationAccess(Vector accessDes) {
		// The Vector is stored without copying, and toASN1Object casts each of its entries to
		// AccessDescription.
		this.vAccessDes = accessDes;
	}

	public SubjectInfomationAccess(DERObjectIdentifier oid, GeneralName location) {
		this.accessMethod = oid;
		this.accessLocation = location;
		this.vAccessDes = new Vector();
		vAccessDes.add(new AccessDescription(oid, location));
	}

	public SubjectInfomationAccess getInstance(Object obj) {
		if (obj instanceof SubjectInfomationAccess) {
			return (SubjectInfomationAccess) obj;
		}

		if (obj instanceof ASN1Sequence) {
			return new SubjectInfomationAccess((ASN1Sequence) obj);
		}

		// null matches neither check above and so also ends here.
		throw new IllegalArgumentException("unknown object in factory");
	}

	public DERObjectIdentifier getAccessMethod() {
		return this.accessMethod;
	}

	public GeneralName getAccessLocation() {
		return this.accessLocation;
	}

	/**
	 * Only the descriptions in vAccessDes are written, in list order; the OID and location
	 * constructor puts its pair there as the one description.
	 */
	public DERObject toASN1Object() {
		ASN1EncodableVector seq = new ASN1EncodableVector();
		for (int i = 0; i < vAccessDes.size(); i++) {
			AccessDescription ac = (AccessDescription) vAccessDes.get(i);
			seq.add(ac.toASN1Object());
		}
		return new DERSequence(seq);
	}

	public String toString() {
		return "SubjectInfomationAccess: Oid(" + this.accessMethod.getId()
				+ ")";
	}
}
