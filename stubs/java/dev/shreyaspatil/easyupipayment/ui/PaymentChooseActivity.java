package dev.shreyaspatil.easyupipayment.ui;

import android.app.Activity;
import android.os.Bundle;

import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import dev.shreyaspatil.easyupipayment.model.TransactionDetails;
import dev.shreyaspatil.easyupipayment.model.TransactionStatus;
import payment.PaymentCallbackHolder;

/**
 * Stand-in for the EasyUpiPayment library's payment screen. No UPI app is called and nothing is
 * paid: it answers unpaid through PaymentCallbackHolder.listener (FAILURE, or cancelled when no
 * request came) and closes. Only a test may set testAnswer.
 */
public final class PaymentChooseActivity extends Activity {
    /** Set by a test only: the status the next payment answers with, used once. */
    public static TransactionStatus testAnswer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TransactionStatus status = testAnswer != null ? testAnswer : TransactionStatus.FAILURE;
        testAnswer = null;
        PaymentStatusListener listener = PaymentCallbackHolder.listener;
        finish();
        if (listener == null) {
            return;
        }
        if (getIntent().getStringExtra("payment") == null) {
            listener.onTransactionCancelled();
        } else {
            listener.onTransactionCompleted(new TransactionDetails(status));
        }
    }
}
