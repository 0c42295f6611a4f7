package app.im.utils;

/**
 * A piece of work put off through the delay queue (DelayedItem holds it until its deadline).
 */
public interface Task extends Runnable {
}
