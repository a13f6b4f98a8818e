package payment;

import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener;

/** Stand-in (with the EasyUpiPayment library stand-in): where the payment screen finds the listener to answer. */
public final class PaymentCallbackHolder {
    public static PaymentStatusListener listener;
}
