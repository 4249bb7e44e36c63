/*
 * A callback with a single method, which IPanelHandler runs on its worker thread.
 */
package velririx.toolkit.util;

public interface IPanelRunnable {
	public void run();
}
