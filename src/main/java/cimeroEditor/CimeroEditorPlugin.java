package cimeroEditor;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Activateur du plug-in Cimero Editor.
 */
public class CimeroEditorPlugin extends AbstractUIPlugin {

    /** identifiant du plug-in */
    public static final String PLUGIN_ID = "cimeroEditor";

    /** l'instance partagee, null hors d'OSGi */
    private static CimeroEditorPlugin plugin;

    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
        plugin = this;
    }

    @Override
    public void stop(BundleContext context) throws Exception {
        plugin = null;
        super.stop(context);
    }

    /**
     * @return l'instance partagee du plug-in, null quand les classes tournent hors d'OSGi
     */
    public static CimeroEditorPlugin getDefault() {
        return plugin;
    }

    /**
     * Retourne le descripteur d'une image du plug-in, trouvee par le class loader du plug-in
     * (dans le bundle comme hors d'OSGi).
     * @param path chemin de l'image depuis la racine du plug-in, par ex. "icons/ico_arrow.jpg"
     * @return le descripteur de l'image
     */
    public static ImageDescriptor getImageDescriptor(String path) {
        return ImageDescriptor.createFromFile(CimeroEditorPlugin.class, "/" + path.replace('\\', '/'));
    }

    /**
     * Retourne l'image partagee d'un chemin du plug-in : elle est creee une seule fois, dans le registre
     * d'images de JFace, qui la libere avec le display. L'appelant ne la libere pas.
     * @param path chemin de l'image depuis la racine du plug-in, par ex. "icons/ico_arrow.jpg"
     * @return l'image
     */
    public static Image getImage(String path) {
        ImageRegistry registry = JFaceResources.getImageRegistry();
        String key = PLUGIN_ID + "/" + path.replace('\\', '/');
        if (registry.getDescriptor(key) == null) {
            registry.put(key, getImageDescriptor(path));
        }
        return registry.get(key);
    }
}
