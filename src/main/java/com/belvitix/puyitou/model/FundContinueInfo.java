/*
 * Carries three strings, a serial number, a transaction date and a customer number, each stored
 * exactly as given with no checks or conversion.
 */
package com.belvitix.puyitou.model;

import java.io.Serializable;

public class FundContinueInfo implements Serializable {

    private String APPSHEET_SERIALNO;
    private String TRANSACTION_DATE;
    private String CUSTNO;

    public String getAPPSHEET_SERIALNO() {
        return APPSHEET_SERIALNO;
    }

    /**
     * The parameter is camel-case and is assigned straight to the upper-case field, so no this
     * qualifier is needed.
     */
    public void setAPPSHEET_SERIALNO(String appsheetSerialno) {
        APPSHEET_SERIALNO = appsheetSerialno;
    }

    public String getTRANSACTION_DATE() {
        return TRANSACTION_DATE;
    }

    public void setTRANSACTION_DATE(String transactionDate) {
        TRANSACTION_DATE = transactionDate;
    }

    public String getCUSTNO() {
        return CUSTNO;
    }

    public void setCUSTNO(String custno) {
        CUSTNO = custno;
    }
}
