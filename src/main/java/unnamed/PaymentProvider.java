package unnamed;

/**
 * A platform payment provider, which Engine.providePaymentProvider returns by type. No part of the game calls it yet.
 */
public abstract class PaymentProvider {
}
