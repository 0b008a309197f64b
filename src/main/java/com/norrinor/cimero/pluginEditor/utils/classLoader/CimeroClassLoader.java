package com.norrinor.cimero.pluginEditor.utils.classLoader;

import java.lang.reflect.Constructor;

/**
 * Cree des objets a partir du nom de leur classe, avec le class loader du plug-in.
 */
public final class CimeroClassLoader {

    private CimeroClassLoader() {
    }

    /**
     * Charge la classe et appelle le constructeur qui accepte ces arguments.
     * @param className nom complet de la classe
     * @param args arguments du constructeur
     * @return la nouvelle instance
     * @throws Exception si la classe ou le constructeur n'existe pas
     */
    public static Object newInstance(String className, Object[] args) throws Exception {
        Class<?> myClass = Class.forName(className, true, CimeroClassLoader.class.getClassLoader());
        for (Constructor<?> cons : myClass.getConstructors()) {
            Class<?>[] types = cons.getParameterTypes();
            boolean match = types.length == args.length;
            for (int i = 0; match && i < types.length; i++) {
                match = args[i] == null || types[i].isInstance(args[i]);
            }
            if (match) {
                return cons.newInstance(args);
            }
        }
        throw new NoSuchMethodException("no constructor of " + className + " for " + args.length + " argument(s)");
    }
}
