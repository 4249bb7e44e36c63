/*
 * Holds pending IPanelRunnable actions in a singly linked first-in first-out list. push appends at
 * the tail and wakes any thread waiting on this object's monitor.
 */
package velririx.toolkit.util;

public class ILActionQueue {  
    IPanelRunnableItem mHead;  
    IPanelRunnableItem mTail;  
  
    synchronized void push(IPanelRunnable action) {  
        IPanelRunnableItem p = new IPanelRunnableItem(action);  
        if (mHead == null) {  
            mTail = mHead = p;  
        } else {  
            mTail.mNext = p;  
            mTail = p;  
        }  
        notifyAll();  
    }  
  
    /**
     * Takes from the head. When the list empties, mTail keeps its old node, but push checks mHead
     * first and overwrites it.
     */
    synchronized IPanelRunnable pop() {  
        IPanelRunnable act = null;  
        if (mHead != null) {  
            act = mHead.mAction;  
            mHead = mHead.mNext;  
        }  
        return act;  
    }  
  
    synchronized boolean isEmpty() {  
        return mHead == null;  
    }  
}
