/*
 * Wraps a Task with a fixed deadline so that it can sit in a java.util.concurrent DelayQueue.
 * Deadlines are nanoseconds counted from a class-wide origin, and a global counter orders items
 * that share a deadline.
 */
package app.im.utils;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class DelayedItem implements Delayed {
    /**
     * elapsedNanos and every deadline are measured from this one origin, so the deadlines of
     * different items can be subtracted directly.
     */
    private static final long startNanos=System.nanoTime();
    private static final AtomicLong sequenceCounter=new AtomicLong(0);
    private final Task item;
    private final long sequence;
    private final long deadline;

    public DelayedItem(Task submit, long delayNanos) {
        deadline=elapsedNanos()+delayNanos;
        item=submit;
        sequence=sequenceCounter.getAndIncrement();
    }

    final static long elapsedNanos(){
        return System.nanoTime()-startNanos;
    }

    @Override
    public long getDelay(TimeUnit timeUnit) {
        // Goes negative once the deadline has passed. For example, an item built with delayNanos
        // 5_000_000 first returns 5 in MILLISECONDS and less after that.
        return timeUnit.convert(deadline-elapsedNanos(),TimeUnit.NANOSECONDS);
    }

    public Task getItem(){
        return item;
    }

    @Override
    public int compareTo(Delayed delayed) {
        if (delayed==this)
            return 0;
        if (delayed instanceof DelayedItem){
            DelayedItem o=(DelayedItem)delayed;
            long diff=deadline-o.deadline;
            if (diff<0)
                return -1;
            else if (diff>0)
                return 1;
            else if (sequence<o.sequence)
                return -1;
            else
                return 1;
        }
        // Other Delayed types are compared by their remaining delays, which are read one after the
        // other.
        long diff=this.getDelay(TimeUnit.NANOSECONDS)-delayed.getDelay(TimeUnit.NANOSECONDS);
        return (diff==0)?0:((diff<0)?-1:1);
    }
}
