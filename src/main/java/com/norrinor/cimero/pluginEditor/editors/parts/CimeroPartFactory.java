package com.norrinor.cimero.pluginEditor.editors.parts;

import com.norrinor.cimero.pluginEditor.editors.DiagramEditor;
import com.norrinor.cimero.pluginEditor.editors.model.Connection;
import com.norrinor.cimero.pluginEditor.editors.model.Diagram;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

/**
 * Creates the edit part of each model of a diagram editor.
 */
public class CimeroPartFactory implements EditPartFactory {

    /** the editor of the diagram */
    private final DiagramEditor editor;

    /**
     * @param editorParam the editor of the diagram
     */
    public CimeroPartFactory(final DiagramEditor editorParam) {
        editor = editorParam;
    }

    /**
     * @param context EditPart
     * @param model Object
     * @return the part of the model
     */
    public EditPart createEditPart(final EditPart context, final Object model) {
        EditPart part;
        if (model instanceof Diagram) {
            part = new DiagramPart();
        } else if (model instanceof Connection) {
            part = new ConnectionPart();
        } else {
            part = new GeneriqueCimeroPart(editor.getDiagram(), editor.isBShowErrors(),
                    model.getClass().getName());
        }
        part.setModel(model);
        return part;
    }
}
