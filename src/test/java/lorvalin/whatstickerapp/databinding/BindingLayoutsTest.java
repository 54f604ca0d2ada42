/*
 * Inflates every generated view binding class found beside ItemLoadingBinding on the classpath,
 * then checks that bind() on the inflated root gives the same root. Each class is loaded by name,
 * its static inflate(LayoutInflater) and bind(View) are called through reflection, and failures
 * are collected so one run reports all of them together.
 */
package lorvalin.whatstickerapp.databinding;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import lorvalin.whatstickerapp.R;

/**
 * Every binding class inflates its layout and finds each view it binds, with the type it casts
 * to. Bindings are found on the classpath.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingInflatesAndBindsItsLayout() throws Exception {
        // The AppTheme wrapper lets layouts resolve theme attributes while they are inflated.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // Turns the class resource into a directory; this works only when the binding classes are
        // loaded from a directory, not from a jar.
        File dir = new File(ItemLoadingBinding.class.getResource("ItemLoadingBinding.class").toURI())
                .getParentFile();
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String name : dir.list()) {
            if (!name.endsWith("Binding.class")) continue;
            // Strips .class from the file name, so ItemLoadingBinding.class becomes
            // ItemLoadingBinding.
            Class<?> type = Class.forName(ItemLoadingBinding.class.getPackage().getName() + "."
                    + name.substring(0, name.length() - ".class".length()));
            count++;
            try {
                ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class)
                        .invoke(null, inflater);
                View root = binding.getRoot();
                // bind() on the same tree finds the same views again
                ViewBinding again = (ViewBinding) type.getMethod("bind", View.class).invoke(null, root);
                assertSame(root, again.getRoot());
            } catch (InvocationTargetException e) {
                failures.add(type.getSimpleName() + ": " + e.getCause());
            }
        }
        // The expected count is fixed, so adding or removing a layout that has a binding changes
        // it.
        assertTrue("bindings found: " + count, count == 68);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
