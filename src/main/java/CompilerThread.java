import java.awt.EventQueue;

/**
 * Runs the program for the Run button: while Globals.isThreaded is set and this thread is still
 * Globals.programRunner, it steps the program and then sleeps Globals.sleepTime ms. Halt, the Step
 * button, a halt instruction and Operators end the run by clearing those two, and the thread then
 * ends by itself.
 */
public class CompilerThread extends Thread {

    public void run() {
        while (Globals.isThreaded && Globals.programRunner == this) {
            try {
                // Each step runs on the event thread, so a Halt or Step press never lands half way
                // through one, and a run ended meanwhile takes no further step.
                EventQueue.invokeAndWait(new Runnable() {
                    public void run() {
                        if (Globals.isThreaded && Globals.programRunner == CompilerThread.this)
                            Commands.step();
                    }
                });
                sleep(Globals.sleepTime);
            } catch (Exception e) {
                System.out.println(e);
                return;
            }
        }
    }
}
