/*
 * Base for history entries that records whether an entry covers a day or a week. The field is
 * transient, so Gson never writes it to or reads it from JSON.
 */
package com.daltedex.stepup.stepmodel.userhistory;

public class HistoryInformation {
    
    public transient HistoryInformationType informationType;

    public HistoryInformation(HistoryInformationType informationType) {
        this.informationType = informationType;
    }
}
