package dev.shreyaspatil.easyupipayment.model;

/** Stand-in for the EasyUpiPayment library's choice of UPI app. */
public enum PaymentApp {
    ALL
}
