/*
 * Encodes policy mappings as a sequence of OID pairs, built from a map of dotted OID strings or
 * wrapped from a sequence already decoded; toASN1Object returns the stored sequence either way.
 */
package com.lorvatix.util.pki.asn1.x509;

import com.lorvatix.util.pki.asn1.ASN1Encodable;
import com.lorvatix.util.pki.asn1.ASN1EncodableVector;
import com.lorvatix.util.pki.asn1.ASN1Sequence;
import com.lorvatix.util.pki.asn1.DERObject;
import com.lorvatix.util.pki.asn1.DERObjectIdentifier;
import com.lorvatix.util.pki.asn1.DERSequence;

import java.util.Enumeration;
import java.util.Hashtable;

public class PolicyMappings extends ASN1Encodable {

	ASN1Sequence seq = null;

	public PolicyMappings(Hashtable mappings) {
		ASN1EncodableVector dev = new ASN1EncodableVector();
		Enumeration enu = mappings.keys();
		while (enu.hasMoreElements()) {
			// Each key becomes the first OID of a pair and its mapped value the second. Pairs
			// follow Hashtable enumeration order, and an empty map gives an empty sequence.
			String sip = (String) enu.nextElement();
			String nip = (String) mappings.get(sip);
			ASN1EncodableVector dv = new ASN1EncodableVector();
			dv.add(new DERObjectIdentifier(sip));
			dv.add(new DERObjectIdentifier(nip));

			DERSequence derSeq = new DERSequence(dv);
			dev.add(derSeq);
		}
		seq = new DERSequence(dev);
	}

	public PolicyMappings(ASN1Sequence seq) {
		this.seq = seq;
	}

	public DERObject toASN1Object() {
		return seq;
	}
}
