package dev.shreyaspatil.easyupipayment.model;

/** Stand-in for the EasyUpiPayment library's transaction result. */
public final class TransactionDetails {
    public final TransactionStatus transactionStatus;

    public TransactionDetails(TransactionStatus transactionStatus) {
        this.transactionStatus = transactionStatus;
    }
}
