/*
 * Groups eight UploadFileModel references under fixed field names. Lombok supplies setters, equals
 * over all eight slots, hashCode and toString. The getters just hand back the stored references.
 */
package com.galrimex.zdh.data.model;

import lombok.EqualsAndHashCode;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@Setter
@ToString
public class TemplateData {
    /**
     * No constructor fills these, so each slot starts null until a setter or a deserializer sets
     * it. Callers must check for null before use.
     */
    UploadFileModel caseFile;
    UploadFileModel quotation;
    UploadFileModel schedule;
    UploadFileModel deliveryNum;
    UploadFileModel invoice;
    UploadFileModel operationTrainTable;
    UploadFileModel warranty;
    UploadFileModel customerContract;

    public UploadFileModel getCaseFile() {
        return caseFile;
    }

    public UploadFileModel getQuotation() {
        return quotation;
    }

    public UploadFileModel getSchedule() {
        return schedule;
    }

    public UploadFileModel getDeliveryNum() {
        return deliveryNum;
    }

    public UploadFileModel getInvoice() {
        return invoice;
    }

    public UploadFileModel getOperationTrainTable() {
        return operationTrainTable;
    }

    public UploadFileModel getWarranty() {
        return warranty;
    }

    public UploadFileModel getCustomerContract() {
        return customerContract;
    }
}
