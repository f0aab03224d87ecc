/*
 * Checks that the app's screens, fragments and dialogs can be built without errors. The first test
 * logs in, then opens each activity the manifest declares under the app's package. On the activity
 * left in front, it attaches each fragment in the ui package and shows each Pop dialog there.
 * Every failure is collected so all of them show in one report. The second test pins literal
 * resource numbers to the resources they must name. The helper value builds the arguments, and
 * classes lists the compiled class names.
 */
package com.fenrofen.becheery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.fenrofen.becheery.dto.FreeTastDetailDTO;
import com.fenrofen.becheery.dto.FreeTastMineDTO;

import org.junit.Test;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every screen, fragment and dialog inflates its layout and binds its views (ButterKnife or
 * findViewById), and the numbers that the code writes out name the resources it means.
 */
public class LayoutsTest extends JobTest {

    @Test
    public void everyScreenFragmentAndDialogInflatesAndBinds() throws Exception {
        // Logging in first means the screens open with a session, as a signed-in user would reach
        // them.
        login(PHONE);
        Application app = AppDriver.app();
        StringBuilder failed = new StringBuilder();
        for (ActivityInfo a : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (!a.name.startsWith(app.getPackageName())) continue; // libraries' own screens are theirs to test
            try {
                Intent intent = new Intent().setClassName(app, a.name);
                // The screens that show a passed entry get one, as their callers pass it.
                Class<?> entry = a.name.endsWith("FreeTastPrizeActivity") ? FreeTastMineDTO.class
                        : a.name.matches(".*FreeTast(Success|Account)Activity") ? FreeTastDetailDTO.class : null;
                // With a null host and depth 0, value builds a DTO whose String fields are "1" and
                // whose lists hold one such element.
                if (entry != null) intent.putExtra("entry", (Serializable) value(entry, null, 0));
                // Each screen opens over the previous one, and 300 ms of app time lets it inflate
                // and start loading.
                driver.open(intent);
                driver.run(300);
            } catch (Throwable e) {
                failed.append(a.name).append(": ").append(e).append('\n');
            }
        }
        // The fragments and dialogs below all attach to this front activity, so it must be an
        // AppCompatActivity.
        AppCompatActivity host = (AppCompatActivity) driver.current;
        for (String name : classes("ui")) {
            try {
                // A fragment is found through its ButterKnife _ViewBinding class. Removing the
                // suffix gives the fragment class, which is built with its no-arg constructor and
                // committed at once so its views bind before run.
                if (name.endsWith("Fragment_ViewBinding")) {
                    Fragment f = (Fragment) Class.forName(name.replace("_ViewBinding", "")).newInstance();
                    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
                } else if (name.matches(".*\\.dialog\\.\\w+Pop")) {
                    Constructor<?> make = null;
                    // The public constructor with the fewest parameters is chosen. A Pop without
                    // one leaves make null and is reported as a failure.
                    for (Constructor<?> c : Class.forName(name).getConstructors())
                        if (make == null || c.getParameterCount() < make.getParameterCount()) make = c;
                    Type[] types = make.getGenericParameterTypes();
                    Object[] args = new Object[types.length];
                    for (int i = 0; i < types.length; i++) args[i] = value(types[i], host, 0);
                    make.getDeclaringClass().getMethod("show").invoke(make.newInstance(args));
                } else continue;
                driver.run(100);
            } catch (Throwable e) {
                // Reflective calls wrap the thrown error, so its cause is reported when there is
                // one.
                failed.append(name).append(": ").append(e.getCause() != null ? e.getCause() : e).append('\n');
            }
        }
        // Comparing with "" makes the assertion message list every failure.
        assertEquals("", failed.toString());
    }

    @Test
    public void numbersInTheCodeNameTheirResources() {
        // Both arrays must match, so any literal number that no longer equals its R.id field fails
        // here.
        assertArrayEquals(new int[]{2131296818, 2131296877, 2131296905, 2131296822},
                new int[]{R.id.ll_avatar, R.id.ll_nick, R.id.ll_sex, R.id.ll_birth});
        Resources res = AppDriver.app().getResources();
        for (int n : new int[]{2131231138, 2131231139, 2131231308, 2131231309, 2131231328}) {
            assertEquals("drawable", res.getResourceTypeName(n));
            // Loading each drawable fails if the number names no drawable.
            res.getDrawable(n, null).getIntrinsicWidth();
        }
    }

    /**
     * A value of the given type as a caller would pass it: the host screen, zero, "1", or a data
     * object whose texts are "1" and whose lists hold one such element.
     */
    private static Object value(Type type, AppCompatActivity host, int depth) throws Exception {
        Class<?> c = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        if (c.isInstance(host)) return host;
        if (c.isPrimitive()) return c == boolean.class ? (Object) false : c == int.class ? (Object) 0 : c == long.class ? (Object) 0L : (Object) 0.0;
        if (c == String.class) return "1";
        if (c == String[].class) return new String[]{"1"};
        if (c == List.class) {
            List<Object> list = new ArrayList<>();
            // The depth limit ends nesting. A list reached at depth 3 stays empty, and any other
            // class at that depth becomes null.
            if (depth < 3) list.add(value(((ParameterizedType) type).getActualTypeArguments()[0], host, depth + 1));
            return list;
        }
        if (depth >= 3 || !c.getName().startsWith("com.fenrofen")) return null;
        // Needs a public no-arg constructor; primitive fields keep their default zero or false.
        Object o = c.newInstance();
        for (Field f : c.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive()) continue;
            f.setAccessible(true);
            f.set(o, value(f.getGenericType(), host, depth + 1));
        }
        return o;
    }

    /** Names of the compiled classes under com.fenrofen.becheery.{pkg}. */
    private static ArrayList<String> classes(String pkg) {
        ArrayList<String> out = new ArrayList<>();
        // The path is relative to the working directory and points into the build's class output.
        File dir = new File("target/classes/com/fenrofen/becheery/" + pkg);
        String[] names = dir.list();
        // Sorting gives a stable order across runs.
        Arrays.sort(names);
        for (String n : names) {
            if (new File(dir, n).isDirectory()) out.addAll(classes(pkg + "/" + n));
            else if (n.endsWith(".class")) out.add(("com.fenrofen.becheery." + pkg + "." + n.replace(".class", "")).replace('/', '.'));
        }
        return out;
    }
}
