/*
 * Holds thirty-one string fields describing an account and its company, certificate and activation
 * state. Twenty getters turn a null field into an empty string, while the other eleven return the
 * field as is, possibly null. Only seven fields have setters; the rest have no assignment in this
 * class and change only if the private field is written directly, for example by reflection.
 */
package com.peltavio.ruizhengtong.Info;

public class AppTokenDataInfo {
    private String acceptMsg;
    private String acceptStatus;
    private String act;
    private String actType;
    private String audit;
    private String authStatus;
    private String beginTime;
    private String bsloginname;
    private String ceo;
    private String ceoIdno;
    /**
     * Exposed through getCid, so accessor-based binding sees a property named cid while the field
     * itself is cId.
     */
    private String cId;
    private String companyCode;
    private String companyName;
    private String email;
    private String endTime;
    private String existCert;
    private String idCard;
    private String idType;
    private String isAct;
    private String isBlock;
    private String isFirst;
    private String manageName;
    private String mobilePhone;
    private String modify;
    private String msgAlert;
    private String name;
    private String review;
    private String type;
    private String userId;
    private String wid;
    private String certAllStauts;

    /**
     * Returns the field unchanged, so an unset value comes back as null; this is one of the eleven
     * getters without the empty-string default.
     */
    public String getCertAllStauts() {
        return certAllStauts;
    }

    /**
     * Null becomes an empty string, so an unset acceptMsg reads as "" and a caller cannot tell a
     * missing value from a real empty one. The other defaulting getters follow this rule.
     */
    public String getAcceptMsg() {
        return acceptMsg ==null ?"":acceptMsg;
    }

    public String getAcceptStatus() {
        return acceptStatus ==null? "":acceptStatus;
    }

    /**
     * No null default here, unlike getAcceptMsg, so callers must handle null.
     */
    public String getAct() {
        return act;
    }

    public String getActType() {
        return actType;
    }

    public String getAudit() {
        return audit ==null?"":audit;
    }

    public String getAuthStatus() {
        return authStatus ==null?"":authStatus;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getBsloginname() {
        return bsloginname;
    }

    public String getCeo() {
        return ceo ==null?"":ceo;
    }

    public String getCeoIdno() {
        return ceoIdno ==null?"":ceoIdno;
    }

    public String getCid() {
        return cId ==null?"":cId;
    }

    public String getCompanyCode() {
        return companyCode ==null?"":companyCode;
    }

    public String getCompanyName() {
        return companyName ==null?"":companyName;
    }

    public String getEmail() {
        return email ==null?"":email;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExistCert() {
        return existCert ==null?"":existCert;
    }

    public String getIdCard() {
        return idCard ==null?"":idCard;
    }

    public String getIdType() {
        return idType ==null?"":idType;
    }

    public String getIsAct() {
        return isAct;
    }

    public String getIsBlock() {
        return isBlock;
    }

    public String getIsFirst() {
        return isFirst ==null?"":isFirst;
    }

    public String getManageName() {
        return manageName ==null?"":manageName;
    }

    public String getMobilePhone() {
        return mobilePhone ==null?"":mobilePhone;
    }

    public String getModify() {
        return modify ==null?"":modify;
    }

    public String getMsgAlert() {
        return msgAlert ==null?"":msgAlert;
    }

    public String getName() {
        return name ==null?"":name;
    }

    public String getReview() {
        return review;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId ==null?"":userId;
    }

    public String getWid() {
        return wid;
    }

    /**
     * Setters exist only for act, actType, beginTime, endTime, isAct, type and wid; each assigns
     * the argument as is, including null.
     */
    public void setAct(String act) {
        this.act = act;
    }

    public void setActType(String actType) {
        this.actType = actType;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIsAct(String isAct) {
        this.isAct = isAct;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}
