package com.lorvatix.util.pki.asn1.x509;

import com.lorvatix.util.pki.asn1.ASN1Encodable;
import com.lorvatix.util.pki.asn1.ASN1EncodableVector;
import com.lorvatix.util.pki.asn1.ASN1Sequence;
import com.lorvatix.util.pki.asn1.DERObject;
import com.lorvatix.util.pki.asn1.DERSequence;
import com.lorvatix.util.pki.asn1.DERString;

public class UserNotice extends ASN1Encodable {

	DisplayText explicitText = null;

	NoticeReference noticeRef = null;

	/**
	 * Element 0 is always read as the notice reference. Explicit text is read only when a second
	 * element exists, and it must be a DERString.
	 */
	public UserNotice(ASN1Sequence seq) {
		noticeRef = NoticeReference.getInstance(ASN1Sequence.getInstance(seq
				.getObjectAt(0)));
		if (seq.size() > 1) {
			explicitText = DisplayText.getInstance((DERString) seq
					.getObjectAt(1));
		}
	}

	public UserNotice(int displayType, NoticeReference noticeRef,
			String explicitText) {
		this.noticeRef = noticeRef;
		this.explicitText = new DisplayText(displayType, explicitText);
	}

	public UserNotice(NoticeReference noticeRef, String explicitText) {
		this.noticeRef = noticeRef;
		this.explicitText = new DisplayText(3, explicitText);
	}

	/**
	 * Writes noticeRef then explicitText, the order the sequence constructor reads them.
	 */
	public DERObject toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(noticeRef);
		v.add(explicitText);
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
