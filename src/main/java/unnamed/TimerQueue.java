package unnamed;

/**
 * The platform's timer queue, which Engine.provideTimerQueue returns. No part of the game calls it yet.
 */
public abstract class TimerQueue {
}
