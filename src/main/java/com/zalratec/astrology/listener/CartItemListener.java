package com.zalratec.astrology.listener;

/**
 * Host of the checkout's lists (CartAdapter, SavedCardsAdapter): told which row's button was
 * pressed, by the row's position.
 */
public interface CartItemListener {
    /** The cart item at this position is to be taken out of the cart. */
    void removeItem(int position);

    /** The saved card at this position is to be deleted. */
    void onDeleteCard(int position);

    /** Pay with the saved card at this position, with the CVV the user typed. */
    void onPayWithSavedCard(String cvv, int position);
}
