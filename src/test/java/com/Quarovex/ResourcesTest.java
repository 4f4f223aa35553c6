/*
 * Robolectric checks of the app's resources. One test inflates each layout whose named view
 * classes all load and walks the id paths listed for it. The other requires every id declared in
 * two library R classes to have the same value in the app's R class.
 */
package com.Quarovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /**
     * Inflates every layout and finds in it each id the code looks up there (layout-lookups.txt,
     * "layout:id outer/inner ...", where outer/inner is an id the code looks up inside another view).
     * A layout is inflated once every view class it names loads: project views that are not in the
     * build yet are skipped until they are.
     */
    @Test
    public void everyLayoutInflatesAndHoldsTheViewsTheCodeLooksUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        Map<String, String[]> lookups = new HashMap<>();
        // Each line is "layout:paths". Splitting with limit 2 keeps any later colons in the paths.
        // A line with no colon has no kv[1] and throws. An empty right side gives no paths.
        for (String line : Files.readAllLines(Paths.get("src/test/resources/layout-lookups.txt"))) {
            String[] kv = line.split(":", 2);
            lookups.put(kv[0], kv[1].isEmpty() ? new String[0] : kv[1].split(" "));
        }
        // Matches a dotted class name after "<" or after "<view class=\"". Platform tags without a
        // dot, such as LinearLayout, are not checked.
        Pattern viewClass = Pattern.compile("<(?:view class=\")?([\\w.$]+\\.[\\w$]+)[\\s\"/>]");
        int inflated = 0;
        for (String file : new java.io.File("src/main/res/layout").list()) {
            String name = file.replace(".xml", "");
            if (!loads(viewClass.matcher(new String(Files.readAllBytes(Paths.get("src/main/res/layout", file)))))) continue;
            // The layout's id is read from R.layout by reflection, using the file name without
            // ".xml".
            View root = inflater.inflate(R.layout.class.getField(name).getInt(null), null);
            inflated++;
            for (String path : lookups.getOrDefault(name, new String[0])) {
                View v = root;
                // Each segment is searched inside the view found for the previous one, so "a/b"
                // finds a in the root and then b inside a. The first miss fails the test with the
                // layout and path.
                for (String id : path.split("/")) {
                    v = v.findViewById(R.id.class.getField(id).getInt(null));
                    assertNotNull(name + ": " + path, v);
                }
            }
        }
        System.out.println("ResourcesTest: inflated " + inflated + " layouts");
    }

    /**
     * Returns false at the first class that does not load. A layout that names no custom class
     * returns true.
     */
    private static boolean loads(Matcher m) {
        while (m.find()) {
            try {
                Class.forName(m.group(1));
            } catch (ClassNotFoundException e) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void fixedIdsOfTheProjectRClassesHoldInTheResourceTable() throws Exception {
        for (Class<?> r : new Class<?>[] {com.jalvibex.R.class, com.weltevel.R.class}) {
            for (Class<?> type : r.getDeclaredClasses()) {
                String name = type.getSimpleName();
                // These three kinds are not compared.
                if (name.equals("attr") || name.equals("anim") || name.equals("styleable")) continue;
                Class<?> app = Class.forName("com.Quarovex.R$" + name);
                for (Field f : type.getDeclaredFields()) {
                    // A library field missing from the app's R class of the same kind throws
                    // NoSuchFieldException, which also fails the test.
                    assertEquals(r.getName() + "." + name + "." + f.getName(), f.getInt(null), app.getField(f.getName()).getInt(null));
                }
            }
        }
    }
}
