/*
 * Turns a package name into a resource path and asks the context's class loader for every location
 * of that path. From each location it gathers the .class entry names, either by listing a jar's
 * entries or by walking a directory. Each name is then loaded without running static initializers,
 * and each loadable concrete class assignable to the requested type is instantiated through its
 * no-argument constructor. Classes that fail to load or construct are skipped; a failure of the
 * scan itself is logged and ends it with the objects made so far.
 */
package cn.vellavio.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;

/** Finds the classes of a package on the class path. */
public class ClassUtils {

    /** One new instance of every concrete class under packageName that implements type. */
    public static <T> List<T> getObjectsWithInterface(Context context, Class<T> type, String packageName) {
        List<T> objects = new ArrayList<>();
        ClassLoader loader = context.getClassLoader();
        String dir = packageName.replace('.', '/');
        List<String> names = new ArrayList<>();
        try {
            Enumeration<URL> urls = loader.getResources(dir);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("jar".equals(url.getProtocol())) {
                    Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                    while (entries.hasMoreElements()) {
                        String name = entries.nextElement().getName();
                        // The prefix test keeps entries of the package and of all its subpackages,
                        // as the directory walk does.
                        if (name.startsWith(dir + "/") && name.endsWith(".class")) {
                            names.add(name);
                        }
                    }
                } else if ("file".equals(url.getProtocol())) {
                    collect(new File(url.toURI()), dir, names);
                }
            }
            for (String name : names) {
                Class<?> c;
                try {
                    // Drops the six-character ".class" suffix and turns slashes into dots, so
                    // "a/b/C.class" becomes "a.b.C".
                    c = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader);
                } catch (ClassNotFoundException | LinkageError e) {
                    continue;
                }
                if (type.isAssignableFrom(c) && !c.isInterface() && !java.lang.reflect.Modifier.isAbstract(c.getModifiers())) {
                    try {
                        // A constructor that throws is not caught here; its exception reaches the
                        // outer catch and ends the scan.
                        objects.add(type.cast(c.getDeclaredConstructor().newInstance()));
                    } catch (NoSuchMethodException | InstantiationException | IllegalAccessException e) {
                        continue;
                    }
                }
            }
        } catch (IOException | ReflectiveOperationException | java.net.URISyntaxException e) {
            Log.e("ClassUtils", "cannot scan " + packageName, e);
        }
        return objects;
    }

    /**
     * Appends names relative to the class-path root, in the same slash form as jar entries; a
     * listFiles that returns null counts as an empty directory.
     */
    private static void collect(File dir, String path, List<String> names) {
        File[] files = dir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.isDirectory()) {
                collect(file, path + "/" + file.getName(), names);
            } else if (file.getName().endsWith(".class")) {
                names.add(path + "/" + file.getName());
            }
        }
    }
}
