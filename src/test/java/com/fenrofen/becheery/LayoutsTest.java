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

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Every screen, fragment and dialog inflates its layout and binds its views (ButterKnife or
 * findViewById), and the numbers that the code writes out name the resources it means.
 */
public class LayoutsTest extends JobTest {

    @Test
    public void everyScreenFragmentAndDialogInflatesAndBinds() throws Exception {
        login("13800000001");
        Application app = AppDriver.app();
        StringBuilder failed = new StringBuilder();
        for (ActivityInfo a : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            try {
                driver.open(new Intent().setClassName(app, a.name));
                driver.run(300);
            } catch (Throwable e) {
                failed.append(a.name).append(": ").append(e).append('\n');
            }
        }
        AppCompatActivity host = (AppCompatActivity) driver.current;
        for (String name : classes("ui")) {
            try {
                if (name.endsWith("Fragment_ViewBinding")) {
                    Fragment f = (Fragment) Class.forName(name.replace("_ViewBinding", "")).newInstance();
                    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
                } else if (name.matches(".*\\.dialog\\.\\w+Pop")) {
                    Constructor<?> make = null;
                    for (Constructor<?> c : Class.forName(name).getConstructors())
                        if (make == null || c.getParameterCount() < make.getParameterCount()) make = c;
                    Class<?>[] types = make.getParameterTypes();
                    Object[] args = new Object[types.length];
                    for (int i = 0; i < types.length; i++) args[i] = arg(types[i], host);
                    make.getDeclaringClass().getMethod("show").invoke(make.newInstance(args));
                } else continue;
                driver.run(100);
            } catch (Throwable e) {
                failed.append(name).append(": ").append(e.getCause() != null ? e.getCause() : e).append('\n');
            }
        }
        assertEquals("", failed.toString());
    }

    @Test
    public void numbersInTheCodeNameTheirResources() {
        assertArrayEquals(new int[]{2131296818, 2131296877, 2131296905, 2131296822},
                new int[]{R.id.ll_avatar, R.id.ll_nick, R.id.ll_sex, R.id.ll_birth});
        Resources res = AppDriver.app().getResources();
        for (int n : new int[]{2131231138, 2131231139, 2131231308, 2131231309, 2131231328}) {
            assertEquals("drawable", res.getResourceTypeName(n));
            res.getDrawable(n, null).getIntrinsicWidth();
        }
    }

    /** A plain value of each constructor parameter a dialog takes. */
    private static Object arg(Class<?> type, AppCompatActivity host) throws Exception {
        if (type.isInstance(host)) return host;
        if (type == int.class || type == long.class || type == double.class) return type == int.class ? (Object) 1 : type == long.class ? (Object) 1000L : (Object) 1.0;
        if (type == boolean.class) return false;
        if (type == String.class) return "1";
        if (type == String[].class) return new String[]{"1"};
        if (type.isAssignableFrom(ArrayList.class)) return new ArrayList<>();
        return type.newInstance();
    }

    /** Names of the compiled classes under com.fenrofen.becheery.{pkg}. */
    private static ArrayList<String> classes(String pkg) {
        ArrayList<String> out = new ArrayList<>();
        File dir = new File("target/classes/com/fenrofen/becheery/" + pkg);
        String[] names = dir.list();
        Arrays.sort(names);
        for (String n : names) {
            if (new File(dir, n).isDirectory()) out.addAll(classes(pkg + "/" + n));
            else if (n.endsWith(".class")) out.add(("com.fenrofen.becheery." + pkg + "." + n.replace(".class", "")).replace('/', '.'));
        }
        return out;
    }
}
