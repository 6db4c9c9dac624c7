/*
 * Holds up to three optional identity numbers together with their encoding as a set of elements
 * tagged [0], [1] and [2]. The field constructor builds that set from whichever values are
 * present. The set constructor keeps the given set and fills the fields by tag number, and
 * getInstance sends a set to it. getDERObject returns the stored set either way, so the encoding
 * is fixed at construction, and any field whose tag is absent from the set stays null.
 */
package com.lorvatix.util.pki.asn1.x509;

import com.lorvatix.util.pki.asn1.ASN1EncodableVector;
import com.lorvatix.util.pki.asn1.ASN1Set;
import com.lorvatix.util.pki.asn1.ASN1TaggedObject;
import com.lorvatix.util.pki.asn1.DEREncodable;
import com.lorvatix.util.pki.asn1.DERObject;
import com.lorvatix.util.pki.asn1.DERPrintableString;
import com.lorvatix.util.pki.asn1.DERSet;
import com.lorvatix.util.pki.asn1.DERTaggedObject;
import com.lorvatix.util.pki.asn1.DERUTF8String;

public class IdentifyCode implements DEREncodable {

	private DERPrintableString residenterCardNumber;

	private DERUTF8String militaryOfficerCardNumber;

	private DERPrintableString passportNumber;

	private ASN1Set set = null;

	public IdentifyCode(DERPrintableString residenterCardNumber,
			DERUTF8String militaryOfficerCardNumber,
			DERPrintableString passportNumber) {
		this.residenterCardNumber = residenterCardNumber;
		this.militaryOfficerCardNumber = militaryOfficerCardNumber;
		this.passportNumber = passportNumber;
		ASN1EncodableVector tmpV = new ASN1EncodableVector();

		// A value goes in only when both it and its string are non-null; with only a passport
		// number given, the set holds one element, tagged [2].
		if (residenterCardNumber != null
				&& residenterCardNumber.getString() != null) {
			tmpV.add(new DERTaggedObject(0, residenterCardNumber));
		}
		if (militaryOfficerCardNumber != null
				&& militaryOfficerCardNumber.getString() != null) {
			tmpV.add(new DERTaggedObject(1, militaryOfficerCardNumber));
		}
		if (passportNumber != null && passportNumber.getString() != null) {
			tmpV.add(new DERTaggedObject(2, passportNumber));
		}

		this.set = new DERSet(tmpV);
	}

	public IdentifyCode(ASN1Set set) {
		this.set = set;
		for (int i = 0; i < set.size(); i++) {
			// Fields are matched by tag number, not by position in the set; an element that is not
			// a tagged object throws ClassCastException.
			ASN1TaggedObject so = (ASN1TaggedObject) set.getObjectAt(i);
			switch (so.getTagNo()) {
			case 0:
				residenterCardNumber = DERPrintableString.getInstance(so);
				break;
			case 1:
				militaryOfficerCardNumber = DERUTF8String.getInstance(so);
				break;
			case 2:
				passportNumber = DERPrintableString.getInstance(so);
				break;
			// An unknown tag number sets no field, but the element stays in the stored set and so
			// is still written out.
			default:
				break;
			}
		}
	}

	/**
	 * null comes back as null, and anything other than an IdentifyCode or an ASN1Set throws
	 * IllegalArgumentException.
	 */
	public static IdentifyCode getInstance(Object obj) {
		if (obj == null || obj instanceof IdentifyCode) {
			return (IdentifyCode) obj;
		} else {
			if (obj instanceof ASN1Set) {
				return new IdentifyCode((ASN1Set) obj);
			} else {
				throw new IllegalArgumentException("Invalid CFCAIdentifyCode: "
						+ obj.getClass().getName());
			}
		}
	}

	public DERPrintableString getResidenterCardNumber() {
		return residenterCardNumber;
	}

	public DERUTF8String getMilitaryOfficerCardNumber() {
		return militaryOfficerCardNumber;
	}

	public DERPrintableString getPassportNumber() {
		return passportNumber;
	}

	public DERObject getDERObject() {
		return set;
	}
}
