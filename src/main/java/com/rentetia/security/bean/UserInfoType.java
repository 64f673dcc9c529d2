/*
 * Holds one certificate's validity dates, public key, issuer and subject DN, serial number and
 * SigAlgOID as a mutable bean with no defaults, so any field never set reads as null.
 */
package com.rentetia.security.bean;

import java.util.Date;

public class UserInfoType {
    //证书终止日期
    private Date NotAfter;
    //证书起始日期
    private Date NotBefore;

    private String PublicKey;
    //签发者DN名
    private String IssuerDN;
    //证书序列号
    private  String SerialNumber;

    private String SigAlgOID;

    private String SubjectDN;


    public String getIssuerDN() {
        return IssuerDN;
    }

    public Date getNotAfter() {
        return NotAfter;
    }

    public Date getNotBefore() {
        return NotBefore;
    }

    public String getPublicKey() {
        return PublicKey;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public String getSigAlgOID() {
        return SigAlgOID;
    }

    public String getSubjectDN() {
        return SubjectDN;
    }

    public void setIssuerDN(String issuerDN) {
        IssuerDN = issuerDN;
    }

    /**
     * Keeps the Date reference passed in, and getNotAfter returns that same object, so changing it
     * afterwards through either reference changes this value; the same holds for NotBefore.
     */
    public void setNotAfter(Date notAfter) {
        NotAfter = notAfter;
    }

    public void setNotBefore(Date notBefore) {
        NotBefore = notBefore;
    }

    public void setPublicKey(String publicKey) {
        PublicKey = publicKey;
    }

    public void setSerialNumber(String serialNumber) {
        SerialNumber = serialNumber;
    }

    public void setSigAlgOID(String sigAlgOID) {
        SigAlgOID = sigAlgOID;
    }

    public void setSubjectDN(String subjectDN) {
        SubjectDN = subjectDN;
    }
}
