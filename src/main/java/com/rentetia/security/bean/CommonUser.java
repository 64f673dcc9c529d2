/*
 * Carries a certificate applicant's request data as a mutable bean. It holds the certificate kind
 * and user role, a requested duration or end time, the applicant's identity and organisation
 * fields, contact details, the certificate request, an old certificate and several reference
 * numbers. Some String fields start as empty strings and the rest start as null, while certFlag
 * starts at 0, so getters can return either form until set. toString renders caOrg through
 * certNumber as one text line.
 */
package com.rentetia.security.bean;

public class CommonUser {
    /**
     * No initial value, so it reads as null until setCaOrg is called.
     */
    private String caOrg;
    private String certType;//证书类型
    private String certUserType;//证书使用者角色
    /**
     * An int, so it is 0 until setCertFlag is called; the meaning of each number is decided by the
     * callers that set and test it.
     */
    private int certFlag; //用来控制请求个人证书还是对公证书
    /**
     * Starts as an empty string, and endTime does likewise, so an unset duration reads as ""
     * rather than null; passing null to setDays or setEndTime replaces that default with null.
     */
    private String days = "";//证书天数
    private String endTime = "";

    private String userName;//申请者姓名
    private String userIdenType;//申请者身份证类型
    private String userIdenNo;//申请者证件号码
    private String userOU;//申请者所在部门
    private String userO;//申请者所在单位
    private String userS;//申请者所在省
    private String userL;//申请者所在市
    /**
     * This field and those down to userEmail default to "", unlike the identity fields above,
     * which default to null; code that tests for absence has to handle both forms.
     */
    private String contactName = "";//邮寄联系事宜联系人
    private String contactNo = "";//邮寄联系事宜联系电话
    private String contactMobile = "";//邮寄联系事宜联系手机
    private String userExtraInfos = "";//申请者注册信息扩展域
    private String serialNo = "";//序列号
    private String certNumber = "";//证书编号
    private String userEmail = "";//申请者邮箱

    /**
     * oldCert and reqType default to "", while csr, projectNo, credType and cTypeNo default to
     * null.
     */
    private String oldCert = "";//旧证书
    private String csr;//证书请求
    private String projectNo;//项目号
    private String credType;
    private String reqType="";  //申请类型
    private String cTypeNo;

    /**
     * Prints the nineteen fields from caOrg through certNumber, with certFlag as a bare number and
     * null fields as the text null. userEmail, oldCert, csr, projectNo, credType, reqType and
     * cTypeNo are left out.
     */
    @Override
    public String toString() {
        return "CommonUser{" +
                "caOrg='" + caOrg + '\'' +
                ", certType='" + certType + '\'' +
                ", certUserType='" + certUserType + '\'' +
                ", certFlag=" + certFlag +
                ", days='" + days + '\'' +
                ", endTime='" + endTime + '\'' +
                ", userName='" + userName + '\'' +
                ", userIdenType='" + userIdenType + '\'' +
                ", userIdenNo='" + userIdenNo + '\'' +
                ", userOU='" + userOU + '\'' +
                ", userO='" + userO + '\'' +
                ", userS='" + userS + '\'' +
                ", userL='" + userL + '\'' +
                ", contactName='" + contactName + '\'' +
                ", contactNo='" + contactNo + '\'' +
                ", contactMobile='" + contactMobile + '\'' +
                ", userExtraInfos='" + userExtraInfos + '\'' +
                ", serialNo='" + serialNo + '\'' +
                ", certNumber='" + certNumber + '\'' +
                '}';
    }

    public String getCaOrg() {
        return caOrg;
    }

    /**
     * Returns 0 when the flag was never set.
     */
    public int getCertFlag() {
        return certFlag;
    }

    public String getCertNumber() {
        return certNumber;
    }

    public String getCertType() {
        return certType;
    }

    public String getCertUserType() {
        return certUserType;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getCredType() {
        return credType;
    }

    public String getCsr() {
        return csr;
    }

    public String getDays() {
        return days;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getOldCert() {
        return oldCert;
    }

    public String getProjectNo() {
        return projectNo;
    }

    public String getReqType() {
        return reqType;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserExtraInfos() {
        return userExtraInfos;
    }

    public String getUserIdenNo() {
        return userIdenNo;
    }

    public String getUserIdenType() {
        return userIdenType;
    }

    public String getUserL() {
        return userL;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserO() {
        return userO;
    }

    public String getUserOU() {
        return userOU;
    }

    public String getUserS() {
        return userS;
    }

    /**
     * The accessor name keeps the field's lowercase first letter, as getcTypeNo rather than
     * getCTypeNo.
     */
    public String getcTypeNo() {
        return cTypeNo;
    }

    public void setCaOrg(String caOrg) {
        this.caOrg = caOrg;
    }

    public void setCertFlag(int certFlag) {
        this.certFlag = certFlag;
    }

    public void setCertNumber(String certNumber) {
        this.certNumber = certNumber;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public void setCertUserType(String certUserType) {
        this.certUserType = certUserType;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public void setCredType(String credType) {
        this.credType = credType;
    }

    public void setCsr(String csr) {
        this.csr = csr;
    }

    /**
     * No check on the text, so a value such as "365" is stored as a string and must be parsed by
     * the caller before use as a number.
     */
    public void setDays(String days) {
        this.days = days;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setOldCert(String oldCert) {
        this.oldCert = oldCert;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
    }

    public void setReqType(String reqType) {
        this.reqType = reqType;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserExtraInfos(String userExtraInfos) {
        this.userExtraInfos = userExtraInfos;
    }

    public void setUserIdenNo(String userIdenNo) {
        this.userIdenNo = userIdenNo;
    }

    public void setUserIdenType(String userIdenType) {
        this.userIdenType = userIdenType;
    }

    public void setUserL(String userL) {
        this.userL = userL;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserO(String userO) {
        this.userO = userO;
    }

    public void setUserOU(String userOU) {
        this.userOU = userOU;
    }

    public void setUserS(String userS) {
        this.userS = userS;
    }

    /**
     * Last setter here; like the others, it overwrites the field with whatever is passed, null
     * included.
     */
    public void setcTypeNo(String cTypeNo) {
        this.cTypeNo = cTypeNo;
    }
}
