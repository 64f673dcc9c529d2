/*
 * Flat bean of 23 string fields for a signed-in user and company: names and contact details,
 * identity numbers, the token, several status fields and a begin and end time. Nothing is parsed
 * or checked; every field is null until set, and times and statuses stay text, so any comparison
 * on them is a string comparison.
 */
package com.peltavio.ruizhengtong.Info;

public class LoginTokenInfo {
    private String name;
    private String companyName;
    private String ceo;
    private String email;
    private String manageName;
    /**
     * ceoIdno and idCard are separate unchecked text fields; unlike CFCAApplyHelper.getIdCard,
     * nothing here trims them to 18 characters.
     */
    private String ceoIdno;
    private String companyCode;
    private String cid;
    /**
     * acceptStatus, authStatus, isAct, actType and certAllStauts are compared as text, so "1" and
     * "01" would not match.
     */
    private String acceptStatus;
    private String userId;
    private String mobilePhone;
    private String idCard;
    /**
     * The token travels with the rest of the bean, so serializing the whole object, for instance
     * with Gson, writes it out as well.
     */
    private String token;
    private String type;
    private String authStatus;
    private String idType;
    private String wid;
    private String beginTime;
    /**
     * Under Gson's default field naming the JSON key is the field name, so this field is filled
     * from "endtime"; a key "endTime" as in CaBean would leave it null.
     */
    private String endtime;
    private String isAct;
    private String actType;
    /**
     * Read from the key spelled certAllStauts; renaming the field to another spelling changes
     * which key fills it.
     */
    private String certAllStauts;
    /**
     * Free text kept beside certAllStauts; nothing here ties the two values together.
     */
    private String certMessage;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCeo() {
        return ceo;
    }

    public void setCeo(String ceo) {
        this.ceo = ceo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getManageName() {
        return manageName;
    }

    public void setManageName(String manageName) {
        this.manageName = manageName;
    }

    public String getCeoIdno() {
        return ceoIdno;
    }

    public void setCeoIdno(String ceoIdno) {
        this.ceoIdno = ceoIdno;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getAcceptStatus() {
        return acceptStatus;
    }

    public void setAcceptStatus(String acceptStatus) {
        this.acceptStatus = acceptStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    /**
     * The accessor keeps the field's lower-case t, getEndtime, while BusinessCardDataBean.CaBean
     * uses getEndTime.
     */
    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getIsAct() {
        return isAct;
    }

    public void setIsAct(String isAct) {
        this.isAct = isAct;
    }

    public String getActType() {
        return actType;
    }

    public void setActType(String actType) {
        this.actType = actType;
    }

    /**
     * Accessor spelling follows the field name certAllStauts.
     */
    public String getCertAllStauts() {
        return certAllStauts;
    }

    public void setCertAllStauts(String certAllStauts) {
        this.certAllStauts = certAllStauts;
    }

    public String getCertMessage() {
        return certMessage;
    }

    public void setCertMessage(String certMessage) {
        this.certMessage = certMessage;
    }
}
