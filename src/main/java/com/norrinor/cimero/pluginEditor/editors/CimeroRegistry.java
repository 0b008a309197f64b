package com.norrinor.cimero.pluginEditor.editors;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of the open diagram editors, by diagram name (workspace path of the file).
 */
public final class CimeroRegistry {

    /** the single instance */
    private static final CimeroRegistry INSTANCE = new CimeroRegistry();

    /** the open editors by name */
    private final Map<String, DiagramEditor> editors = new HashMap<String, DiagramEditor>();

    /**
     * Singleton.
     */
    private CimeroRegistry() {
    }

    /**
     * @return the registry
     */
    public static CimeroRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * @param name the diagram name
     * @return the open editor of this diagram, or null
     */
    public DiagramEditor getDiagramEditor(final String name) {
        return editors.get(name);
    }

    /**
     * @param name the diagram name
     * @param editor the editor of this diagram
     */
    public void register(final String name, final DiagramEditor editor) {
        editors.put(name, editor);
    }

    /**
     * @param name the diagram name
     */
    public void remove(final String name) {
        editors.remove(name);
    }
}
