/*
 * Sleeps delayMillis, then moves the host's bytePosition forward by four and calls
 * processNextStep, once per start. If interrupted during the sleep, it prints the stack trace and
 * neither advances nor steps.
 */
package app.flow;

public final class DelayedCounterThread extends Thread {

    public final SimulationFragment host;
    public final int delayMillis;

    public DelayedCounterThread(SimulationFragment simulationFragment, int delayMillis) {
        this.host = simulationFragment;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(delayMillis);
            // This skips four positions where CounterTask skips one. For example, 10 becomes 14.
            this.host.bytePosition += 4;
            this.host.processNextStep();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
