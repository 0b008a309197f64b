package com.norrinor.cimero.pluginEditor.editors.model;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Diagram extends Element {
    
    /** num de serialisation */
    static final long serialVersionUID = 1L;
    
    /**
     * Le nom de la propriety d'un noeud
     */
    public static final String NODES = "nodes";
    
    /**
     * la liste des elements cimero (c'est pour ca que c'est la classe Diagram
     */
    private List<GeneriqueCimeroModel> lstCimeroObject = new ArrayList<GeneriqueCimeroModel>();
    
    /**
     * This is where you should implement functionality that will add an element in a diagram in a model
     * @param node the node that must have be a child of Diagram
     * @throws Exception if the node cannot be add to the list
     */
    public final void addNode(GeneriqueCimeroModel node) throws Exception
    {
        boolean add = this.lstCimeroObject.add(node);
        if(!add)
        {
            throw new Exception("erreur lors de l'ajout de l'element node dans le diagram");
        }
        fireStructureChange(NODES, this.lstCimeroObject);
    }

    /**
     * This is where you should implement functionality which will remove an element in a diagram in a model
     * @param node the node which we want to remove from the list in the diagram
     */
    public final void removeNode(GeneriqueCimeroModel node)
    {
        // on va retirer de la liste des entree et de la sortie les connexions
        if(node.isEntryConnection())
            node.removeAllInput();
        
        if(node.isOutputConnection())
            node.removeAllOutput();
        // on l'enleve de la liste
        
        this.lstCimeroObject.remove(node);
        // on envoie au eventPropertyChangeLister que l'on a supprime l'element de la liste
        fireStructureChange(NODES, this.lstCimeroObject);
    }
    
    
    /**
     * return the list of child of the diagram
     * @return a list of Generique Cimero Model associated to the diagram
     */
    public final List<GeneriqueCimeroModel> getLstCimeroObject() {
        return lstCimeroObject;
    }
    
    /**
     * researche the geneirque model attached to the string.
     * @param name that you want to research the GeneriqueCimeroModel
     * @return return the GeneriqueCimeroModel having the name. OR null if the GeneriqueCimeroModel doesn't exist in the current diagram
     */
    public final GeneriqueCimeroModel getGeneriqueModel(String name)
    {
        for(int i=0;i<lstCimeroObject.size();i++)
        {
            GeneriqueCimeroModel tmp = lstCimeroObject.get(i);
            if(name.compareTo(tmp.getName()) == 0)
                return tmp;
        }
        return null;
    }

    /**
     * this methode allows to send as stream the object
     * @return an inputStream
     * @throws IOException throws an exception
     */
    public final InputStream getAsStream() throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(os);
        // on ecrit cette classe
        out.writeObject(this);
        out.close();
        
        // on transforme le tout pour pouvoir le deserialiser
        InputStream istream = new ByteArrayInputStream(os.toByteArray());
        os.close();
        return istream;
    }

    /**
     * this methode allows to receive something from stream
     * @param istream
     * @return
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public static Diagram makeFromStream(InputStream istream)  throws IOException,ClassNotFoundException
    {
        ObjectInputStream ois = new ObjectInputStream(istream);
        Diagram diagram = (Diagram) ois.readObject();
        ois.close();
        return diagram;
    }

    /** le nom du diagramme */
    private String cimeroDiagramName = "";

    /**
     * @return the cimeroDiagramName
     */
    public final String getCimeroDiagramName() {
        return cimeroDiagramName;
    }

    /**
     * @param cimeroDiagramNameParam the cimeroDiagramName to set
     */
    public final void setCimeroDiagramName(String cimeroDiagramNameParam) {
        cimeroDiagramName = cimeroDiagramNameParam;
    }
    
}
