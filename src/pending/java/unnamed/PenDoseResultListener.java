/*
 * Reports a pen dose query's progress: a start signal, then success with the dose and follow-up
 * query, or failure with the exception.
 */
package unnamed;

public interface PenDoseResultListener {
    void onStart();

    void onSuccess(KeyType serialNumber, Object dose, PenDoseQuery nextDoseQuery, int i, KeyType productName);

    void onFailure(KeyType serialNumber, Exception e, PenDoseQuery productName, int i);
}
