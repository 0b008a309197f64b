package cimeroEditor.tests;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;

/** Answers the dialogs that the code under test opens, so that no run hangs. */
public final class TestUtil {

    private TestUtil() {
    }

    /**
     * Answers the next dialog: a JFace dialog is closed, a native message box gets the keys
     * (SWT.ESC refuses a question; posted keys cannot pick its "Yes" here).
     */
    public static void answerDialog(final int... keys) {
        final Display display = Display.getCurrent();
        display.timerExec(500, new Runnable() {
            public void run() {
                for (Shell shell : display.getShells()) {
                    if (shell.isVisible() && shell.getData() instanceof Dialog) {
                        shell.close();
                        return;
                    }
                }
                for (int key : keys) {
                    Event event = new Event();
                    event.type = SWT.KeyDown;
                    event.keyCode = key;
                    event.character = (char) key;
                    display.post(event);
                    event.type = SWT.KeyUp;
                    display.post(event);
                }
            }
        });
    }
}
