/*
 * An abstract Runnable that holds a task's scheduling state, with each accessor and cancel
 * synchronized on the lock object.
 */
package velririx.toolkit.util;

public abstract class TimerTask implements Runnable {	
    final Object lock = new Object();

    long when;

    long period;

    boolean fixedRate;

    private long scheduledTime;

    boolean cancelled;

    protected TimerTask() {

    }

    long getWhen() {
        synchronized (lock) {
            return when;
        }
    }

    void setScheduledTime(long time) {
        synchronized (lock) {
            scheduledTime = time;
        }
    }

    boolean isScheduled() {
        synchronized (lock) {
            return when > 0 || scheduledTime > 0;
        }
    }
 
    @Override
	public abstract void run();

    public boolean cancel() {
        synchronized (lock) {
            // Returns true only on the first cancel of a task with a positive when. For example,
            // with when=500 and not yet cancelled it returns true, and a repeat call returns
            // false.
            boolean willRun = !cancelled && when > 0;
            cancelled = true;
            return willRun;
        }
    }

    public long scheduledExecutionTime() {
        synchronized (lock) {
            return scheduledTime;
        }
    }
}
