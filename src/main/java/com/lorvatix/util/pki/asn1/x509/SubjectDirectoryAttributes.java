/*
 * Holds an array of Attribute, decoded one per element of a sequence or given directly, and writes
 * them back as a sequence in array order.
 */
package com.lorvatix.util.pki.asn1.x509;

import com.lorvatix.util.pki.asn1.ASN1EncodableVector;
import com.lorvatix.util.pki.asn1.ASN1Sequence;
import com.lorvatix.util.pki.asn1.DEREncodable;
import com.lorvatix.util.pki.asn1.DERObject;
import com.lorvatix.util.pki.asn1.DERSequence;
import com.lorvatix.util.pki.asn1.pkcs.Attribute;

public class SubjectDirectoryAttributes implements DEREncodable {
	private Attribute[] attributes = null;

	public SubjectDirectoryAttributes(ASN1Sequence seq) {
		// Every element must itself be a sequence, else ClassCastException.
		this.attributes = new Attribute[seq.size()];
		for (int i = 0; i < this.attributes.length; i++)
			this.attributes[i] = new Attribute(
					(ASN1Sequence) seq.getObjectAt(i));
	}

	public SubjectDirectoryAttributes(Attribute[] attributes) {
		// The array is stored without copying and getAttributes returns that same array, so a
		// change to it shows in the encoding.
		this.attributes = attributes;
	}

	public Attribute[] getAttributes() {
		return this.attributes;
	}

	public DERObject getDERObject() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		for (int i = 0; i < this.attributes.length; i++) {
			Attribute attribute = this.attributes[i];
			v.add(attribute.getDERObject());
		}
		return new DERSequence(v);
	}
}
