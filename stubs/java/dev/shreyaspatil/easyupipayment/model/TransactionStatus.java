package dev.shreyaspatil.easyupipayment.model;

/** Stand-in for the EasyUpiPayment library's transaction status. */
public enum TransactionStatus {
    SUCCESS,
    FAILURE
}
