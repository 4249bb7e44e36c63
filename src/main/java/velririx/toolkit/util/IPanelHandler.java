/*
 * Runs posted IPanelRunnable actions one at a time on its own worker thread. Callers post actions
 * into the ILActionQueue and call prepare to start the thread. exit sets the flag, wakes the
 * worker and joins it. run pops and executes actions, waiting on the queue's monitor while it is
 * empty, and keeps draining actions already queued before the thread ends.
 */
package velririx.toolkit.util;

import velririx.toolkit.IPanelLog;

public class IPanelHandler implements Runnable{
	private static final String TAG = "[java]IPanelHandler";
	private Thread mThread = null;
	private boolean mExit = false;
	private ILActionQueue mQueue;
	public IPanelHandler(){
		mQueue = new ILActionQueue();
		mThread = new Thread(this);  
		
		ThreadGroup tg = mThread.getThreadGroup();
		IPanelLog.e(TAG, "new 1 name is "+mThread.getName()+", tg=" + tg);
	}
	
	public IPanelHandler(ThreadGroup group){
		mQueue = new ILActionQueue();
		mThread = new Thread(group, this);
		IPanelLog.e(TAG, "new 2 name is "+mThread.getName()+", tg=" + group);
	}
	
    public void post(IPanelRunnable aciton){
    	mQueue.push(aciton);
    }
    
    public void prepare(){
		if(mExit == false){
			// A Thread can be started only once, so a second prepare before exit throws
			// IllegalThreadStateException.
			mThread.start();  
		}
    }
    
    public void exit(){
    	// run waits on mQueue's monitor, so the flag is set and notifyAll issued while holding
    	// that same monitor.
    	synchronized(mQueue) {  
    		this.mExit = true;  
    		mQueue.notifyAll();  
    	}
    		
    	while(mThread.isAlive()){
    		IPanelLog.e(TAG, "exit thread 1-1:"+mThread+" exist!");
    		
    		try {
				mThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}  
    		
    		IPanelLog.e(TAG, "exit thread 1-2:"+mThread+" exist!");
    		
    	}
    		
    	IPanelLog.e(TAG, "exit thread out:"+mThread+" exist over!");
    }
    
	@Override
	public void run() {
		IPanelLog.e(TAG, "run in "+mThread.getName());
		while((mExit==false) || (mQueue.isEmpty()==false)){
	        IPanelRunnable act;  
	        synchronized(mQueue) {  
	            act = mQueue.pop();  
	            if (act == null && mExit) {
	            	break;
	            }
	            if (act == null) {  
	                try {  
	                	mQueue.wait(); 
	                } catch (InterruptedException e) {  
	                	e.printStackTrace();  
	                }  
	                continue;  
	            }  
	        }   
	        // The action runs outside the lock so post can add more meanwhile. An exception is
	        // logged and the loop goes on to the next action.
	        try{  
	        	IPanelLog.e(TAG, "run runnable in runnable="+act);
		    	act.run();
		    	IPanelLog.e(TAG, "run runnable out");
	        }catch(Exception ex){  
	        	IPanelLog.e(TAG, "run Exception");
	        	ex.printStackTrace();  
	        }  
		}
		
		IPanelLog.e(TAG, "run out "+mThread);
	}
	
	@Override
    protected void finalize(){
		IPanelLog.e(TAG, "finalize in");
		exit();
		IPanelLog.e(TAG, "finalize out");
    }
}
