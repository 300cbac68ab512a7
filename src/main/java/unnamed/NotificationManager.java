package unnamed;

/**
 * The platform's notification service, which Engine.provideNotificationManager returns. No part of the game calls it yet.
 */
public abstract class NotificationManager {
}
