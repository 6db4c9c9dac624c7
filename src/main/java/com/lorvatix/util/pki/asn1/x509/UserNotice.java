package com.lorvatix.util.pki.asn1.x509;

import com.lorvatix.util.pki.asn1.ASN1Encodable;
import com.lorvatix.util.pki.asn1.ASN1EncodableVector;
import com.lorvatix.util.pki.asn1.ASN1Sequence;
import com.lorvatix.util.pki.asn1.DERObject;
import com.lorvatix.util.pki.asn1.DERSequence;
import com.lorvatix.util.pki.asn1.DERString;
import com.lorvatix.util.pki.extension.CertificatePoliciesExt;

public class UserNotice extends ASN1Encodable {

	DisplayText explicitText = null;

	NoticeReference noticeRef = null;

	/**
	 * Both elements are optional: a leading sequence is the notice reference, and an element after
	 * it (or the only one, when it is no sequence) is the explicit text, which must be a DERString.
	 */
	public UserNotice(ASN1Sequence seq) {
		int next = 0;
		if (seq.size() > 0 && seq.getObjectAt(0) instanceof ASN1Sequence) {
			noticeRef = NoticeReference.getInstance(ASN1Sequence.getInstance(seq
					.getObjectAt(next++)));
		}
		if (seq.size() > next) {
			explicitText = DisplayText.getInstance((DERString) seq
					.getObjectAt(next));
		}
	}

	public UserNotice(int displayType, NoticeReference noticeRef,
			String explicitText) {
		this.noticeRef = noticeRef;
		this.explicitText = new DisplayText(displayType, explicitText);
	}

	public UserNotice(NoticeReference noticeRef, String explicitText) {
		this.noticeRef = noticeRef;
		this.explicitText = new DisplayText(CertificatePoliciesExt.CONTENT_TYPE_VISIBLESTRING, explicitText);
	}

	/**
	 * Writes noticeRef then explicitText, the order the sequence constructor reads them; an absent
	 * one is left out.
	 */
	public DERObject toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		if (noticeRef != null) {
			v.add(noticeRef);
		}
		if (explicitText != null) {
			v.add(explicitText);
		}
		return new DERSequence(v);
	}

	public UserNotice(NoticeReference noticeRef, DisplayText explicitText) {
		this.noticeRef = noticeRef;
		this.explicitText = explicitText;
	}

	/**
	 * Check this before getExplicitText, which calls explicitText with no null test.
	 */
	public boolean isHaveExplicitText() {
		return explicitText != null;
	}

	public String getExplicitText() {
		return explicitText.getString();
	}

	public NoticeReference getNoticeReference() {
		return this.noticeRef;
	}
}
