/*
 * A list node in ILActionQueue that pairs one action with the next node.
 */
package velririx.toolkit.util;

public class IPanelRunnableItem {
	IPanelRunnableItem mNext;  
    IPanelRunnable mAction;  
    
	IPanelRunnableItem(IPanelRunnable act){  
        mAction = act;  
    }
}
