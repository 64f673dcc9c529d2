/*
 * Input to the CFCAApplyHelper apply and delay calls, which take the whole object, and to
 * P10_detached and AlterCert, which take one OperationBean. Each entry describes one certificate
 * operation by caId, certificateType, operationType, name, cn, idCard, serialNumber and expand,
 * all as text.
 */
package com.peltavio.ruizhengtong.Info;

import java.util.List;

public class EffectiveTimeDataInfo {
    /**
     * Null and empty are both possible here; this class does not guard against either.
     */
    private List<OperationBean> operation;

    public List<OperationBean> getOperation() {
        return operation;
    }

    public void setOperation(List<OperationBean> operation) {
        this.operation = operation;
    }

    public static class OperationBean {
        /**
         * Compared as text, so "2" and "02" are different values.
         */
        private String caId;
        private String certificateType;
        private String operationType;
        private String name;
        private String cn;
        /**
         * Stored as given; CFCAApplyHelper.getIdCard is the shown helper that cuts such a value to
         * at most 18 characters.
         */
        private String idCard;
        private String serialNumber;
        private String expand;

        public String getCaId() {
            return caId;
        }

        public void setCaId(String caId) {
            this.caId = caId;
        }

        public String getCertificateType() {
            return certificateType;
        }

        public void setCertificateType(String certificateType) {
            this.certificateType = certificateType;
        }

        public String getOperationType() {
            return operationType;
        }

        public void setOperationType(String operationType) {
            this.operationType = operationType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCn() {
            return cn;
        }

        public void setCn(String cn) {
            this.cn = cn;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public String getExpand() {
            return expand;
        }

        public void setExpand(String expand) {
            this.expand = expand;
        }
    }
}
