package org.eclipse.jst.server.servicemix;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for SMPlugin's deployer: a hot deployment into the deploy folder of a ServiceMix
 * server, named by the system property {@value #DEPLOY_DIR}. Return codes: 2 done, 0 no server
 * (setting missing or folder absent), 5 file missing, 3 copy failed, 4 earlier copy not removed,
 * -1 any other error.
 */
public final class Deployer {

    /** system property naming the ServiceMix deploy folder */
    public static final String DEPLOY_DIR = "smplugin.deployDir";

    private static final Deployer DEFAULT = new Deployer();

    private Deployer() {
    }

    public static Deployer getDefault() {
        return DEFAULT;
    }

    /** copies the file into the deploy folder, replacing an earlier copy */
    public int deploy(String path) {
        try {
            File dir = deployDir();
            File source = new File(path);
            if (dir == null) {
                return 0;
            }
            if (!source.isFile()) {
                return 5;
            }
            File target = new File(dir, source.getName());
            if (target.exists() && !target.delete()) {
                return 4;
            }
            try {
                Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                return 3;
            }
            return 2;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** removes the file's copy from the deploy folder */
    public int undeploy(String path) {
        try {
            File dir = deployDir();
            if (dir == null) {
                return 0;
            }
            File target = new File(dir, new File(path).getName());
            if (!target.exists()) {
                return 5;
            }
            return target.delete() ? 2 : 4;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static File deployDir() {
        String dir = System.getProperty(DEPLOY_DIR);
        if (dir == null || !new File(dir).isDirectory()) {
            return null;
        }
        return new File(dir);
    }
}
