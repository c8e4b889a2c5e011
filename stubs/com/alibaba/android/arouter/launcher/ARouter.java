// Stand-in for ARouter's runtime (com.alibaba:arouter-api). The real runtime finds routes in classes that its
// annotation processor writes into dex files, which a JVM host has not. This one reads each activity of the
// manifest and takes the path of its @Route annotation from the class file; inject() runs the checked-in
// *$$ARouter$$Autowired classes.
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one shared route table that init fills and that Postcard.navigation reads through
 * findRoute. Only activities declared in the manifest get routes, so a path routed to a fragment
 * or provider gives null here, where ARouter would find it.
 */
public final class ARouter {
    private static final String ROUTE = "Lcom/alibaba/android/arouter/facade/annotation/Route;";
    private static final ARouter INSTANCE = new ARouter();

    private final Map<String, Class<?>> routes = new HashMap<>();
    private Context context;

    public static ARouter getInstance() {
        return INSTANCE;
    }

    /**
     * Both switches do nothing in this stub, whereas ARouter uses them to turn on debug mode and
     * logging.
     */
    public static void openDebug() {
    }

    public static void openLog() {
    }

    /**
     * A second call clears and rebuilds the table, whereas ARouter ignores init once it has
     * initialised.
     */
    public static synchronized void init(Application application) {
        INSTANCE.context = application;
        INSTANCE.routes.clear();
        try {
            ActivityInfo[] activities = application.getPackageManager().getPackageInfo(
                    application.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo activity : activities == null ? new ActivityInfo[0] : activities) {
                String path = routePath(application.getClassLoader(), activity.name);
                if (path != null) {
                    INSTANCE.routes.put(path, Class.forName(activity.name, false, application.getClassLoader()));
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            Log.e("ARouter", "init logistics center exception", e);
        }
    }

    public Context getContext() {
        return context;
    }

    public Class<?> findRoute(String path) {
        return routes.get(path);
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** Providers (such as SerializationService) are not registered in this stand-in. */
    public <T> T navigation(Class<? extends T> service) {
        return null;
    }

    public void inject(Object target) {
        try {
            Class<?> syringe = Class.forName(target.getClass().getName() + "$$ARouter$$Autowired");
            ((ISyringe) syringe.getDeclaredConstructor().newInstance()).inject(target);
        } catch (ClassNotFoundException e) {
            // nothing to inject into this class
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The path of the class's @Route, read from its RuntimeInvisibleAnnotations, or null. */
    static String routePath(ClassLoader loader, String className) {
        try (InputStream stream = loader.getResourceAsStream(className.replace('.', '/') + ".class")) {
            if (stream == null) {
                return null;
            }
            DataInputStream in = new DataInputStream(stream);
            in.readInt();
            in.readInt();
            int count = in.readUnsignedShort();
            Object[] pool = new Object[count];
            for (int i = 1; i < count; i++) {
                int tag = in.readUnsignedByte();
                switch (tag) {
                    case 1: pool[i] = in.readUTF(); break;
                    case 3: case 4: in.readInt(); break;
                    case 5: case 6: in.readLong(); i++; break;
                    case 7: case 8: case 16: case 19: case 20: in.readUnsignedShort(); break;
                    case 15: in.readUnsignedByte(); in.readUnsignedShort(); break;
                    default: in.readInt(); break;
                }
            }
            in.skipBytes(6);
            in.skipBytes(2 * in.readUnsignedShort());
            for (int members = 0; members < 2; members++) {
                for (int n = in.readUnsignedShort(); n > 0; n--) {
                    in.skipBytes(6);
                    skipAttributes(in);
                }
            }
            for (int n = in.readUnsignedShort(); n > 0; n--) {
                String name = (String) pool[in.readUnsignedShort()];
                int length = in.readInt();
                if (!"RuntimeInvisibleAnnotations".equals(name)) {
                    in.skipBytes(length);
                    continue;
                }
                for (int a = in.readUnsignedShort(); a > 0; a--) {
                    String type = (String) pool[in.readUnsignedShort()];
                    for (int p = in.readUnsignedShort(); p > 0; p--) {
                        String element = (String) pool[in.readUnsignedShort()];
                        int kind = in.readUnsignedByte();
                        int value = in.readUnsignedShort();
                        if (ROUTE.equals(type) && "path".equals(element) && kind == 's') {
                            return (String) pool[value];
                        }
                        if (kind == 'e') {
                            in.readUnsignedShort();
                        } else if (kind != 's' && kind != 'c' && "BCDFIJSZ".indexOf(kind) < 0) {
                            return null;
                        }
                    }
                }
            }
        } catch (IOException e) {
            Log.e("ARouter", "cannot read " + className, e);
        }
        return null;
    }

    private static void skipAttributes(DataInputStream in) throws IOException {
        for (int n = in.readUnsignedShort(); n > 0; n--) {
            in.skipBytes(2);
            in.skipBytes(in.readInt());
        }
    }
}
