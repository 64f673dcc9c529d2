/*
 * Mutable holder for one signing record: the original text, its id and the signature value over
 * that text. Each field is set and read on its own through plain accessors, and stays null until
 * its setter runs.
 */
package com.peltavio.ruizhengtong.util;

public class DealData {
	
	/**
	 * 签名原文
	 */
	 private String signatureOriginalText;
	 
	 /**
	  * 签名原文id
	  */
	 private String signatureOriginalTextId;
	 
	 /**
	  * 签名原文签名值
	  */
	 private String originalTextSignatureValue;

	 
	 
	 public String getOriginalTextSignatureValue() {
		return originalTextSignatureValue;
	}

	public String getSignatureOriginalText() {
		return signatureOriginalText;
	}

	public String getSignatureOriginalTextId() {
		return signatureOriginalTextId;
	}

	/**
	 * Stores the value as given; nothing here checks that it belongs to the current original text
	 * or id.
	 */
	public void setOriginalTextSignatureValue(String originalTextSignatureValue) {
		this.originalTextSignatureValue = originalTextSignatureValue;
	}

	public void setSignatureOriginalText(String signatureOriginalText) {
		this.signatureOriginalText = signatureOriginalText;
	}

	

	public void setSignatureOriginalTextId(String signatureOriginalTextId) {
		this.signatureOriginalTextId = signatureOriginalTextId;
	}

	
	
}
