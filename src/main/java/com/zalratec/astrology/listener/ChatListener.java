package com.zalratec.astrology.listener;

/**
 * Screen of the chat with the astrologers (PrashnaActivity): asked by the chat list to delete a
 * question, and told of an order placed for one ([0] the order id, [1] the chat id).
 */
public interface ChatListener {
    void showDeleteChatDialog(int position, String chatID);

    void handleOrderResult(String[] detailResult, int paymentStatus, String paymentType, String langCode);
}
