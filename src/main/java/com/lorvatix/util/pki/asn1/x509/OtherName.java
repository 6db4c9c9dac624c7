/*
 * Pairs a type OID with a value, read from or written as a two-element sequence whose second
 * element is tagged. The sequence constructor takes the OID from element 0 and unwraps element 1,
 * and the other constructor stores both as given. getInstance sends an existing instance back
 * unchanged and passes a tagged object or a sequence to the sequence constructor.
 */
package com.lorvatix.util.pki.asn1.x509;

import com.lorvatix.util.pki.asn1.ASN1EncodableVector;
import com.lorvatix.util.pki.asn1.ASN1Sequence;
import com.lorvatix.util.pki.asn1.ASN1TaggedObject;
import com.lorvatix.util.pki.asn1.DEREncodable;
import com.lorvatix.util.pki.asn1.DERObject;
import com.lorvatix.util.pki.asn1.DERObjectIdentifier;
import com.lorvatix.util.pki.asn1.DERSequence;
import com.lorvatix.util.pki.asn1.DERTaggedObject;

public class OtherName implements DEREncodable {
	private DERObjectIdentifier typeID = null;

	private DEREncodable value = null;

	public OtherName(ASN1Sequence seq) {
		this.typeID = DERObjectIdentifier.getInstance(seq.getObjectAt(0));
		// Element 1 must be a DERTaggedObject, else ClassCastException; only its inner object is
		// kept, not the tag.
		this.value = ((DERTaggedObject) seq.getObjectAt(1)).getObject();
	}

	public OtherName(DERObjectIdentifier typeID, DEREncodable value) {
		this.typeID = typeID;
		this.value = value;
	}

	public static OtherName getInstance(ASN1TaggedObject tag, boolean isExplicit) {
		return new OtherName(ASN1Sequence.getInstance(tag, isExplicit));
	}

	public static OtherName getInstance(Object obj) {
		if (obj == null || obj instanceof OtherName) {
			return (OtherName) obj;
		}
		if (obj instanceof ASN1TaggedObject) {
			// Passing false reads the tag implicitly, so its content is taken as the OtherName
			// sequence itself.
			return getInstance((ASN1TaggedObject) obj, false);
		}
		if (obj instanceof ASN1Sequence) {
			return new OtherName(ASN1Sequence.getInstance(obj));
		}
		throw new IllegalArgumentException("unknown object in factory:"
				+ obj.getClass().getName());
	}

	public DERObjectIdentifier getTypeID() {
		return this.typeID;
	}

	public DEREncodable getValue() {
		return this.value;
	}

	/**
	 * Writes typeID then value under explicit tag [0], as the sequence constructor reads it; a value
	 * given already tagged, as GeneralNamesExt gives it, is written as stored.
	 */
	public DERObject getDERObject() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(this.typeID);
		v.add(this.value instanceof ASN1TaggedObject ? this.value : new DERTaggedObject(0, this.value));
		return new DERSequence(v);
	}
}
