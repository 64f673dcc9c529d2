/*
 * Carries one certificate application as a mutable bean of String properties. It covers applicant
 * identity, the submitted request data, the issued certificate's serial number, DN and validity,
 * the fee items, delivery and payment choices, and a free-form extension field. Each property is a
 * private field reached through a plain getter and setter pair with no validation, conversion or
 * default value. So each value stays null until its setter is called and reads back exactly as it
 * was stored.
 */
package com.rentetia.security.bean;

public class CertApplyInfo {


    /**
     * Stored as free text with no set of allowed values enforced here, so callers must agree on
     * the codes they write and compare.
     */
    private String status;  //申办状态

    private String applyType;   //申请类型

    private String custName;
    private String idType;
    private String idNo;
    private String sex;
    private String mobileNo;
    private String email;
    private String address;

    /**
     * Holds the value as a plain String; any encoding or decoding of it is left to the code that
     * sets and reads it.
     */
    private String p10;
    /**
     * A String rather than a boolean, so the flag's true and false spellings are whatever the
     * caller stores, and null means unset.
     */
    private String isSavePriKey;    //是否保存私钥


    private String certSN;  //证书序列号
    private String certdn;  //证书DN
    private String certValidate;    //证书有效期

    /**
     * This fee and the ones below are Strings, so no sum or rounding happens in this class; a
     * value such as "100.00" comes back unchanged and must be parsed by the caller before any
     * arithmetic.
     */
    private String certFee; //证书费用

    private String keyFee; //介质费用

    private String openFee;  //开户费用

    private String modifyFee;   //变更费用

    private String deliverMethod;   //证书领取方式

    private String postAddress; //快递地址

    private String postPerson;  //联系人

    private String postPhone;   //电话

    private String chargeMethod;    //费用支付方式

    private String province;    //省

    private String city;    //市

    private String zipCode; //邮政编码

    /**
     * Kept as one String, so a list of extension entries has to be packed into and unpacked from a
     * single value by the caller.
     */
    private String selfExtResList;  //扩展字段

    private String postFee; //物流费用

    private String certType; //证书应用类型

    public String getAddress() {
        return address;
    }

    public String getApplyType() {
        return applyType;
    }

    public String getCertFee() {
        return certFee;
    }

    public String getCertSN() {
        return certSN;
    }

    public String getCertType() {
        return certType;
    }

    public String getCertValidate() {
        return certValidate;
    }

    public String getCertdn() {
        return certdn;
    }

    public String getChargeMethod() {
        return chargeMethod;
    }

    public String getCity() {
        return city;
    }

    public String getCustName() {
        return custName;
    }

    public String getDeliverMethod() {
        return deliverMethod;
    }

    public String getEmail() {
        return email;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getIdType() {
        return idType;
    }

    /**
     * Returns the raw stored text, or null if setIsSavePriKey was never called.
     */
    public String getIsSavePriKey() {
        return isSavePriKey;
    }

    public String getKeyFee() {
        return keyFee;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getModifyFee() {
        return modifyFee;
    }

    public String getOpenFee() {
        return openFee;
    }

    public String getP10() {
        return p10;
    }

    public String getPostAddress() {
        return postAddress;
    }

    public String getPostFee() {
        return postFee;
    }

    public String getPostPerson() {
        return postPerson;
    }

    public String getPostPhone() {
        return postPhone;
    }

    public String getProvince() {
        return province;
    }

    public String getSelfExtResList() {
        return selfExtResList;
    }

    public String getSex() {
        return sex;
    }

    public String getStatus() {
        return status;
    }

    public String getZipCode() {
        return zipCode;
    }

    /**
     * Like every setter here, it overwrites the field with no check, so the last call wins.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public void setCertFee(String certFee) {
        this.certFee = certFee;
    }

    public void setCertSN(String certSN) {
        this.certSN = certSN;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public void setCertValidate(String certValidate) {
        this.certValidate = certValidate;
    }

    public void setCertdn(String certdn) {
        this.certdn = certdn;
    }

    public void setChargeMethod(String chargeMethod) {
        this.chargeMethod = chargeMethod;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setDeliverMethod(String deliverMethod) {
        this.deliverMethod = deliverMethod;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setIsSavePriKey(String isSavePriKey) {
        this.isSavePriKey = isSavePriKey;
    }

    public void setKeyFee(String keyFee) {
        this.keyFee = keyFee;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setModifyFee(String modifyFee) {
        this.modifyFee = modifyFee;
    }

    public void setOpenFee(String openFee) {
        this.openFee = openFee;
    }

    /**
     * Stores the value as given; passing null clears a previously set value.
     */
    public void setP10(String p10) {
        this.p10 = p10;
    }

    public void setPostAddress(String postAddress) {
        this.postAddress = postAddress;
    }

    public void setPostFee(String postFee) {
        this.postFee = postFee;
    }

    public void setPostPerson(String postPerson) {
        this.postPerson = postPerson;
    }

    public void setPostPhone(String postPhone) {
        this.postPhone = postPhone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSelfExtResList(String selfExtResList) {
        this.selfExtResList = selfExtResList;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Stores the postal code as text, so leading zeros such as in "012345" survive, which a
     * numeric field would drop.
     */
    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
