import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;

/**
 * Rewrites GEF 3.2's references from org.eclipse.jface.util.Assert (gone from today's JFace) to
 * org.eclipse.core.runtime.Assert, which has the same static methods, and drops the jar's
 * signature files. GEF's own MANIFEST is kept. Usage: GefFix in.jar out.jar
 */
public class GefFix {
    public static void main(String[] args) throws IOException {
        SimpleRemapper map = new SimpleRemapper("org/eclipse/jface/util/Assert", "org/eclipse/core/runtime/Assert");
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                String name = entry.getName();
                if (name.matches("META-INF/[^/]*\\.(SF|RSA|DSA)")) {
                    continue;
                }
                byte[] bytes = in.readAllBytes();
                if (name.endsWith(".class")) {
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(writer, map), 0);
                    bytes = writer.toByteArray();
                }
                out.putNextEntry(new ZipEntry(name));
                out.write(bytes);
            }
        }
    }
}
