/*
 * Holds a set of certificate-related values as a mutable bean of String fields. These are the
 * short-named values cn through e, the publicKey and sign_cert data, contact details, serial
 * numbers of related certificates, and optional custom start and end times. No field has an
 * initial value and no setter checks its input, so any property never set reads as null. toString
 * renders the fields from cn through ctFax as one text line.
 */
package com.rentetia.security.bean;

public class CertInfos {
    private String cn;
    private String ou;
    private String id_type;
    private String cert_type;
    private String region_id;
    private String o;
    private String s;
    private String l;
    private String c;
    private String e;
    /**
     * Kept as a String, so whatever key encoding the caller uses passes through unchanged.
     */
    private String publicKey;
    private String sign_cert;
    private String ou_ext;
    private String ctName;
    private String ctCertificate;
    private String ctMobile;
    private String ctPhone;
    private String ctEmail;
    private String ctFax;

    private String oldEncCertSn;//加密证书的序列号
    private String userExtraInfos;

    /**
     * Serial numbers here are text, so a value of any length is held without numeric overflow.
     */
    private String signCertSn;
    /**
     * Kept as free text; no date format is parsed or checked here, so the start and end values are
     * interpreted only by the code that reads them.
     */
    private String customStartTime;//证书起始时间
    private String customEndTime;//证书终止时间

    /**
     * Prints each of the nineteen fields from cn through ctFax as name='value', with null fields
     * shown as the text null. oldEncCertSn, userExtraInfos, signCertSn, customStartTime,
     * customEndTime and circle are not included, so two objects that differ only in those fields
     * print the same.
     */
    @Override
    public String toString() {
        return "CertInfos{" +
                "cn='" + cn + '\'' +
                ", ou='" + ou + '\'' +
                ", id_type='" + id_type + '\'' +
                ", cert_type='" + cert_type + '\'' +
                ", region_id='" + region_id + '\'' +
                ", o='" + o + '\'' +
                ", s='" + s + '\'' +
                ", l='" + l + '\'' +
                ", c='" + c + '\'' +
                ", e='" + e + '\'' +
                ", publicKey='" + publicKey + '\'' +
                ", sign_cert='" + sign_cert + '\'' +
                ", ou_ext='" + ou_ext + '\'' +
                ", ctName='" + ctName + '\'' +
                ", ctCertificate='" + ctCertificate + '\'' +
                ", ctMobile='" + ctMobile + '\'' +
                ", ctPhone='" + ctPhone + '\'' +
                ", ctEmail='" + ctEmail + '\'' +
                ", ctFax='" + ctFax + '\'' +
                '}';
    }

    public String getC() {
        return c;
    }

    public String getCert_type() {
        return cert_type;
    }
    /**
     * Declared among the accessors rather than with the other fields, but it is an ordinary
     * instance field like them; toString leaves it out.
     */
    private String circle;

    public String getCircle() {
        return circle;
    }

    public String getCn() {
        return cn;
    }

    public String getCtCertificate() {
        return ctCertificate;
    }

    public String getCtEmail() {
        return ctEmail;
    }

    public String getCtFax() {
        return ctFax;
    }

    public String getCtMobile() {
        return ctMobile;
    }

    public String getCtName() {
        return ctName;
    }

    public String getCtPhone() {
        return ctPhone;
    }

    public String getCustomEndTime() {
        return customEndTime;
    }

    public String getCustomStartTime() {
        return customStartTime;
    }

    public String getE() {
        return e;
    }

    public String getId_type() {
        return id_type;
    }

    public String getL() {
        return l;
    }

    public String getO() {
        return o;
    }

    public String getOldEncCertSn() {
        return oldEncCertSn;
    }

    public String getOu() {
        return ou;
    }

    public String getOu_ext() {
        return ou_ext;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getRegion_id() {
        return region_id;
    }

    public String getS() {
        return s;
    }

    public String getSignCertSn() {
        return signCertSn;
    }

    public String getSign_cert() {
        return sign_cert;
    }

    public String getUserExtraInfos() {
        return userExtraInfos;
    }

    /**
     * The one-letter accessors keep the field names as written, so getC and setC read and write c.
     */
    public void setC(String c) {
        this.c = c;
    }

    public void setCert_type(String cert_type) {
        this.cert_type = cert_type;
    }

    public void setCircle(String circle) {
        this.circle = circle;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public void setCtCertificate(String ctCertificate) {
        this.ctCertificate = ctCertificate;
    }

    public void setCtEmail(String ctEmail) {
        this.ctEmail = ctEmail;
    }

    public void setCtFax(String ctFax) {
        this.ctFax = ctFax;
    }

    public void setCtMobile(String ctMobile) {
        this.ctMobile = ctMobile;
    }

    public void setCtName(String ctName) {
        this.ctName = ctName;
    }

    public void setCtPhone(String ctPhone) {
        this.ctPhone = ctPhone;
    }

    public void setCustomEndTime(String customEndTime) {
        this.customEndTime = customEndTime;
    }

    public void setCustomStartTime(String customStartTime) {
        this.customStartTime = customStartTime;
    }

    public void setE(String e) {
        this.e = e;
    }

    public void setId_type(String id_type) {
        this.id_type = id_type;
    }

    public void setL(String l) {
        this.l = l;
    }

    public void setO(String o) {
        this.o = o;
    }

    public void setOldEncCertSn(String oldEncCertSn) {
        this.oldEncCertSn = oldEncCertSn;
    }

    public void setOu(String ou) {
        this.ou = ou;
    }

    public void setOu_ext(String ou_ext) {
        this.ou_ext = ou_ext;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public void setS(String s) {
        this.s = s;
    }

    public void setSignCertSn(String signCertSn) {
        this.signCertSn = signCertSn;
    }

    /**
     * Stores the value as given; toString then prints it in full alongside publicKey.
     */
    public void setSign_cert(String sign_cert) {
        this.sign_cert = sign_cert;
    }

    /**
     * Last setter here; like the rest, it overwrites with no check, so passing null clears the
     * value.
     */
    public void setUserExtraInfos(String userExtraInfos) {
        this.userExtraInfos = userExtraInfos;
    }
}
