package com.Quarovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        String[] files = new java.io.File("src/main/res/layout").list();
        assertNotNull(files);
        for (String file : files) {
            String name = file.replace(".xml", "");
            View v = inflater.inflate(R.layout.class.getField(name).getInt(null), null);
            assertNotNull(name, v);
        }
    }

    @Test
    public void fixedIdsOfTheProjectRClassesHoldInTheResourceTable() throws Exception {
        for (Class<?> r : new Class<?>[] {com.jalvibex.R.class, com.weltevel.R.class}) {
            for (Class<?> type : r.getDeclaredClasses()) {
                String name = type.getSimpleName();
                if (name.equals("attr") || name.equals("anim") || name.equals("styleable")) continue;
                Class<?> app = Class.forName("com.Quarovex.R$" + name);
                for (Field f : type.getDeclaredFields()) {
                    assertEquals(r.getName() + "." + name + "." + f.getName(), f.getInt(null), app.getField(f.getName()).getInt(null));
                }
            }
        }
    }
}
