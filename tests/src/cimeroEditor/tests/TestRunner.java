package cimeroEditor.tests;

import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.PlatformUI;
import org.junit.internal.TextListener;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.osgi.framework.FrameworkUtil;

/**
 * Test harness: once the workbench is up, runs every *Test class of this bundle with JUnit in the
 * UI thread (only those whose name holds the system property cimero.tests), prints "N passed, N failed", writes that line to the file named by the system
 * property cimero.test.result, and closes the workbench.
 */
public class TestRunner implements IStartup {

    public void earlyStartup() {
        final Display display = PlatformUI.getWorkbench().getDisplay();
        display.asyncExec(new Runnable() {
            public void run() {
                String line;
                try {
                    JUnitCore core = new JUnitCore();
                    core.addListener(new TextListener(System.out));
                    Result result = core.run(testClasses());
                    line = (result.getRunCount() - result.getFailureCount()) + " passed, "
                        + result.getFailureCount() + " failed";
                } catch (Throwable e) {
                    e.printStackTrace();
                    line = "0 passed, 1 failed";
                }
                System.out.println(line);
                try (FileWriter out = new FileWriter(System.getProperty("cimero.test.result"))) {
                    out.write(line + "\n");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                PlatformUI.getWorkbench().close();
            }
        });
    }

    private static Class<?>[] testClasses() throws ClassNotFoundException {
        List<String> names = new ArrayList<String>();
        Enumeration<URL> entries = FrameworkUtil.getBundle(TestRunner.class)
            .findEntries("cimeroEditor/tests", "*Test.class", false);
        while (entries != null && entries.hasMoreElements()) {
            String path = entries.nextElement().getPath();
            if (path.contains(System.getProperty("cimero.tests", "")))
                names.add(path.substring(1, path.length() - ".class".length()).replace('/', '.'));
        }
        Collections.sort(names);
        Class<?>[] classes = new Class<?>[names.size()];
        for (int i = 0; i < classes.length; i++) {
            classes[i] = Class.forName(names.get(i));
        }
        return classes;
    }
}
