/*
 * Wraps an operation list whose OperationBean adds nothing to UnityCertDownInfo.OperationListBean,
 * so each entry carries exactly that class's fields.
 */
package com.peltavio.ruizhengtong.Info;

import java.util.List;

public class DeleteDataInfo {
    private List<OperationBean> operation;

    public List<OperationBean> getOperation() {
        return operation;
    }

    public void setOperation(List<OperationBean> operation) {
        this.operation = operation;
    }

    public static class OperationBean extends UnityCertDownInfo.OperationListBean {
    }
}
