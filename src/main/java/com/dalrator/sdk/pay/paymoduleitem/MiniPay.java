package com.dalrator.sdk.pay.paymoduleitem;

/** A small payment set up by the server for PayModuleItem.miniPay; the checkout sets none here. */
public class MiniPay {
}
