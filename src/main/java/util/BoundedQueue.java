/*
 * Keeps the newest elements by evicting from the head. With capacity 3 holding a, b, c, offering d
 * polls a and leaves b, c, d. put does not go through offer, so it still blocks on a full queue,
 * and a null element still throws from super.offer.
 */
package util;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * A thread-safe queue that keeps at most its capacity: offering to a full queue drops the oldest
 * element first, so the offer always succeeds.
 */
public class BoundedQueue<E> extends ArrayBlockingQueue<E> {

    /**
     * ArrayBlockingQueue rejects a capacity below 1 with IllegalArgumentException.
     */
    public BoundedQueue(int capacity) {
        super(capacity);
    }

    @Override
    public synchronized boolean offer(E e) {
        // Offers are serialised, so only a concurrent poll can change the room between tries.
        while (!super.offer(e)) {
            poll();
        }
        return true;
    }
}
